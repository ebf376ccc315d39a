/*
 * Thin wrappers over android.util.Log in which the first argument decides whether anything is
 * written. verbose, debug and info map to Log.v, Log.d and Log.i. d and log both forward to debug,
 * so all three write at debug level.
 */
package util;

import android.util.Log;

/**
 * 日志输出：每个方法的第一个参数为开关，关闭时不输出
 */
public final class Logger {

    private Logger() {}

    public static void verbose(boolean enabled, String tag, String msg) {
        if (enabled) Log.v(tag, msg);
    }

    public static void debug(boolean enabled, String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void d(boolean enabled, String tag, String msg) {
        debug(enabled, tag, msg);
    }

    public static void log(boolean enabled, String tag, String msg) {
        debug(enabled, tag, msg);
    }

    public static void info(boolean enabled, String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }
}
