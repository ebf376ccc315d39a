/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.comm.managers;

import android.content.Context;
import standin.AdPlaceholder;

public final class GDTAdSdk {
    static String appId;
    static boolean started;

    public interface OnStartListener {
        void onStartSuccess();
        void onStartFailed(Exception e);
    }

    private GDTAdSdk() {}

    public static void initWithoutStart(Context context, String id) { appId = id; }

    /** Starts what initWithoutStart set up; without an app id it fails, as the SDK does. */
    public static void start(OnStartListener listener) {
        final boolean ok = appId != null && !appId.isEmpty();
        started = ok;
        if (listener == null) return;
        AdPlaceholder.post(() -> {
            if (ok) listener.onStartSuccess();
            else listener.onStartFailed(new IllegalStateException("GDTAdSdk not initialised"));
        });
    }

    public static boolean isStarted() { return started; }
}
