/* Stand-in for the old Baidu mobile ads SDK (com.baidu.mobads), which no registry serves: loads a
 * plain placeholder ad and calls the app's listeners as the SDK would. Only the members the app calls. */
package com.baidu.mobads;

import android.content.Context;
import standin.AdPlaceholder;
import standin.FullScreenAd;

public class InterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener l) { listener = l; }

    public boolean isAdReady() { return ready; }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            if (adPlaceId == null || adPlaceId.isEmpty()) { listener.onAdFailed("ad place id empty"); return; }
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd(Context activity) {
        if (!ready || listener == null) return;
        ready = false;
        new FullScreenAd(activity, "Baidu interstitial", adPlaceId, new FullScreenAd.Events() {
            @Override public void onShow() { listener.onAdPresent(); }
            @Override public void onClick() { listener.onAdClick(InterstitialAd.this); }
            @Override public void onComplete() {}
            @Override public void onSkip() {}
            @Override public void onClose() { listener.onAdDismissed(); }
        }).show();
    }
}
