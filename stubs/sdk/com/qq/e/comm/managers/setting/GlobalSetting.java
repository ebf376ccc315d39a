/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static boolean collectAppInstallStatus = true;

    private GlobalSetting() {}

    public static void setEnableCollectAppInstallStatus(boolean enable) { collectAppInstallStatus = enable; }

    public static boolean isEnableCollectAppInstallStatus() { return collectAppInstallStatus; }
}
