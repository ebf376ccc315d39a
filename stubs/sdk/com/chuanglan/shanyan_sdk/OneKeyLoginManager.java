/* Stand-in for the Shanyan one-key login SDK, which no registry serves: one-key login is not
 * available here, so init, the phone pre-fetch and the auth page report failure through the app's
 * listeners, and the app falls back to its own SMS sign-in. Only the members that the app calls. */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import standin.AdPlaceholder;

public final class OneKeyLoginManager {
    /** The SDK's failure codes for init, pre-fetch and the auth page (success would be 1022, 1022, 1000). */
    public static final int INIT_FAILED = 1023;
    public static final int PHONE_INFO_FAILED = 1023;
    public static final int OPEN_AUTH_FAILED = 1023;
    private static final String NOT_AVAILABLE = "{\"innerCode\":-1,\"innerDesc\":\"one-key login is not available\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private boolean debug;
    private ShanYanUIConfig uiConfig;

    private OneKeyLoginManager() {}

    public static OneKeyLoginManager getInstance() { return INSTANCE; }

    public void setDebug(boolean d) { debug = d; }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) AdPlaceholder.post(() -> listener.getInitStatus(INIT_FAILED, NOT_AVAILABLE));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) AdPlaceholder.post(() -> listener.getPhoneInfoStatus(PHONE_INFO_FAILED, NOT_AVAILABLE));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) { uiConfig = config; }

    /** No auth page can open; the login listener is never called, as the SDK does when the page fails. */
    public void openLoginAuth(boolean finishAfterLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) AdPlaceholder.post(() -> openListener.getOpenLoginAuthStatus(OPEN_AUTH_FAILED, NOT_AVAILABLE));
    }

    public void finishAuthActivity() {}
}
