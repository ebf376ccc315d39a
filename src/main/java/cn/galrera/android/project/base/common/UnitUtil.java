/*
 * Converts dp and sp to pixels and byte counts to readable sizes, and estimates how many lines
 * text takes in a TextView.
 */
package cn.galrera.android.project.base.common;

import android.content.Context;

public class UnitUtil
{
    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10dp at density 2.75 is 27.5; adding 0.5 and truncating gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue)
    {
        // scaledDensity includes the user's font-size setting.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 字节数转为可读的大小，si 为 true 时按 1000 进位（kB、MB），否则按 1024（KiB、MiB）
     */
    public static String humanReadableByte(long bytes, boolean si)
    {
        int unit = si ? 1000 : 1024;
        if (bytes < unit)
        {
            return bytes + " B";
        }
        // Example: 1536 bytes with si false gives exp 1, prefix "Ki" and "1.5 KiB"; with si true
        // it gives "1.5 kB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(java.util.Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * 文字在 TextView 当前宽度下占的行数
     */
    public static int calTextLineInTextView(String text, android.widget.TextView textView)
    {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // A view not yet laid out (width 0) or empty text counts as one line.
        if (width <= 0 || text == null || text.isEmpty())
        {
            return 1;
        }
        // Text width divided by available width, rounded up; 250px of text in 100px gives 3.
        return (int) Math.ceil(textView.getPaint().measureText(text) / width);
    }
}
