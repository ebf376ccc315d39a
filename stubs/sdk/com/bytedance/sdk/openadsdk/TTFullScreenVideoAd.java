/* Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import standin.FullScreenAd;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) { this.codeId = codeId; }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) { listener = l; }

    public void showFullScreenVideoAd(Activity activity) {
        new FullScreenAd(activity, "Pangle video", codeId, new FullScreenAd.Events() {
            @Override public void onShow() { if (listener != null) listener.onAdShow(); }
            @Override public void onClick() { if (listener != null) listener.onAdVideoBarClick(); }
            @Override public void onComplete() { if (listener != null) listener.onVideoComplete(); }
            @Override public void onSkip() { if (listener != null) listener.onSkippedVideo(); }
            @Override public void onClose() { if (listener != null) listener.onAdClose(); }
        }).show();
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        showFullScreenVideoAd(activity);
    }
}
