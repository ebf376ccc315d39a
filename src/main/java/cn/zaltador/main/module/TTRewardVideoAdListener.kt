/*
 * Handles a reward video load by storing the ad in the shared Ref, attaching an interaction
 * listener and showing the video at once on the given activity. A valid reward logs an analytics
 * event and, on a LineDetailActivity, calls saveTodayWatchAd once per ad. Closing calls the
 * callback's onADClosed only when that activity's isTodayWatchAd is true, and a video error shows
 * a toast there. Load errors and cache callbacks do nothing.
 */
package cn.zaltador.main.module

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.galrera.android.project.base.common.UnitUtil
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.umeng.analytics.MobclickAgent
import kotlin.jvm.internal.Ref

class TTRewardVideoAdListener(private val ttRewardVideoAd: Ref.ObjectRef<TTRewardVideoAd?>,
                              private val activity: Activity,
                              private val callback: ADModule.ExpressADListener) : TTAdNative.RewardVideoAdListener {
    override fun onError(p0: Int, p1: String?) {

    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        // Written to the Ref before showing so that code holding the same Ref can reach the loaded
        // ad. A null ad leaves null there, and nothing is shown.
        ttRewardVideoAd.element = ad
        if (ttRewardVideoAd.element != null) {
            ttRewardVideoAd.element!!.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                // Shared by onRewardVerify and onRewardArrived within this one ad's listener. A
                // new listener, and with it a fresh false flag, is made for each loaded ad.
                private var rewardHandled = false

                override fun onAdShow() {

                }

                override fun onAdVideoBarClick() {

                }

                override fun onAdClose() {
                    // For any other activity type, closing the ad reports nothing to the callback.
                    if (activity  is LineDetailActivity){
                        if (activity.isTodayWatchAd()){
                            callback.onADClosed()
                        }
                    }
                }

                override fun onVideoComplete() {

                }

                override fun onVideoError() {
                    if (activity is LineDetailActivity) {
                        // 130 dp is converted to pixels with UnitUtil.dp2px before being passed to
                        // showAppToast.
                        activity.showAppToast("获取视频失败",Toast.LENGTH_SHORT, UnitUtil.dp2px(activity, 130F))
                    }
                }

                // Handled the same way as onRewardArrived. If both report a valid reward, only
                // the first one logs the event and runs saveTodayWatchAd.
                override fun onRewardVerify(isVerify: Boolean, p1: Int, p2: String?, p3: Int, p4: String?) {
                    if (isVerify && !rewardHandled){
                        rewardHandled = true
                        MobclickAgent.onEvent(activity,"watch_integrated_ad")
                        if (activity is LineDetailActivity)
                            activity.saveTodayWatchAd()
                    }
                }

                override fun onSkippedVideo() {

                }

                override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                    if (isRewardValid && !rewardHandled){
                        rewardHandled = true
                        MobclickAgent.onEvent(activity,"watch_integrated_ad")
                        if (activity is LineDetailActivity)
                            activity.saveTodayWatchAd()
                    }
                }

            })
        }
        ttRewardVideoAd.element?.showRewardVideoAd(activity)
    }

    override fun onRewardVideoCached(p0: TTRewardVideoAd?) {

    }

    override fun onRewardVideoCached() {

    }

}
