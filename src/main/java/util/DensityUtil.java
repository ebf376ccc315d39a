/*
 * Converts dp to whole pixels using the screen density; dpToPx is another name for dipToPx.
 */
package util;

import android.content.Context;

/**
 * 尺寸换算
 */
public final class DensityUtil {

    private DensityUtil() {}

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds the result: 10 dp at density 2.75 is 27.5, plus 0.5
        // gives 28 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dipToPx(context, dp);
    }
}
