/* Stand-in for Umeng analytics (com.umeng.umsdk:common is served, but cannot run under Robolectric:
 * its classes come without the stack-map frames that a JVM verifier requires, so loading UMConfigure
 * fails with a VerifyError). Analytics keep nothing. Only the members that the app calls. */
package com.umeng.analytics;

import android.content.Context;
import java.util.Map;

public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private MobclickAgent() {}

    public static void setPageCollectionMode(PageMode mode) {}
    public static void onEvent(Context context, String eventId) {}
    public static void onEvent(Context context, String eventId, String label) {}
    public static void onEvent(Context context, String eventId, Map<String, String> map) {}
    public static void onPageStart(String page) {}
    public static void onPageEnd(String page) {}
    public static void onResume(Context context) {}
    public static void onPause(Context context) {}
    public static void reportError(Context context, Throwable e) {}
    public static void reportError(Context context, String error) {}
    public static void onKillProcess(Context context) {}

    /** The legacy error-report switch: nothing is reported. */
    public static void onError(Context context) {}

    /** Legacy online parameters: none is ever fetched, so each reads as not set (""). */
    public static void updateOnlineConfig(Context context) {}

    public static String getConfigParams(Context context, String key) { return ""; }
}
