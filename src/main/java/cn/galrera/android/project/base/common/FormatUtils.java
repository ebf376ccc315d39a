/*
 * Formats an epoch-millisecond timestamp with a caller-supplied pattern in the device's default
 * locale. It returns an empty string when the pattern is null or empty.
 */
package cn.galrera.android.project.base.common;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils
{
    public static String formatTime(long time, String pattern)
    {
        if (TextUtils.isEmpty(pattern))
        {
            return "";
        }

        Date date = new Date(time);
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. An
        // invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }
}
