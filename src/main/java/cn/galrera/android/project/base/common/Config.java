/*
 * Holds a process-wide debug flag that syncIsDebug sets from the app's debuggable flag.
 */
package cn.galrera.android.project.base.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Config
{
    /**
     * 是否为调试版本，由 syncIsDebug 按应用的 debuggable 标记设置
     */
    public static boolean isDebug = false;

    public static boolean isDebug()
    {
        return isDebug;
    }

    /**
     * 同步应用的 debuggable 标记
     */
    public static void syncIsDebug(Context context)
    {
        // False when the application info is null.
        isDebug = context.getApplicationInfo() != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
