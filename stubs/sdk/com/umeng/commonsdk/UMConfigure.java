/* Stand-in for Umeng analytics (com.umeng.umsdk:common is served, but cannot run under Robolectric:
 * its classes come without the stack-map frames that a JVM verifier requires, so loading UMConfigure
 * fails with a VerifyError). Analytics keep nothing. Only the members that the app calls. */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    private static boolean initialized;

    private UMConfigure() {}

    public static void setLogEnabled(boolean enabled) {}
    public static void setEncryptEnabled(boolean enabled) {}
    public static void preInit(Context context, String appKey, String channel) {}

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = appKey != null && !appKey.isEmpty();
    }

    public static boolean getInitStatus() { return initialized; }
}
