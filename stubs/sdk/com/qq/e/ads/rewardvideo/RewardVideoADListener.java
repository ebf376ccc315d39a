/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;
import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();
    void onVideoCached();
    void onADShow();
    void onADExpose();
    void onReward(Map<String, Object> map);
    void onADClick();
    void onVideoComplete();
    void onADClose();
    void onError(AdError error);
}
