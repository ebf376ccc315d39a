/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import java.util.List;

/** One self-rendered ad's data, as the SDK hands it to the app. */
public interface NativeUnifiedADData {
    String getTitle();
    String getDesc();
    String getIconUrl();
    String getImgUrl();
    List<String> getImgList();
    int getAdPatternType();
    boolean isAppAd();
    int getAppStatus();
    int getProgress();
    String getCTAText();
    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews);
    void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener);
    void bindCTAViews(List<View> views);
    void setNativeAdEventListener(NativeADEventListener listener);
    void startVideo();
    void pauseVideo();
    void stopVideo();
    void setVideoMute(boolean mute);
}
