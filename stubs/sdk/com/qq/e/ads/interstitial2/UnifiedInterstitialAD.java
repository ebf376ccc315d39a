/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import com.qq.e.comm.util.AdError;
import standin.AdPlaceholder;
import standin.FullScreenAd;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private FullScreenAd shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (posId == null || posId.isEmpty()) { listener.onNoAD(new AdError(4001, "pos id empty")); return; }
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    /** Shows the loaded ad; before loading there is nothing to show. */
    public void show() {
        if (!loaded || shown != null) return;
        shown = new FullScreenAd(activity, "GDT interstitial", posId, new FullScreenAd.Events() {
            @Override public void onShow() { listener.onADOpened(); listener.onADExposure(); }
            @Override public void onClick() { listener.onADClicked(); listener.onADLeftApplication(); }
            @Override public void onComplete() {}
            @Override public void onSkip() {}
            @Override public void onClose() { listener.onADClosed(); }
        });
        shown.show();
    }

    public void close() { if (shown != null) shown.close(); }

    public void destroy() { close(); loaded = false; }
}
