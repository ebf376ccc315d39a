/*
 * Debug, info and warning wrappers around android.util.Log that take a per-call switch, so a class
 * can silence its own output while LogConfig.DEBUG silences all of it.
 */
package cn.galrera.android.project.base.common.log;

import android.util.Log;

public class LogUtil
{
    // 只有 debug 为 true 且 LogConfig.DEBUG 打开时才输出日志
    public static void d(boolean debug, String tag, String msg)
    {
        if (debug && LogConfig.DEBUG)
        {
            Log.d(tag, msg);
        }
    }

    public static void i(boolean debug, String tag, String msg)
    {
        if (debug && LogConfig.DEBUG)
        {
            Log.i(tag, msg);
        }
    }

    public static void w(boolean debug, String tag, String msg)
    {
        if (debug && LogConfig.DEBUG)
        {
            Log.w(tag, msg);
        }
    }
}
