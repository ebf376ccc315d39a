/*
 * Converts density-independent values to whole pixels using the display density, and tells whether
 * the resources' configuration lays out right to left.
 */
package cn.zaltador.main.common.widget.fastscroll.utils;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

public class Utils {

    public static int toPixels(Resources res, float dp) {
        final float scale = res.getDisplayMetrics().density;
        // The cast truncates, so 1.3 dp at density 1.5 gives 1 (from 1.95), not 2.
        return (int) (dp * scale);
    }

    /**
     * Test whether current locale is rtl.
     *
     * @return boolean true if rtl
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isRtl(Resources res) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) &&
                (res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    }

}
