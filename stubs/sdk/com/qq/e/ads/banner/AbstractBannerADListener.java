/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener implements BannerADListener {
    @Override public void onADExposure() {}
    @Override public void onADClosed() {}
    @Override public void onADClicked() {}
    @Override public void onADLeftApplication() {}
}
