/* Stand-in for Umeng analytics (com.umeng.umsdk:common is served, but cannot run under Robolectric:
 * its classes come without the stack-map frames that a JVM verifier requires, so loading UMConfigure
 * fails with a VerifyError). Analytics keep nothing. Only the members that the app calls. */
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AnalyticsConfig {
    private AnalyticsConfig() {}

    /** The channel the manifest names in its UMENG_CHANNEL meta-data, or null. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object v = ai.metaData == null ? null : ai.metaData.get("UMENG_CHANNEL");
            return v == null ? null : v.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
