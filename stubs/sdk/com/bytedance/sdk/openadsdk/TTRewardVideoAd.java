/* Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import standin.FullScreenAd;

/** Watched to its end, the placeholder video verifies the slot's reward; skipped, it does not. */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onSkippedVideo();
        default void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {}
    }

    private final String codeId;
    private final String rewardName;
    private final int rewardAmount;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId, String rewardName, int rewardAmount) {
        this.codeId = codeId;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) { listener = l; }

    public void showRewardVideoAd(Activity activity) {
        new FullScreenAd(activity, "Pangle reward", codeId, new FullScreenAd.Events() {
            @Override public void onShow() { if (listener != null) listener.onAdShow(); }
            @Override public void onClick() { if (listener != null) listener.onAdVideoBarClick(); }
            @Override public void onComplete() {
                if (listener == null) return;
                listener.onVideoComplete();
                listener.onRewardVerify(true, rewardAmount, rewardName, 0, "");
                Bundle extra = new Bundle();
                extra.putString("reward_name", rewardName);
                extra.putInt("reward_amount", rewardAmount);
                listener.onRewardArrived(true, 0, extra);
            }
            @Override public void onSkip() { if (listener != null) listener.onSkippedVideo(); }
            @Override public void onClose() { if (listener != null) listener.onAdClose(); }
        }).show();
    }
}
