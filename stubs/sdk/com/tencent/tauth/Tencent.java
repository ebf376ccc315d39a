/* Stand-in for the QQ connect SDK (tauth), which no registry serves: QQ is not installed here, so
 * what needs it reports that it is not available. Only the members that the app calls. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {
    /** What startWPAConversation answers when QQ is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static boolean permissionGranted;

    private final String appId;

    private Tencent(String appId) { this.appId = appId; }

    public static void setIsPermissionGranted(boolean granted) { permissionGranted = granted; }

    public static boolean isPermissionGranted() { return permissionGranted; }

    public static Tencent createInstance(String appId, Context context) { return new Tencent(appId); }

    public String getAppId() { return appId; }

    public boolean isQQInstalled(Context context) { return false; }

    /** Opens a chat with the given QQ in the QQ app; without QQ it answers an error code. */
    public int startWPAConversation(Activity activity, String uin, String extMsg) { return ERROR_QQ_NOT_INSTALLED; }
}
