/* Stand-in for the old Baidu mobile ads SDK (com.baidu.mobads), which no registry serves: loads a
 * plain placeholder ad and calls the app's listeners as the SDK would. Only the members the app calls. */
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();
    void onAdPresent();
    void onAdClick(InterstitialAd ad);
    void onAdDismissed();
    void onAdFailed(String reason);
}
