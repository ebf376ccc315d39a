/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import com.qq.e.comm.util.AdError;
import java.util.HashMap;
import java.util.Map;
import standin.AdPlaceholder;
import standin.FullScreenAd;

/** Watched to its end, the placeholder video gives the reward; closed early, it does not. */
public class RewardVideoAD {
    private final Activity activity;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (posId == null || posId.isEmpty()) { listener.onError(new AdError(4001, "pos id empty")); return; }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded) { listener.onError(new AdError(4014, "ad not loaded")); return; }
        loaded = false;
        new FullScreenAd(activity, "GDT reward", posId, new FullScreenAd.Events() {
            @Override public void onShow() { listener.onADShow(); listener.onADExpose(); }
            @Override public void onClick() { listener.onADClick(); }
            @Override public void onComplete() {
                Map<String, Object> m = new HashMap<>();
                m.put("transId", posId + "-" + System.currentTimeMillis());
                listener.onReward(m);
                listener.onVideoComplete();
            }
            @Override public void onSkip() {}
            @Override public void onClose() { listener.onADClose(); }
        }).show();
    }
}
