/* Stand-in for Umeng's legacy update SDK, which no registry serves: plain; it only keeps the setting,
 * no update is ever offered through it. Only the members that the app calls. */
package com.umeng.update;

public final class UmengUpdateAgent {
    private static boolean updateOnlyWifi = true;

    private UmengUpdateAgent() {}

    public static void setUpdateOnlyWifi(boolean onlyWifi) { updateOnlyWifi = onlyWifi; }

    public static boolean isUpdateOnlyWifi() { return updateOnlyWifi; }
}
