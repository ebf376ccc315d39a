/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);
    void onADReceive();
    void onADExposure();
    void onADClosed();
    void onADClicked();
    void onADLeftApplication();
}
