/* Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import standin.AdPlaceholder;

public final class TTAdSdk {
    static Context appContext;
    static TTAdConfig config;
    static boolean started;

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    private TTAdSdk() {}

    public static void init(Context context, TTAdConfig cfg) {
        appContext = context.getApplicationContext();
        config = cfg;
    }

    /** Starts the SDK that init configured; without init (or an app id) it reports failure. */
    public static void start(Callback callback) {
        final boolean ok = config != null && config.appId != null && !config.appId.isEmpty();
        started = ok;
        if (callback == null) return;
        AdPlaceholder.post(() -> {
            if (ok) callback.success();
            else callback.fail(4000, "TTAdSdk not initialised");
        });
    }

    public static boolean isInitSuccess() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
