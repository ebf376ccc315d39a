/*
 * Decides whether each ad slot (splash, interstitial, banner, express, feed, text, icon, reward
 * video) gets an ad and renders it into views the caller supplies. Entry methods such as
 * showSplashAd, showInterstitialAD and showBannerAD first apply isRemovedAd and an on/off switch
 * read through OnlineConfigModule. They then read a source value: "2" routes to the Tencent SDK,
 * "3" to self-hosted pictures and URLs from config, and "4" to the TT SDK. Platform loads are
 * asynchronous, and private listener classes insert the result, log Umeng events by origin and
 * report through callback interfaces. Several platform failures fall back to the self-hosted path,
 * and interstitials share an AppPrefs timestamp that throttles them.
 */
package cn.zaltador.main.module

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.UserManager
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.ui.SelfInterstitialAdDialogFragment
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.main.MainActivity
import cn.zaltador.main.ui.message.MessageActivity
import cn.zaltador.main.ui.transfer.TransferPlanActivity
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.permission.PermissionUtils

import com.androidquery.AQuery
import com.androidquery.callback.AjaxStatus
import com.androidquery.callback.BitmapAjaxCallback
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference

/**
 * 广告管理模块
 */
class ADModule {

    /**
     * 浮现图标广告
     * @param activity
     */
    fun showFloatIconAd(activity: Activity, callbackFloat: FloatIconAdCallback) {
        // Paid or channel-killed users get neither an ad nor onNoAd here; the method just returns.
        if (isRemovedAd()) return
        // iconAdPromote holds comma-separated option ids. "-1", the default when the key is
        // absent, skips the lookup and ends in onNoAd.
        val onlineConfigValue = OnlineConfigModule.getOnlineConfig(activity, "iconAdPromote","-1") as String
        if (onlineConfigValue != "-1"){
            val options = onlineConfigValue.split(",")
            // 查找有没有指定默认的广告图标
            if (options.contains("0")){
                val imgPath = OnlineConfigModule.getOnlineConfig(activity, "iconAdPic0", "") as String
                val adClickUrl = OnlineConfigModule.getOnlineConfig(activity, "iconAdUrl0", "") as String
                if (imgPath.isNotEmpty() && adClickUrl.isNotEmpty()){
                    callbackFloat.onRequestAd(Pair(imgPath,adClickUrl))
                    return
                }
            }else{
                // Each option's comma-separated city list is matched against AppPrefs.currCityE,
                // and the first option listing the current city with both picture and URL set
                // wins. For example, with options "1,2", iconAdCity2 = "a,b" and currCityE = "b",
                // option 2's pair is returned unless option 1 matched first.
                for (option in options) {
                    val imgPath = OnlineConfigModule.getOnlineConfig(activity, "iconAdPic$option", "") as String
                    val adClickUrl = OnlineConfigModule.getOnlineConfig(activity, "iconAdUrl$option", "") as String
                    val citys = OnlineConfigModule.getOnlineConfig(activity, "iconAdCity$option", "") as String
                    val cityArray = citys.split(",")
                    for (city in cityArray) {
                        if (AppPrefs.currCityE == city && imgPath.isNotEmpty() && adClickUrl.isNotEmpty()) {
                            callbackFloat.onRequestAd(Pair(imgPath,adClickUrl))
                            return
                        }
                    }
                }
            }
        }
        // Reached when nothing matched, including "-1" and an incomplete default entry.
        callbackFloat.onNoAd()
    }

    /**
     * Receives a (picture, click URL) pair from showFloatIconAd, or onNoAd when no option applies.
     */
    interface FloatIconAdCallback {
        fun onRequestAd(param: Pair<String, String>)
        fun onNoAd()
    }

    /**
     * 显示启动页广告
     * @param activity
     */
    fun showSplashAd(activity: Activity, adContainer: ViewGroup, btnSkip: Button, splashAdListener: SplashAdListener) {
        // Unlike the float icon, each gate here reports onNoAd so the splash screen can move on.
        if (isRemovedAd()) {
            splashAdListener.onNoAd()
            return
        }
        // The splash switch defaults to "0", so a missing key turns splash ads off.
        val v15isShowAdKp = OnlineConfigModule.getOnlineConfig(activity, "v15_is_show_ad_kp", "0") as String
        if (TextUtils.equals(v15isShowAdKp, "0")) {
            splashAdListener.onNoAd()
            return
        }
        // AD_SPLASH_IMG is the region-coded value that getRegionAd parses. A plain substring test
        // on the province or city name decides whether the V2 self ad is tried before any
        // platform.
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "AD_SPLASH_IMG", "") as String
        if (!TextUtils.isEmpty(currentSelfAdInfo) && (currentSelfAdInfo.contains(AppPrefs.currProvince) || currentSelfAdInfo.contains(AppPrefs.currCityC))) {
            showSelfSplashAdV2(activity, adContainer, splashAdListener)
            return
        }
        // 走广告平台
        val distinguish = OnlineConfigModule.getOnlineConfig(activity, "v15_AdDistinguish_Splash", "") as String
        // For any value other than "2", "3" or "4", including empty, no branch runs and the
        // listener is never called.
        when (distinguish) {
            "2" -> {
                showTencentSplashAd(activity, adContainer, btnSkip, splashAdListener)
                return
            }
            "3" -> {
                showSelfSplashAd(activity, adContainer, splashAdListener)
                return
            }
            "4" -> {
                showTTSplashAd(activity, adContainer, splashAdListener)
                return
            }
        }
    }

    /**
     * Maps the Tencent splash callbacks onto SplashAdListener, with dismissal reported as a skip.
     * Ticks, exposure and load notices are ignored.
     */
    private class TencentSplashADListener(val splashAdListener: SplashAdListener, val activity: Activity) : SplashADListener {

        override fun onADDismissed() {
            splashAdListener.onSkip()
        }

        override fun onADPresent() {
            splashAdListener.onADPresent()
        }

        override fun onADClicked() {
            splashAdListener.onClickedAd()
        }

        override fun onADTick(l: Long) {}

        override fun onNoAD(adError: AdError) {
            splashAdListener.onNoAd()
        }

        override fun onADExposure() {}

        override fun onADLoaded(expireTimestamp: Long) {}
    }

    /**
     * Splash outcome callbacks. Depending on the path, onADPresent may come before a click or
     * skip, or onNoAd may come alone.
     */
    interface SplashAdListener {
        fun onSkip()
        fun onClickedAd()
        fun onADPresent()
        fun onNoAd()
    }

    /**
     * Shows this slot's self-hosted picture only when both the picture and the URL are configured;
     * otherwise nothing is shown and nothing is reported. The container must hold a
     * SimpleDraweeView with id sdv_SelfSplashAd.
     */
    fun showTrainAdOnAllLine(activity: Activity, adContainer: ViewGroup) {
        if (isRemovedAd()) return
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "Metro_AD_ALL_LINE_PIC", "") as String
        val currentSelfAdUrl = OnlineConfigModule.getOnlineConfig(activity, "Metro_AD_ALL_LINE_URL", "") as String
        if (!TextUtils.isEmpty(currentSelfAdInfo) && !TextUtils.isEmpty(currentSelfAdUrl)) {
            val sdvSelfSplashAd = adContainer.findViewById<SimpleDraweeView>(R.id.sdv_SelfSplashAd)
            sdvSelfSplashAd?.visibility = View.VISIBLE
            // setAutoPlayAnimations(true) makes an animated picture start playing once Fresco has
            // loaded it.
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(currentSelfAdInfo)
                    .setAutoPlayAnimations(true)
                    .build()
            sdvSelfSplashAd.controller = controller
            sdvSelfSplashAd.setOnClickListener(TrainAdOnAllLineClickListener(activity, currentSelfAdUrl))
        }
    }

    /**
     * Same flow as showTrainAdOnAllLine, reading the map slot's keys and using its own click
     * listener.
     */
    fun showTrainAdOnMap(activity: Activity, adContainer: ViewGroup) {
        if (isRemovedAd()) return
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "Metro_AD_MAP_PIC", "") as String
        val currentSelfAdUrl = OnlineConfigModule.getOnlineConfig(activity, "Metro_AD_MAP_URL", "") as String
        if (!TextUtils.isEmpty(currentSelfAdInfo) && !TextUtils.isEmpty(currentSelfAdUrl)) {
            val sdvSelfSplashAd = adContainer.findViewById<SimpleDraweeView>(R.id.sdv_SelfSplashAd)
            sdvSelfSplashAd?.visibility = View.VISIBLE
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(currentSelfAdInfo)
                    .setAutoPlayAnimations(true)
                    .build()
            sdvSelfSplashAd.controller = controller
            sdvSelfSplashAd.setOnClickListener(TrainAdOnMapClickListener(activity, currentSelfAdUrl))
        }
    }

    /**
     * Same flow again, reading the Train_Ad keys.
     */
    fun showTrainAd(activity: Activity, adContainer: ViewGroup) {
        if (isRemovedAd()) return
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "Train_Ad_Pic", "") as String
        val currentSelfAdUrl = OnlineConfigModule.getOnlineConfig(activity, "Train_Ad_Url", "") as String
        if (!TextUtils.isEmpty(currentSelfAdInfo) && !TextUtils.isEmpty(currentSelfAdUrl)) {
            val sdvSelfSplashAd = adContainer.findViewById<SimpleDraweeView>(R.id.sdv_SelfSplashAd)
            sdvSelfSplashAd?.visibility = View.VISIBLE
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(currentSelfAdInfo)
                    .setAutoPlayAnimations(true)
                    .build()
            sdvSelfSplashAd.controller = controller
            sdvSelfSplashAd.setOnClickListener(TrainAdClickListener(activity, currentSelfAdUrl))
        }
    }

    /**
     * Same flow for the transfer slot. Its URL key is also the one gotoDownloadTrainApp reads.
     */
    fun showTrainAdOnTransfer(activity: Activity, adContainer: ViewGroup) {
        if (isRemovedAd()) return
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "Transfer_Ad", "") as String
        val currentSelfAdUrl = OnlineConfigModule.getOnlineConfig(activity, "Transfer_Ad_Url", "") as String
        if (!TextUtils.isEmpty(currentSelfAdInfo) && !TextUtils.isEmpty(currentSelfAdUrl)) {
            val sdvSelfSplashAd = adContainer.findViewById<SimpleDraweeView>(R.id.sdv_SelfSplashAd)
            sdvSelfSplashAd?.visibility = View.VISIBLE
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(currentSelfAdInfo)
                    .setAutoPlayAnimations(true)
                    .build()
            sdvSelfSplashAd.controller = controller
            sdvSelfSplashAd.setOnClickListener(TrainAdOnTransferClickListener(activity, currentSelfAdUrl))
        }
    }

    /**
     * Logs a Umeng event. Then, only if Transfer_Ad_Url is set, it tries to launch another app's
     * launcher activity through an explicit component. If startActivity throws, for example
     * because that app is not installed, the URL is opened through WebManager instead.
     */
    fun gotoDownloadTrainApp(context: Context, view: View) {
        // 友盟统计
        MobclickAgent.onEvent(context, "v15click_75")
        val currentSelfAdUrl = OnlineConfigModule.getOnlineConfig(context, "Transfer_Ad_Url", "") as String
        if (!TextUtils.isEmpty(currentSelfAdUrl)) {
            val cop = ComponentName("cn.zaltador.metro.main", "cn.zaltador.metro.main.ui.SplashActivity_")
            val intent = Intent(Intent.ACTION_MAIN).apply {
                // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addCategory(Intent.CATEGORY_LAUNCHER)
                component = cop
            }
            try {
                context.startActivity(intent)
            } catch (throwable: Exception) {
                WebManager.openUrl(context, null, currentSelfAdUrl, true)
            }

        }
    }

    /**
     * 腾讯开屏广告
     * @param activity
     * @param adContainer
     */
    fun showTencentSplashAd(activity: Activity, adContainer: ViewGroup, btnSkip: Button, splashAdListener: SplashAdListener) {
        // Hides the caller's skip button before handing the container to the SDK. showFullScreenAd
        // loads and displays the splash in one step.
        btnSkip.visibility = View.GONE
        val splashAD = SplashAD(activity, "YOUR_TENCENT_SPLASH_POS_ID", TencentSplashADListener(splashAdListener, activity), 5000)
        splashAD.showFullScreenAd(adContainer)
    }

    /**
     * 自家开屏广告
     * @param activity
     * @param adContainer
     */
    fun showSelfSplashAd(activity: Activity, adContainer: ViewGroup, splashAdListener: SplashAdListener) {
        // Uses the same option scheme as showFloatIconAd with splashAd keys, and also treats an
        // empty value as disabled.
        val onlineConfigValue = OnlineConfigModule.getOnlineConfig(activity, "splashAdPromote","-1") as String
        if (!TextUtils.isEmpty(onlineConfigValue) && !TextUtils.equals(onlineConfigValue,"-1")){
            val options = onlineConfigValue.split(",")
            // 查找有没有指定默认的广告
            if (options.contains("0")){
                val imgPath = OnlineConfigModule.getOnlineConfig(activity, "splashAdPic0", "") as String
                val adClickUrl = OnlineConfigModule.getOnlineConfig(activity, "splashAdUrl0", "") as String
                if (!TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(adClickUrl)){
                    val sdvSelfSplashAd = adContainer.findViewById<SimpleDraweeView>(R.id.sdv_SelfSplashAd)
                    val controller = Fresco.newDraweeControllerBuilder()
                            .setUri(imgPath)
                            .setAutoPlayAnimations(true)
                            .build()
                    sdvSelfSplashAd.controller = controller
                    sdvSelfSplashAd.setOnClickListener(SelfSplashAdClickListener(activity, splashAdListener, adClickUrl))
                    // tv_AdTag marks the view as an ad. onADPresent is sent only after the
                    // picture, the click handler and the tag are in place.
                    val adFlag = adContainer.findViewById<TextView>(R.id.tv_AdTag)
                    adFlag.visibility = View.VISIBLE
                    splashAdListener.onADPresent()
                    return
                }
            }else{
                // dropLastWhile strips trailing empty entries left by a trailing comma; for
                // example, "1,2," gives "1" and "2".
                val lastOptions = onlineConfigValue.split(",").dropLastWhile { it.isEmpty() }
                for (option in lastOptions){
                    val imgPath = OnlineConfigModule.getOnlineConfig(activity, "splashAdPic$option", "") as String
                    val adClickUrl = OnlineConfigModule.getOnlineConfig(activity, "splashAdUrl$option", "") as String
                    val citys = OnlineConfigModule.getOnlineConfig(activity, "splashAdCity$option", "") as String
                    val cityArray = citys.split(",").dropLastWhile { it.isEmpty() }
                    for (city in cityArray){
                        // A match here needs only a non-empty currCityE equal to a listed city.
                        // The picture is set with setImageURI, so unlike the default branch its
                        // animation autoplay is not switched on.
                        if (!TextUtils.isEmpty(AppPrefs.currCityE) && TextUtils.equals(AppPrefs.currCityE, city)){
                            val sdvSelfSplashAd = adContainer.findViewById<SimpleDraweeView>(R.id.sdv_SelfSplashAd)
                            sdvSelfSplashAd.setImageURI(imgPath)
                            sdvSelfSplashAd.setOnClickListener(SelfSplashAdImageClickListener(activity, splashAdListener, adClickUrl))
                            val adFlag = adContainer.findViewById<TextView>(R.id.tv_AdTag)
                            adFlag.visibility = View.VISIBLE
                            splashAdListener.onADPresent()
                            return
                        }
                    }
                }
            }
        }
        // Reached when the value is empty or "-1", when nothing matched, or when the default entry
        // was incomplete.
        splashAdListener.onNoAd()
    }

    /**
     * 启动页自有广告V2
     */
    fun showSelfSplashAdV2(activity: Activity, adContainer: ViewGroup, splashAdListener: SplashAdListener) {
        // The picture and the click URL must both resolve through getRegionAd for the current
        // place. Otherwise the method falls back to showSelfSplashAd, which ends in onNoAd if it
        // also finds nothing.
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "AD_SPLASH_IMG", "") as String
        val currentSelfAdUrl = OnlineConfigModule.getOnlineConfig(activity, "AD_SPLASH_URL", "") as String
        val imgUrl = getRegionAd(currentSelfAdInfo)
        val clickUrl = getRegionAd(currentSelfAdUrl)
        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(clickUrl)) {
            val sdvSelfSplashAd = adContainer.findViewById<SimpleDraweeView>(R.id.sdv_SelfSplashAd)
            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(imgUrl)
                    .setAutoPlayAnimations(true)
                    .build()
            sdvSelfSplashAd.controller = controller
            sdvSelfSplashAd.setOnClickListener(SelfSplashAdV2ClickListener(activity, splashAdListener, clickUrl))
            val adFlag = adContainer.findViewById<TextView>(R.id.tv_AdTag)
            adFlag.visibility = View.VISIBLE
            splashAdListener.onADPresent()
            return
        }
        showSelfSplashAd(activity, adContainer, splashAdListener)
    }

    /**
     * Parses region-coded config values of the form "X{=}img1{,}Y{=}img2". The text before the
     * first "{=}" is a province (X), and the text between "{,}" and the last "{=}" is a city (Y).
     * The city is checked first: currCityC == Y returns "img2"; otherwise currProvince == X
     * returns "img1". For example, province X with city Z gives "img1".
     */
    fun getRegionAd(value: String): String {
        try {
            val pro = value.substring(0, value.indexOf("{=}"))
            if (value.contains("{,}")) {
                val city = value.substring(value.indexOf("{,}") + 3, value.lastIndexOf("{=}"))
                if (AppPrefs.currCityC == city) {
                    return value.substring(value.lastIndexOf("{=}") + 3, value.length)
                } else if (AppPrefs.currProvince == pro) {
                    return value.substring(value.indexOf("{=}") + 3, value.indexOf("{,}"))
                }
            } else {
                // Without "{,}", the single key may match either the province or the city;
                // "X{=}img1" returns "img1" when either equals X.
                if (AppPrefs.currProvince == pro || AppPrefs.currCityC == pro) {
                    return value.substring(value.indexOf("{=}") + 3, value.length)
                }
            }
        } catch (e: Exception) {
        }
        // A value without "{=}" makes indexOf return -1, and substring(0, -1) throws. The catch
        // then yields this empty result, which every caller treats as no ad.
        return ""
    }

    /**
     * 是否在广告间隔时间之内
     */
    fun isAdIntervalTime(activity: Activity): Boolean {
        // AD_INTERSTITIAL_TIME is a gap in minutes, and the elapsed time since the last saved
        // interstitial is converted with integer division. For example, a gap of "30" and a last
        // show 10 minutes ago give 10 < 30, so this returns true and the ad is skipped.
        try {
            val intervalTime = OnlineConfigModule.getOnlineConfig(activity, "AD_INTERSTITIAL_TIME", "") as String
            val currentTime = System.currentTimeMillis()
            val latestTime = AppPrefs.getInterstitialTime()
            // An empty setting, or a non-numeric one whose toInt throws and is caught, yields
            // false, meaning no throttling.
            if (!TextUtils.isEmpty(intervalTime)){
                if ((currentTime-latestTime)/1000/60<intervalTime.toInt()) return true
            }
        } catch (e: Exception) {}
        return false
    }

    /**
     * 头条开屏广告
     */
    fun showTTSplashAd(activity: Activity, adContainer: ViewGroup, splashAdListener: SplashAdListener) {
        // The accepted size comes from the container's measured size, which is 0x0 before the
        // first layout pass, so the container should already be measured when this runs.
        val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_TT_SPLASH_CODE_ID") //广告位id
                .setImageAcceptedSize(adContainer.measuredWidth, adContainer.measuredHeight)
                .build()
        // The final argument, 2000, is the load timeout in milliseconds passed to loadSplashAd.
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadSplashAd(adSlot, cn.zaltador.main.module.TTSplashAdListener(adContainer, splashAdListener, activity), 2000)
        // The ad tag is shown right away, before the asynchronous load reports anything.
        val adFlag = adContainer.findViewById<TextView>(R.id.tv_AdTag)
        adFlag.visibility = View.VISIBLE
    }

    /**
     * Gates run in this order: removed ads, the interval throttle, the interstitial switch
     * (default "0", meaning off), the region-coded self ad, then the configured source. There is
     * no callback, so a skipped ad is silent.
     */
    fun showInterstitialAD(activity: Activity) {
        if (isRemovedAd()) return
        // 检查一下是否超过限制
        if (isAdIntervalTime(activity)) return
        val v15isShowAdCp = OnlineConfigModule.getOnlineConfig(activity, "v15_is_show_ad_cp", "0") as String
        if (TextUtils.equals(v15isShowAdCp, "0")) {
            return
        }
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "AD_INTERSTITIAL_IMG", "") as String
        // The V2 self ad is chosen by a substring test. If getRegionAd then finds no exact match,
        // showSelfInterstitialAdV2 shows nothing and no platform is tried.
        if (!TextUtils.isEmpty(currentSelfAdInfo) && (currentSelfAdInfo.contains(AppPrefs.currProvince) || currentSelfAdInfo.contains(AppPrefs.currCityC))) {
            showSelfInterstitialAdV2(activity)
            return
        }
        // 走广告平台
        val distinguish = OnlineConfigModule.getOnlineConfig(activity, "v15_AdDistinguish_Interstitial", "") as String
        // Platform paths save the interstitial time when the loaded ad is shown. The self paths save
        // it only when the dialog is actually shown.
        when (distinguish) {
            "2" -> {
                showTencentInterstitialAd(activity)
                return
            }
            "3" -> {
                showSelfInterstitialAd(activity)
                return
            }
            "4" -> {
                showTTInterstitialAd(activity)
                return
            }
        }
    }

    /**
     * 显示腾讯插页广告
     */
    fun showTencentInterstitialAd(activity: Activity) {
        // The listener is built before the ad because the ad's constructor needs it. iad is then
        // set on the listener so onADReceive can show the ad and onADClosed can release it; loadAD
        // must come after that assignment.
        val listener = TencentInterstitialListener(null, activity)
        val iad = UnifiedInterstitialAD(activity, "YOUR_TENCENT_INTERSTITIAL_POS_ID", listener)
        listener.iad = iad
        iad.loadAD()
    }

    /**
     * Also runs as the fallback when a Tencent or TT interstitial fails, so it repeats the
     * interval check. It uses the showFloatIconAd option scheme with popAd keys. The dialog is
     * shown only from an AppCompatActivity, which supplies supportFragmentManager; for other
     * activities a match returns without showing anything or saving the time.
     */
    fun showSelfInterstitialAd(activity: Activity) {
        // 检查一下是否超过限制
        if (isAdIntervalTime(activity)) return
        val onlineConfigValue = OnlineConfigModule.getOnlineConfig(activity, "popAdPromote","-1") as String
        if (onlineConfigValue != "-1"){
            val options = onlineConfigValue.split(",")
            // 查找有没有指定默认的广告
            if (options.contains("0")){
                val imgPath = OnlineConfigModule.getOnlineConfig(activity, "popAdPic0", "") as String
                val adClickUrl = OnlineConfigModule.getOnlineConfig(activity, "popAdUrl0", "") as String
                if (imgPath.isNotEmpty() && adClickUrl.isNotEmpty()){
                    if (activity is AppCompatActivity){
                        // The timestamp is saved just before show so the throttle counts this
                        // dialog.
                        AppPrefs.saveInterstitialTime(System.currentTimeMillis())
                        val dialogFragment = SelfInterstitialAdDialogFragment.newInstance(imgPath,adClickUrl)
                        dialogFragment.show(activity.supportFragmentManager,"AD")
                    }
                    return
                }
            }else{
                for (option in options) {
                    val imgPath = OnlineConfigModule.getOnlineConfig(activity, "popAdPic$option", "") as String
                    val adClickUrl = OnlineConfigModule.getOnlineConfig(activity, "popAdUrl$option", "") as String
                    val citys = OnlineConfigModule.getOnlineConfig(activity, "popAdCity$option", "") as String
                    val cityArray = citys.split(",")
                    for (city in cityArray) {
                        if (AppPrefs.currCityE == city && imgPath.isNotEmpty() && adClickUrl.isNotEmpty()) {
                            if (activity is AppCompatActivity){
                                AppPrefs.saveInterstitialTime(System.currentTimeMillis())
                                val dialogFragment = SelfInterstitialAdDialogFragment.newInstance(imgPath,adClickUrl)
                                dialogFragment.show(activity.supportFragmentManager,"AD")
                            }
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes a region-coded pair from AD_INTERSTITIAL_IMG and AD_INTERSTITIAL_URL. If either fails
     * to resolve, nothing is shown and there is no fallback.
     */
    fun showSelfInterstitialAdV2(activity: Activity) {
        // 检查一下是否超过限制
        if (isAdIntervalTime(activity)) return
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "AD_INTERSTITIAL_IMG", "") as String
        val currentSelfAdUrl = OnlineConfigModule.getOnlineConfig(activity, "AD_INTERSTITIAL_URL", "") as String
        val imgUrl = getRegionAd(currentSelfAdInfo)
        val clickUrl = getRegionAd(currentSelfAdUrl)
        if (imgUrl.isNotEmpty() && clickUrl.isNotEmpty()) {
            if (activity is AppCompatActivity){
                AppPrefs.saveInterstitialTime(System.currentTimeMillis())
                val dialogFragment = SelfInterstitialAdDialogFragment.newInstance(imgUrl,clickUrl)
                dialogFragment.show(activity.supportFragmentManager,"AD")
            }
        }
    }

    fun showTTInterstitialAd(activity: Activity) {
        // Loads a full-screen video ad with a 300 by 300 dp accepted image size.
        // TTInterstitialAdListener shows it as soon as it loads.
        val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_TT_INTERSTITIAL_CODE_ID") //广告位id
                .setImageAcceptedSize(UnitUtil.dp2px(activity,300f), UnitUtil.dp2px(activity,300f))
                .build()
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadFullScreenVideoAd(adSlot, TTInterstitialAdListener(activity))
    }

    /**
     * 显示banner广告（ViewGroup）
     */
    fun showBannerAD(activity: Activity, viewGroup: ViewGroup, adListener: BannerADListener, origin: String) {
        // Unlike the splash switch, the banner switch defaults to empty, so only an explicit "0"
        // disables it and a missing key moves on to the source choice.
        if (isRemovedAd()) {
            adListener.onNoAD()
            return
        }
        val v15isShowAdBanner = OnlineConfigModule.getOnlineConfig(activity, "v15_is_show_ad_banner", "") as String
        if (TextUtils.equals(v15isShowAdBanner, "0")) {
            adListener.onNoAD()
            return
        }
        val distinguish = OnlineConfigModule.getOnlineConfig(activity, "v15_AdDistinguish_Banner", "") as String
        // An unrecognised source value returns without calling adListener.
        when (distinguish) {
            "2" -> {
                showTencentBannerAD(activity, viewGroup, adListener, origin)
                return
            }
            "3" -> {
                showSelfBannerAd(activity, viewGroup, adListener, origin)
                return
            }
            "4" -> {
                showTTBannerAd(activity, viewGroup, adListener, origin)
                return
            }
        }
    }

    /**
     * 显示腾讯平台的banner广告
     */
    fun showTencentBannerAD(activity: Activity, adContainer: ViewGroup, adListener: BannerADListener, origin: String) {
        // The listener falls back to the self banner when the Tencent banner reports no ad.
        val banner = UnifiedBannerView(activity, "YOUR_TENCENT_BANNER_POS_ID", TencentBannerADListener(adContainer, adListener, origin, activity))
        // 这里设置您需要的展示的刷新频率
        banner.setRefresh(30)
        // The banner width is the full display width in pixels, and the height keeps a 6.4:1
        // ratio. For example, 1080 px wide gives round(168.75) = 169 px.
        val point = Point()
        val windowManager: WindowManager = activity.windowManager
        windowManager.defaultDisplay.getSize(point)
        val width = point.x
        adContainer.addView(banner, FrameLayout.LayoutParams(width, Math.round(width / 6.4f)))
        // 启动轮播
        banner.loadAD()
    }

    /**
     * 显示自家平台的banner广告
     */
    fun showSelfBannerAd(activity: Activity, adContainer: ViewGroup, adListener: BannerADListener, origin: String) {
        // Needs both banner_Ad_Pic and banner_Ad_Url. Without both it does nothing and calls no
        // listener method, including when it runs as the Tencent fallback.
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "banner_Ad_Pic", "") as String
        val currentSelfAdUrl = OnlineConfigModule.getOnlineConfig(activity, "banner_Ad_Url", "") as String
        if (currentSelfAdInfo.isNotEmpty() && currentSelfAdUrl.isNotEmpty()) {
            adContainer.visibility = View.VISIBLE
            val btnClose = adContainer.findViewById<ImageButton>(R.id.btn_Close)
            btnClose.visibility = View.VISIBLE
            // bringToFront keeps the close button above the picture in the container's drawing
            // order.
            btnClose.bringToFront()
            btnClose.setOnClickListener(SelfBannerCloseListener(adContainer, adListener))
            val ivAdPic = adContainer.findViewById<SimpleDraweeView>(R.id.iv_AdPic)
            ivAdPic.visibility = View.VISIBLE
            ivAdPic.setOnClickListener(SelfBannerClickListener(origin, activity, currentSelfAdUrl))
            // The picture is not set here. SelfBannerRunnable first runs after 100 ms, once layout
            // may have given the view a height, and then keeps polling.
            ivAdPic.postDelayed(SelfBannerRunnable(ivAdPic, currentSelfAdInfo, adListener), 100)
            val adFlag = adContainer.findViewById<TextView>(R.id.tv_AdTag)
            adFlag.visibility = View.VISIBLE
        }
    }

    /**
     * 显示头条平台的banner广告
     */
    fun showTTBannerAd(activity: Activity, adContainer: ViewGroup, adListener: BannerADListener, origin: String) {
        // 320x50 is used both as the accepted size and as the two lengths handed to
        // TTBannerAdListener.
        val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_TT_BANNER_CODE_ID") //广告位id
                .setImageAcceptedSize(320, 50)
                .build()
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadBannerExpressAd(adSlot, TTBannerAdListener(adListener, adContainer, activity, 320, 50,origin))
        val adFlag = adContainer.findViewById<TextView>(R.id.tv_AdTag)
        adFlag.visibility = View.VISIBLE
    }

    fun showExpressAD(activityRef: Activity, adContainer: ViewGroup, isHome: Boolean, expressAdListener: ExpressADListener, origin: String) {
        // Wrapping activityRef in a WeakReference and reading it back at once returns the same
        // object, since the parameter still holds it strongly, so the !! does not fail here.
        val activity = WeakReference<Activity>(activityRef).get()!!
        if (isRemovedAd()) {
            expressAdListener.onNoAd()
            return
        }
        val v15isShowAdExpress = OnlineConfigModule.getOnlineConfig(activity, "v15_is_show_ad_express", "") as String
        if (TextUtils.equals(v15isShowAdExpress, "0")) {
            expressAdListener.onNoAd()
            return
        }
        // The self V2 path is taken when AD_MAIN_IMG contains the province or city name as a
        // substring. Its own getRegionAd lookup then decides, and on failure only onNoAd follows,
        // with no platform fallback.
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "AD_MAIN_IMG", "") as String
        if (currentSelfAdInfo.contains(AppPrefs.currProvince) || currentSelfAdInfo.contains(AppPrefs.currCityC)) {
            showSelfExpressAdV2(activity, adContainer, expressAdListener, origin)
            return
        }
        // 走广告平台
        val groupName = if (isHome) {
            "v15_AdDistinguish_HomeExpress"
        } else {
            "v15_AdDistinguish_Express"
        }
        // isHome selects a separate source key, so the home screen can use a different network
        // from the other express slots.
        val distinguish = OnlineConfigModule.getOnlineConfig(activity, groupName, "") as String
        when (distinguish) {
            "2" -> {
                showTecentExpressAD(activity, adContainer, expressAdListener, origin)
                return
            }
            "3" -> {
                showSelfExpressAd(activity, adContainer, expressAdListener, origin)
                return
            }
            "4" -> {
                showTTExpressAd(activity, adContainer, expressAdListener, origin)
                return
            }
        }
    }

    /**
     * Holds the most recent Tencent express view so onADClosed can destroy it. Each new load on
     * this instance overwrites it.
     */
    var nativeExpressADView: NativeExpressADView? = null

    /**
     * 显示腾讯的信息流广告（模板渲染）
     */
    fun showTecentExpressAD(activity: Activity, adContainer: ViewGroup, expressAdListener: ExpressADListener, origin: String) {
        val adSize = ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT) // 消息流的宽，高全部自适应
        // The anonymous listener captures adContainer, origin and the callback of this particular
        // call.
        val nativeExpressAD = NativeExpressAD(activity, adSize, "YOUR_TENCENT_EXPRESS_POS_ID", object : NativeExpressAD.NativeExpressADListener {
            override fun onADLoaded(list: List<NativeExpressADView>?) {
                // Only the first returned view is used. A null list sends no callback.
                val callback = list?.get(0)
                if (callback != null) {
                    nativeExpressADView = callback
                    // render is called before the view is attached. onRenderSuccess and
                    // onRenderFail are ignored, so onADLoaded fires immediately.
                    nativeExpressADView?.render()
                    adContainer.removeAllViews()
                    adContainer.addView(nativeExpressADView)
                    adContainer.visibility = View.VISIBLE
                    expressAdListener.onADLoaded(callback)
                }
            }

            override fun onRenderFail(adView: NativeExpressADView?) {}

            override fun onRenderSuccess(adView: NativeExpressADView?) {}

            override fun onADExposure(adView: NativeExpressADView?) {}

            override fun onADClicked(adView: NativeExpressADView?) {
                // Click events are logged only for the three known origins; any other origin logs
                // nothing.
                when (origin) {
                    MainActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15click_61")
                    TransferPlanActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15click_62")
                    MessageActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15click_63")
                }
            }

            // Destroys whatever view the field holds, which may belong to a later load if another
            // call happened since.
            override fun onADClosed(adView: NativeExpressADView?) {
                nativeExpressADView?.destroy()
                expressAdListener.onADClosed()
            }

            override fun onADLeftApplication(adView: NativeExpressADView?) {}

            override fun onNoAD(adError: AdError?) {
                expressAdListener.onNoAd()
            }
        })
        val builder = VideoOption.Builder()
        builder.setAutoPlayPolicy(1) // 设置初始化时候播放策略
        val videoOption = builder.build()
        nativeExpressAD.setVideoOption(videoOption) // 调用这个接口时会覆盖默认配置项
        // Requests a single ad; the result arrives in onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1)
    }

    /**
     * 显示自家的信息流广告（标准布局）
     */
    fun showSelfExpressAd(activity: Activity, adContainer: ViewGroup, expressAdListener: ExpressADListener, origin: String) {
        // All four keys must be non-empty, or onNoAd is sent.
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "v15_express_ad_pic", "") as String
        val currentSelfAdDescription = OnlineConfigModule.getOnlineConfig(activity, "v15_express_ad_description", "") as String
        val currentSelfAdContent = OnlineConfigModule.getOnlineConfig(activity, "v15_express_ad_content", "") as String
        val currentSelfAdUrl = OnlineConfigModule.getOnlineConfig(activity, "v15_express_ad_url", "") as String
        if (currentSelfAdInfo.isNotEmpty() && currentSelfAdDescription.isNotEmpty() && currentSelfAdContent.isNotEmpty() && currentSelfAdUrl.isNotEmpty()) {
            adContainer.visibility = View.VISIBLE
            adContainer.removeAllViews()
            // The layout is inflated with attachToRoot false and then added explicitly, so the
            // findViewById calls on adContainer below find the new layout's children.
            val layoutAdSelf = LayoutInflater.from(activity).inflate(R.layout.layout_express_ad_self, adContainer, false)
            adContainer.addView(layoutAdSelf)
            layoutAdSelf.setOnClickListener(SelfExpressAdClickListener(origin, activity, currentSelfAdUrl))

            val tvAdContent = adContainer.findViewById<TextView>(R.id.tv_AdContent)
            tvAdContent.text = currentSelfAdContent
            val tvAdDescription = adContainer.findViewById<TextView>(R.id.tv_AdDescription)
            tvAdDescription.text = currentSelfAdDescription
            val btnClose = adContainer.findViewById<ImageButton>(R.id.btn_Close)
            // Close only notifies the callback; removing or hiding the container is left to the
            // ExpressADListener.
            btnClose.setOnClickListener(SelfExpressCloseListener(expressAdListener))
            val ivAdPic = adContainer.findViewById<SimpleDraweeView>(R.id.iv_AdPic)
            ivAdPic.setImageURI(currentSelfAdInfo)
            // onADLoaded receives the inflated layout synchronously, unlike on the platform paths.
            expressAdListener.onADLoaded(layoutAdSelf)
            return
        }
        expressAdListener.onNoAd()
    }

    /**
     * 自有广告V2
     */
    fun showSelfExpressAdV2(activity: Activity, adContainer: ViewGroup, expressAdListener: ExpressADListener, origin: String) {
        // Uses the same layout as showSelfExpressAd, but the picture and click URL come
        // region-coded from AD_MAIN_IMG and AD_MAIN_URL via getRegionAd. The description and
        // content reuse the v15_express_ad keys.
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "AD_MAIN_IMG", "") as String
        val currentSelfAdDescription = OnlineConfigModule.getOnlineConfig(activity, "v15_express_ad_description", "") as String
        val currentSelfAdContent = OnlineConfigModule.getOnlineConfig(activity, "v15_express_ad_content", "") as String
        val currentSelfAdUrl = OnlineConfigModule.getOnlineConfig(activity, "AD_MAIN_URL", "") as String
        val imgUrl = getRegionAd(currentSelfAdInfo)
        val clickUrl = getRegionAd(currentSelfAdUrl)
        if (imgUrl.isNotEmpty() && currentSelfAdDescription.isNotEmpty() && currentSelfAdContent.isNotEmpty() && clickUrl.isNotEmpty()) {
            adContainer.visibility = View.VISIBLE
            adContainer.removeAllViews()
            val layoutAdSelf = LayoutInflater.from(activity).inflate(R.layout.layout_express_ad_self, adContainer, false)
            adContainer.addView(layoutAdSelf)
            layoutAdSelf.setOnClickListener(SelfExpressAdV2ClickListener(origin, activity, clickUrl))

            val tvAdContent = adContainer.findViewById<TextView>(R.id.tv_AdContent)
            tvAdContent.text = currentSelfAdContent
            val tvAdDescription = adContainer.findViewById<TextView>(R.id.tv_AdDescription)
            tvAdDescription.text = currentSelfAdDescription
            val btnClose = adContainer.findViewById<ImageButton>(R.id.btn_Close)
            btnClose.setOnClickListener(SelfExpressAdV2CloseListener(expressAdListener))
            val ivAdPic = adContainer.findViewById<SimpleDraweeView>(R.id.iv_AdPic)
            ivAdPic.setImageURI(imgUrl)
            expressAdListener.onADLoaded(layoutAdSelf)
            return
        }
        expressAdListener.onNoAd()
    }

    fun showTTExpressAd(activity: Activity, adContainer: ViewGroup, adListener: ExpressADListener, origin: String) {
        // Requests one express ad at a 640x320 accepted size. TTExpressAdListener renders it and
        // reports through adListener.
        val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_TT_EXPRESS_CODE_ID") //广告位id
                .setImageAcceptedSize(640, 320)
                .setAdCount(1) //请求广告数量
                .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, TTExpressAdListener(adListener, adContainer,origin,activity)) //异步加载广告
    }

    /**
     * The switch defaults to "0", meaning off. When ads are removed, the switch is off, or the
     * text or URL is missing, the listener is not called at all.
     */
    fun showTextAd(activity: Activity, textADListener: TextADListener) {
        if (isRemovedAd()) return
        val v15isShowTextAd = OnlineConfigModule.getOnlineConfig(activity, "v15_is_show_text_ad", "0") as String
        if (TextUtils.equals(v15isShowTextAd, "0")) {
            return
        }
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "v15_text_ad_text", "") as String
        val currentSelfAdUrl = OnlineConfigModule.getOnlineConfig(activity, "v15_text_ad_url", "") as String
        if (currentSelfAdInfo.isNotEmpty() && currentSelfAdUrl.isNotEmpty()) {
            textADListener.onRequestAd(Pair(currentSelfAdInfo, currentSelfAdUrl))
        }
    }


    /**
     * Hands over the iconAdPic and iconAdUrl pair. There is no callback when either is empty or
     * ads are removed.
     */
    fun showIconAd(activity: Activity, iconAdListener: IconAdListener) {
        if (isRemovedAd()) return
        val currentSelfAdInfo = OnlineConfigModule.getOnlineConfig(activity, "iconAdPic", "") as String
        val currentSelfAdUrl = OnlineConfigModule.getOnlineConfig(activity, "iconAdUrl", "") as String
        if (currentSelfAdInfo.isNotEmpty() && currentSelfAdUrl.isNotEmpty()) {
            iconAdListener.onRequestAd(Pair(currentSelfAdInfo, currentSelfAdUrl))
        }
    }

    /**
     * Requests up to three feed ads. TTFeedAdListener passes on the list or reports onNoAd; when
     * ads are removed nothing is called.
     */
    fun requestTTFeedAd(activity: Activity, feedADListener: FeedADListener) {
        if (isRemovedAd()) return
        val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_TT_EXPRESS_CODE_ID") //广告位id
                .setImageAcceptedSize(640, 320)
                .setAdCount(3) //请求广告数量
                .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(adSlot, TTFeedAdListener(feedADListener)) //异步加载广告
    }

    /**
     * 激励视频广告渠道的标识
     * @return -1 不显示 0 显示腾讯的激励视频广告 1 显示头条的激励视频广告
     */
    fun showRewardVideoAd(activity: Activity): Int {
        // Only reads configuration and loads nothing; showRewardVideoAD acts on the result. The
        // switch defaults to "0", which returns -1, and any channel other than "0" or "1" also
        // yields -1. isRemovedAd is not checked here.
        val v15isShowAdCp = OnlineConfigModule.getOnlineConfig(activity, "Is_Open_IncentiveVideo_Ad", "0") as String
        if (TextUtils.equals(v15isShowAdCp, "0")) {
            return -1
        }
        val distinguish = OnlineConfigModule.getOnlineConfig(activity, "IncentiveVideo_Ad_Channel", "") as String
        return when (distinguish) {
            "0" -> 0
            "1" -> 1
            else -> -1
        }
    }

    fun showFeedDetailAd(activity: Activity, adContainer: ViewGroup, adListener: FeedDetailAdListener) {
        // 如果不是vip则展示广告
        if (isRemovedAd()){
            adListener.onNoAD()
            return
        }
        // The config value is compared as-is, so only the exact string "1" enables this slot; any
        // other value or a missing key reports onNoAD.
        val v15isShowTrackAD = OnlineConfigModule.getOnlineConfig(activity, "Is_Open_FeedDetail_Ad", "0")
        if (v15isShowTrackAD != "1") {
            adListener.onNoAD()
            return
        }
        val distinguish = OnlineConfigModule.getOnlineConfig(activity, "Feed_Ad_Channel", "") as String
    }

    /**
     * 根据启动参数生成视频广告的配置
     */
    private fun getVideoOption(intent: Intent?): VideoOption? {
        // A null intent, or the none_option extra set to true, yields null.
        if (intent == null) return null
        var videoOption: VideoOption? = null
        // Each option is read from an intent extra with the default shown; for example, the
        // network extra defaults to 1 for the auto-play policy and mute defaults to true.
        if (!intent.getBooleanExtra("none_option", false)) {
            val builder = VideoOption.Builder()
            builder.setAutoPlayPolicy(intent.getIntExtra("network", 1))
            builder.setAutoPlayMuted(intent.getBooleanExtra("mute", true))
            builder.setDetailPageMuted(intent.getBooleanExtra("detail_page_muted", false))
            builder.setNeedCoverImage(intent.getBooleanExtra("need_cover", true))
            builder.setNeedProgressBar(intent.getBooleanExtra("need_progress", true))
            builder.setEnableDetailPage(intent.getBooleanExtra("enable_detail_page", true))
            builder.setEnableUserControl(intent.getBooleanExtra("enable_user_control", false))
            videoOption = builder.build()
        }
        return videoOption
    }

    /**
     * 展示腾讯的自渲染广告
     */
    private fun showAd(activity: Activity, ad: NativeUnifiedADData, adContainer: ViewGroup, adListener: FeedDetailAdListener) {
        // Fills text and images first, which also calls onAdRender, and then binds the Tencent
        // container with btn_download as the first clickable view.
        renderAdUi(activity, ad, adContainer, adListener)
        val clickableViews = ArrayList<View>()
        clickableViews.add(adContainer.findViewById(R.id.btn_download))
        ad.bindAdToView(activity, adContainer.findViewById<NativeAdContainer>(R.id.layout_TencentAD), null, clickableViews)
        // Pattern type 2 gets the video path: a media view, play, pause and stop buttons, and a
        // mute checkbox. Types 1 and 4 add the poster as clickable, and any other type adds the
        // three-image container.
        if (ad.adPatternType == 2) {
            // The visibility swap is posted through the main-thread scheduler, so it runs on a
            // later pass of the main loop. The subscription is registered with DisposedManager
            // under the activity's localClassName.
            DisposedManager.addDisposed(activity.localClassName,
                    Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<Int> {
                                adContainer.findViewById<View>(R.id.img_poster).visibility = View.GONE
                                adContainer.findViewById<View>(R.id.gdt_media_view).visibility = View.VISIBLE
                            }))
            // Video options come from the activity's launch intent extras via getVideoOption, and
            // a null result is passed to bindMediaView as is.
            val videoOption = getVideoOption(activity.intent)
            ad.bindMediaView(adContainer.findViewById<MediaView>(R.id.gdt_media_view), videoOption, object : NativeADMediaListener {
                override fun onVideoInit() {}

                override fun onVideoLoading() {}

                override fun onVideoReady() {}

                override fun onVideoLoaded(videoDuration: Int) {}

                override fun onVideoStart() {}

                override fun onVideoPause() {}

                override fun onVideoResume() {}

                override fun onVideoCompleted() {}

                override fun onVideoError(error: AdError?) {}

                override fun onVideoStop() {}

                override fun onVideoClicked() {}
            })
            adContainer.findViewById<View>(R.id.video_btns_container).visibility = View.VISIBLE
            val playButton = adContainer.findViewById<Button>(R.id.btn_play)
            val pauseButton = adContainer.findViewById<Button>(R.id.btn_pause)
            val stopButton = adContainer.findViewById<Button>(R.id.btn_stop)
            val muteButton = adContainer.findViewById<CheckBox>(R.id.btn_mute)
            // One listener serves all three buttons and dispatches by comparing the clicked view
            // with each button.
            val listener = View.OnClickListener { v ->
                when (v) {
                    playButton -> ad.startVideo()
                    pauseButton -> ad.pauseVideo()
                    stopButton -> ad.stopVideo()
                }
            }
            playButton.setOnClickListener(listener)
            pauseButton.setOnClickListener(listener)
            stopButton.setOnClickListener(listener)
            // The checkbox starts from the same mute extra, default true, that getVideoOption
            // reads, so the control matches the initial playback setting.
            muteButton.isChecked = activity.intent.getBooleanExtra("mute", true)
            muteButton.setOnCheckedChangeListener { _, isChecked -> ad.setVideoMute(isChecked) }
        } else if (ad.adPatternType != 1 && ad.adPatternType != 4) {
            clickableViews.add(adContainer.findViewById(R.id.native_3img_ad_container))
        } else {
            clickableViews.add(adContainer.findViewById(R.id.img_poster))
        }
        // Status changes, such as download progress, relabel btn_download through updateAdAction.
        // The call after this block sets the initial label.
        ad.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADStatusChanged() {
                updateAdAction(adContainer.findViewById(R.id.btn_download), ad)
            }

            override fun onADClicked() {}

            override fun onADError(error: AdError) {}

            override fun onADExposed() {}
        })
        updateAdAction(adContainer.findViewById(R.id.btn_download), ad)
        val ctaViews = ArrayList<View>()
        ctaViews.add(adContainer.findViewById(R.id.btn_cta))
        ad.bindCTAViews(ctaViews)
        // When the SDK supplies call-to-action text, btn_cta replaces the download button.
        // INVISIBLE keeps the download button's layout space.
        val ctaText = ad.getCTAText()
        if (!TextUtils.isEmpty(ctaText)) {
            adContainer.findViewById<TextView>(R.id.btn_cta).text = ctaText
            adContainer.findViewById<TextView>(R.id.btn_cta).visibility = View.VISIBLE
            adContainer.findViewById<Button>(R.id.btn_download).visibility = View.INVISIBLE
        }
    }

    /**
     * 根据应用状态更新下载按钮文字
     */
    private fun updateAdAction(button: Button, ad: NativeUnifiedADData) {
        // Non-app ads always get the browse label. For app ads each status code maps to a fixed
        // label, and code 4 shows progress; for example, progress 37 gives "37%". Unknown codes
        // fall back to the browse label.
        if (!ad.isAppAd) {
            button.text = "浏览"
            return
        }
        when (ad.appStatus) {
            0 -> button.text = "下载"
            1 -> button.text = "启动"
            2 -> button.text = "更新"
            4 -> button.text = "${ad.progress}%"
            8 -> button.text = "安装"
            16 -> button.text = "下载失败，重新下载"
            else -> button.text = "浏览"
        }
    }

    private fun renderAdUi(activity: Activity, ad: NativeUnifiedADData, adContainer: ViewGroup, adListener: FeedDetailAdListener) {
        // AQuery finds views by id inside adContainer. image(url, false, true) loads without the
        // memory cache and with the file cache.
        val aQuery = AQuery(adContainer)
        val adPatternType = ad.adPatternType
        if (adPatternType == 1 || adPatternType == 2) {
            adContainer.findViewById<ImageView>(R.id.img_poster).visibility = View.VISIBLE
            aQuery.id(R.id.img_logo).image(ad.iconUrl, false, true)
            // The custom callback sets the bitmap only while the poster is still visible, so a
            // late load does not fill a poster that was hidden in the meantime, as showAd's video
            // swap does.
            aQuery.id(R.id.img_poster).image(ad.imgUrl, false, true, 0, 0, object : BitmapAjaxCallback() {
                override fun callback(url: String?, iv: ImageView?, bm: Bitmap?, status: AjaxStatus?) {
                    if (iv != null && iv.visibility == View.VISIBLE) {
                        iv.setImageBitmap(bm)
                    }
                }
            })
            aQuery.id(R.id.text_title).text(ad.title)
            aQuery.id(R.id.text_desc).text(ad.desc)
        } else if (adPatternType == 3) {
            // Type 3 reads imgList[0] to imgList[2], so it requires at least three image URLs.
            aQuery.id(R.id.img_1).image(ad.imgList[0], false, true)
            aQuery.id(R.id.img_2).image(ad.imgList[1], false, true)
            aQuery.id(R.id.img_3).image(ad.imgList[2], false, true)
            aQuery.id(R.id.native_3img_title).text(ad.title)
            aQuery.id(R.id.native_3img_desc).text(ad.desc)
        } else if (adPatternType == 4) {
            // Type 4 puts imgUrl in the logo slot and clears the poster.
            aQuery.id(R.id.img_logo).image(ad.imgUrl, false, true)
            aQuery.id(R.id.img_poster).clear()
            aQuery.id(R.id.text_title).text(ad.title)
            aQuery.id(R.id.text_desc).text(ad.desc)
        }
        // onAdRender fires for every pattern type, including types that none of the branches fill.
        adListener.onAdRender()
    }

    /**
     * A render success swaps the rendered view into the container and reports onAdRender; a render
     * failure reports onNoAD. Clicks and shows are not tracked, and dislike handling is attached
     * through bindDislike.
     */
    private fun bindAdListener(activity: Activity, adContainer: ViewGroup, ad: TTNativeExpressAd, adListener: FeedDetailAdListener) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {}

            override fun onAdShow(view: View?, type: Int) {}

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                adListener.onNoAD()
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                adContainer.removeAllViews()
                adContainer.addView(view)
                adListener.onAdRender()
            }
        })
        bindDislike(activity, adContainer, ad)
        if (ad.interactionType != 4) {
        }
    }

    /**
     * Choosing a dislike reason removes all views from the container without notifying any
     * listener.
     */
    private fun bindDislike(activity: Activity, adContainer: ViewGroup, ad: TTNativeExpressAd) {
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {}

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                adContainer.removeAllViews()
            }

            override fun onCancel() {}
        })
    }

    /**
     * 判断权限
     */
    private fun hasPermission(context: Context): Boolean {
        // Returns true when checkPermissions returns an empty result for the phone-state and
        // fine-location permissions.
        val request = PermissionUtils.checkPermissions(context, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        return request.isEmpty()
    }

    /**
     * Callbacks for the feed detail slot: onAdRender once content is in place, onNoAD otherwise.
     */
    interface FeedDetailAdListener {
        fun onAdRender()
        fun onNoAD()
    }

    /**
     * Banner callbacks. On the Tencent path, onNoAD may be followed by a visible self banner,
     * because the fallback runs after it.
     */
    interface BannerADListener {
        fun onAdClose()
        fun onADReceiv()
        fun onNoAD()
    }

    /**
     * Receives the (text, URL) pair and is called only when both are configured.
     */
    interface TextADListener {
        fun onRequestAd(params: Pair<String, String>)
    }

    /**
     * Receives the (picture, URL) pair and is called only when both are configured.
     */
    interface IconAdListener {
        fun onRequestAd(params: Pair<String, String>)
    }

    /**
     * Callbacks for express ads, also used by the reward-video paths, which call only onADClosed,
     * after today's watch has been recorded.
     */
    interface ExpressADListener {
        fun onADLoaded(expressADView: View?)
        fun onNoAd()
        fun onADClosed()
    }

    /**
     * Receives the non-empty list of loaded feed ads, or onNoAd.
     */
    interface FeedADListener {
        fun onADLoaded(ttFeedAdList: MutableList<TTFeedAd>)
        fun onNoAd()
    }

    companion object {
        /**
         * User-facing notice text about supporting the developer and redeeming points for an
         * ad-removal item.
         */
        private const val AD_TIPS = "点击广告能为应用开发者提供一定的支持，若给您带来不便，可使用积分在积分商城里换取去广告道具，享受无广告服务。"
        // 腾讯广告平台的id
        const val TENCENT_APP_ID = "YOUR_TENCENT_APP_ID"
        // 头条的id
        const val TT_APP_ID = "YOUR_TT_APP_ID"

        /**
         * 渠道、版本是否去除部分广告
         */
        fun isRemovedChannelAd(): Boolean {
            // AdKill is a comma-separated list of channel-and-version tags. The current tag is the
            // channel name plus the fixed version suffix, and only an exact match removes ads, so
            // each release must be listed separately. For example, channel abc matches only an
            // entry made of abc followed by that suffix.
            val adKillChannels = OnlineConfigModule.getOnlineConfig(App.getInstance(), "AdKill","") as String
            val channels = adKillChannels.split(",")
            val currentChannel = "${App.getInstance().getChannel()}_15.3.47"
            for (channel in channels) {
                if (TextUtils.equals(currentChannel,channel)) return true
            }
            return false
        }
    }

    /**
     * 是否去除广告
     */
    private fun isRemovedAd(): Boolean {
        // 先查看是否去除广告
        if (UserManager.get().isHasUserInfo()) {
            // A logged-in user whose info has isHideAdv set to true skips ads. Null info or a
            // false flag falls through to the channel check.
            val userInfo = UserManager.get().getUserInfo()
            if (userInfo?.isHideAdv == true) {
                return true
            }
        }
        if (isRemovedChannelAd())return true
        return false
    }

    /**
     * 点击回调监听
     */
    private inner class SelfSplashAdClickListener constructor(private val activity: Activity, private val splashAdListener: SplashAdListener, private val currentSelfAdUrl: String?) : View.OnClickListener {
        /**
         * Reports the click first so the splash flow can react, then opens the ad URL in
         * WebManager with the current activity's simple name as the source.
         */
        override fun onClick(v: View) {
            splashAdListener.onClickedAd()
            WebManager.openUrl(activity, activity.javaClass.simpleName, currentSelfAdUrl,true)
        }
    }

    /**
     * Used by the city-matched branch of showSelfSplashAd and behaves like
     * SelfSplashAdClickListener.
     */
    private inner class SelfSplashAdImageClickListener constructor(private val activity: Activity, private val splashAdListener: SplashAdListener, private val currentSelfAdUrl: String?) : View.OnClickListener {
        override fun onClick(v: View) {
            splashAdListener.onClickedAd()
            WebManager.openUrl(activity, activity.javaClass.simpleName, currentSelfAdUrl,true)
        }
    }

    /**
     * Click handler for the region-coded V2 splash: it notifies the listener, then opens clickUrl.
     */
    private inner class SelfSplashAdV2ClickListener(private val activity: Activity, private val splashAdListener: SplashAdListener, private val clickUrl: String) : View.OnClickListener {
        override fun onClick(v: View) {
            splashAdListener.onClickedAd()
            WebManager.openUrl(activity, activity.javaClass.simpleName, clickUrl,true)
        }
    }

    /**
     * Opens the configured train ad URL without notifying any listener.
     */
    private inner class TrainAdClickListener constructor(private val activity: Activity, private val currentSelfAdUrl: String?) : View.OnClickListener {
        override fun onClick(v: View) {
            WebManager.openUrl(activity, activity.javaClass.simpleName, currentSelfAdUrl,true)
        }
    }

    /**
     * Same behaviour for the all-line slot.
     */
    private inner class TrainAdOnAllLineClickListener constructor(private val activity: Activity, private val currentSelfAdUrl: String?) : View.OnClickListener {
        override fun onClick(v: View) {
            WebManager.openUrl(activity, activity.javaClass.simpleName, currentSelfAdUrl,true)
        }
    }

    /**
     * Same behaviour for the map slot.
     */
    private inner class TrainAdOnMapClickListener constructor(private val activity: Activity, private val currentSelfAdUrl: String?) : View.OnClickListener {
        override fun onClick(v: View) {
            WebManager.openUrl(activity, activity.javaClass.simpleName, currentSelfAdUrl,true)
        }
    }

    /**
     * Same behaviour for the transfer slot.
     */
    private inner class TrainAdOnTransferClickListener constructor(private val activity: Activity, private val currentSelfAdUrl: String?) : View.OnClickListener {
        override fun onClick(v: View) {
            WebManager.openUrl(activity, activity.javaClass.simpleName, currentSelfAdUrl,true)
        }
    }

    /**
     * 点击回调监听
     */
    private inner class SelfBannerClickListener constructor(private val origin: String, private val activity: Activity, private val currentSelfAdUrl: String) : View.OnClickListener {
        /**
         * Logs a banner click event for the three known origins, then opens the URL whatever the
         * origin.
         */
        override fun onClick(v: View) {
            when (origin) {
                MainActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15click_58")
                TransferPlanActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15click_59")
                MessageActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15click_60")
            }
            WebManager.openUrl(activity, activity.javaClass.simpleName, currentSelfAdUrl,true)
        }
    }

    /**
     * 关闭点击回调监听
     */
    private inner class SelfBannerCloseListener internal constructor(private val adContainer: ViewGroup, private val adListener: BannerADListener) : View.OnClickListener {
        /**
         * Hides the container and reports onAdClose; the picture view stays in place.
         */
        override fun onClick(v: View) {
            adContainer.visibility = View.GONE
            adListener.onAdClose()
        }
    }

    /**
     * 关闭点击回调监听
     */
    private inner class SelfExpressCloseListener internal constructor(private val adListener: ExpressADListener) : View.OnClickListener {
        /**
         * Only reports the close; the view stays until the caller removes it.
         */
        override fun onClick(v: View) {
            adListener.onADClosed()
        }
    }

    /**
     * 关闭点击回调监听
     */
    private inner class SelfExpressAdV2CloseListener internal constructor(private val adListener: ExpressADListener) : View.OnClickListener {
        override fun onClick(v: View) {
            adListener.onADClosed()
        }
    }

    /**
     * 点击事件
     */
    private inner class SelfExpressAdClickListener constructor(private val origin: String, private val activity: Activity, private val currentSelfAdUrl: String?) : View.OnClickListener {
        /**
         * Logs the same click events as the Tencent express path for the three origins, then opens
         * the URL.
         */
        override fun onClick(v: View) {
            when (origin) {
                MainActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15click_61")
                TransferPlanActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15click_62")
                MessageActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15click_63")
            }
            WebManager.openUrl(activity, activity.javaClass.simpleName, currentSelfAdUrl,true)
        }
    }

    /**
     * 点击事件
     */
    private inner class SelfExpressAdV2ClickListener constructor(private val origin: String, private val activity: Activity, private val currentSelfAdUrl: String?) : View.OnClickListener {
        override fun onClick(v: View) {
            when (origin) {
                MainActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15click_61")
                TransferPlanActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15click_62")
                MessageActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15click_63")
            }
            WebManager.openUrl(activity, activity.javaClass.simpleName, currentSelfAdUrl,true)
        }
    }

    /**
     * Binds one Tencent banner to its container and caller, and origin selects the Umeng event
     * names.
     */
    private inner class TencentBannerADListener(private val adContainer: ViewGroup, private val adListener: BannerADListener, private val origin: String, private val activity: Activity) : UnifiedBannerADListener {
        /**
         * Reports onNoAD first and then tries the self banner, so the caller may see onNoAD and
         * still end up with a visible banner.
         */
        override fun onNoAD(adError: AdError) {
            adListener.onNoAD()
            showSelfBannerAd(activity, adContainer, adListener, origin)
        }

        /**
         * The container and the ad tag become visible only once an ad arrives.
         */
        override fun onADReceive() {
            adContainer.visibility = View.VISIBLE
            val adFlag = adContainer.findViewById<TextView>(R.id.tv_AdTag)
            adFlag.visibility = View.VISIBLE
            adListener.onADReceiv()
        }

        /**
         * Exposure is logged per origin; other origins log nothing.
         */
        override fun onADExposure() {
            when (origin) {
                MainActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_browse_tencent_61")
                TransferPlanActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_browse_tencent_62")
                MessageActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_browse_tencent_63")
            }
        }

        /**
         * Closing hides the container rather than removing the banner view.
         */
        override fun onADClosed() {
            adContainer.visibility = View.GONE
            adListener.onAdClose()
        }

        override fun onADClicked() {
            when (origin) {
                MainActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_click_tencent_61")
                TransferPlanActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_click_tencent_62")
                MessageActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_click_tencent_63")
            }
        }

        override fun onADLeftApplication() {}
    }

    /**
     * iad starts as null and is set by showTencentInterstitialAd right after construction.
     */
    private inner class TencentInterstitialListener(var iad: UnifiedInterstitialAD?, private val activity: Activity) : UnifiedInterstitialADListener {
        /**
         * The throttle time is saved on receive, before show, so the interval counts from this
         * point even if showing goes no further.
         */
        override fun onADReceive() {
            AppPrefs.saveInterstitialTime(System.currentTimeMillis())
            iad?.show()
        }

        override fun onVideoCached() {
        }

        /**
         * A failure falls back to the self-hosted interstitial, which rechecks the interval.
         */
        override fun onNoAD(adError: AdError) {
            showSelfInterstitialAd(activity)
        }

        override fun onADOpened() {
        }

        override fun onADExposure() {}

        override fun onADClicked() {}

        override fun onADLeftApplication() {}

        override fun onADClosed() {
            // 释放资源
            iad?.close()
            // Nulling iad after close and destroy keeps any later callback from reaching the
            // destroyed ad.
            iad?.destroy()
            iad = null
        }
    }

    /**
     * 自家banner定时轮播
     */
    private inner class SelfBannerRunnable internal constructor(private val simpleDraweeView: SimpleDraweeView, private val currentSelfAdInfo: String, private val adListener: BannerADListener) : Runnable {
        /**
         * Set to true by init, so the controller is assigned once, on the first run that sees a
         * positive height.
         */
        private var isFirstInto: Boolean = false

        init {
            isFirstInto = true
        }

        /**
         * Re-posts itself every second while the picture is attached and has a height. The first
         * time either condition fails, it reports onAdClose and stops. If the view still has zero
         * height at the first run after 100 ms, no image is set and onAdClose fires at once.
         */
        override fun run() {
            if (simpleDraweeView.height > 0 && isFirstInto) {
                val controller = Fresco.newDraweeControllerBuilder()
                        .setUri(currentSelfAdInfo)
                        .setAutoPlayAnimations(true).build()
                simpleDraweeView.controller = controller
                isFirstInto = false
            }
            if (simpleDraweeView.parent != null && simpleDraweeView.height > 0) {
                simpleDraweeView.postDelayed(this, 1000)
            } else {
                adListener.onAdClose()
            }
        }
    }

    /**
     * Handles the TT express load for showTTExpressAd, using only the first ad.
     */
    private inner class TTExpressAdListener(private val adListener: ExpressADListener, private val adContainer: ViewGroup, private val origin: String, private val activity: Activity) : TTAdNative.NativeExpressAdListener {
        override fun onNativeExpressAdLoad(ttNativeExpressAds: List<TTNativeExpressAd>) {
            // An empty list returns without any callback.
            if (ttNativeExpressAds.isEmpty()) return
            val ttNativeExpressAd = ttNativeExpressAds[0]
            ttNativeExpressAd.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() {}

                // Choosing a dislike reason reports onADClosed and leaves the container to the
                // caller.
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    adListener.onADClosed()
                }

                override fun onCancel() {

                }
            })
            ttNativeExpressAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onAdClicked(view: View, type: Int) {
                    when (origin) {
                        MainActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_click_toutiao_61")
                        TransferPlanActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_click_toutiao_62")
                        MessageActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_click_toutiao_63")
                    }
                }

                override fun onAdShow(view: View, type: Int) {
                    when (origin) {
                        MainActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_browse_toutiao_61")
                        TransferPlanActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_browse_toutiao_62")
                        MessageActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_browse_toutiao_63")
                    }
                }

                override fun onRenderFail(view: View, s: String, i: Int) {}

                // Only a successful render inserts the view and reports onADLoaded; a render
                // failure reports nothing.
                override fun onRenderSuccess(view: View, v: Float, v1: Float) {
                    adContainer.removeAllViews()
                    adContainer.addView(view)
                    adContainer.visibility = View.VISIBLE
                    adListener.onADLoaded(view)
                }
            })
            // render starts asynchronous rendering whose result arrives in the interaction
            // listener, so that listener is set first.
            ttNativeExpressAd.render()
        }

        /**
         * A load error reports onNoAd with no self-hosted fallback.
         */
        override fun onError(i: Int, s: String) {
            adListener.onNoAd()
        }
    }

    private class TTFeedAdListener(private val feedADListener: FeedADListener) : TTAdNative.FeedAdListener {
        /**
         * A null or empty list counts as no ad.
         */
        override fun onFeedAdLoad(list: MutableList<TTFeedAd>?) {
            if (list != null && list.isNotEmpty()) {
                feedADListener.onADLoaded(list)
                return
            }
            feedADListener.onNoAd()
        }

        override fun onError(i: Int, s: String) {
            feedADListener.onNoAd()
        }
    }

    private inner class TTInterstitialAdListener(private val activity: Activity) : TTAdNative.FullScreenVideoAdListener {
        /**
         * Saves the throttle time and shows the ad as soon as it loads, without waiting for
         * caching.
         */
        override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {
            AppPrefs.saveInterstitialTime(System.currentTimeMillis())
            ttFullScreenVideoAd.showFullScreenVideoAd(activity)
        }

        /**
         * Both cached overloads are part of the listener interface and do nothing here.
         */
        override fun onFullScreenVideoCached() {}

        override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd?) {}

        /**
         * A load error falls back to the self interstitial.
         */
        override fun onError(i: Int, s: String) {
            showSelfInterstitialAd(activity)
        }
    }

    /**
     * Listener for the CSJ splash API: a load failure falls back to the self splash, while a
     * render failure ends with onNoAd.
     */
    private inner class TTSplashAdListener(private val viewContainer: ViewGroup, private val splashAdListener: SplashAdListener, private val activity: Activity) : TTAdNative.CSJSplashAdListener {
        override fun onSplashLoadSuccess() {}

        /**
         * showSelfSplashAd calls onNoAd itself when no self ad matches, so the caller still
         * receives an outcome.
         */
        override fun onSplashLoadFail(csjAdError: CSJAdError?) {
            showSelfSplashAd(activity, viewContainer, splashAdListener)
        }

        override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
            // A null ad returns with no callback.
            if (csjSplashAd == null) return
            viewContainer.removeAllViews()
            // The SDK's splash view replaces the container's content. onADPresent is not sent on
            // this path, and a close of any type reports onSkip.
            viewContainer.addView(csjSplashAd.splashView)
            csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                override fun onSplashAdShow(ad: CSJSplashAd?) {

                }

                override fun onSplashAdClick(ad: CSJSplashAd?) {
                    splashAdListener.onClickedAd()
                }

                override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                    splashAdListener.onSkip()
                }
            })
        }

        override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, csjAdError: CSJAdError?) {
            splashAdListener.onNoAd()
        }
    }

    /**
     * Same flow as TTExpressAdListener, reporting through BannerADListener: a dislike gives
     * onAdClose, a render success gives onADReceiv, and a load error gives onNoAD with no self
     * fallback.
     */
    private class TTBannerAdListener(private val adListener: BannerADListener, private val adContainer: ViewGroup, private val activity: Activity, private val targetLength: Int, private val maxLength: Int,private val origin: String) : TTAdNative.NativeExpressAdListener {
        override fun onNativeExpressAdLoad(ttNativeExpressAds: List<TTNativeExpressAd>) {
            if (ttNativeExpressAds.isEmpty()) return
            val ttNativeExpressAd = ttNativeExpressAds[0]
            ttNativeExpressAd.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() {}

                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    adListener.onAdClose()
                }

                override fun onCancel() {

                }
            })
            ttNativeExpressAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                // Clicks are logged under origin-specific event names, while onAdShow logs nothing
                // here.
                override fun onAdClicked(view: View, type: Int) {
                    when (origin) {
                        MainActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_browse_toutiao_58")
                        TransferPlanActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_browse_toutiao_59")
                        MessageActivity::class.java.simpleName -> MobclickAgent.onEvent(activity, "v15_browse_toutiao_60")
                    }
                }

                override fun onAdShow(view: View, type: Int) {}

                override fun onRenderFail(view: View, s: String, i: Int) {}

                override fun onRenderSuccess(view: View, v: Float, v1: Float) {
                    adContainer.removeAllViews()
                    adContainer.addView(view)
                    adContainer.visibility = View.VISIBLE
                    adListener.onADReceiv()
                }
            })
            ttNativeExpressAd.render()
        }

        override fun onError(i: Int, s: String) {
            adListener.onNoAD()
        }
    }

    /**
     * Holds the Tencent reward ad so onADLoad can show it; each call replaces it.
     */
    var rewardVideoAD: RewardVideoAD? = null

    /**
     * 激励视频广告 - 腾讯
     */
    private fun showTecentRewardVideoAD(activity: Activity, callback: ExpressADListener) {
        // onReward records the day's watch on LineDetailActivity, and onADClose reports onADClosed
        // only if that record exists, so a video closed before its reward yields no callback.
        rewardVideoAD = RewardVideoAD(activity, "YOUR_TENCENT_REWARD_VIDEO_POS_ID", object : RewardVideoADListener {

            override fun onReward(map: Map<String, Any>?) {
                MobclickAgent.onEvent(activity,"watch_integrated_ad")
                if (activity is LineDetailActivity){
                    activity.saveTodayWatchAd()
                }
            }

            override fun onADExpose() {
            }

            override fun onADShow() {
            }

            // Errors show a toast only on LineDetailActivity, and the callback is not told.
            override fun onError(adError: AdError?) {
                if (activity is LineDetailActivity){
                    activity.showAppToast("获取视频失败",0,UnitUtil.dp2px(activity,130f))
                }
            }

            override fun onADClick() {
            }

            override fun onVideoComplete() {
            }

            override fun onADClose() {
                if (activity is LineDetailActivity){
                    if(activity.isTodayWatchAd()){
                        callback.onADClosed()
                    }
                }
            }

            // The ad is shown as soon as it loads.
            override fun onADLoad() {
                rewardVideoAD?.showAD()
            }

            override fun onVideoCached() {
            }
        }, false)
        // loadAD starts the request, and the flow continues in onADLoad.
        rewardVideoAD?.loadAD()
    }

    fun showRewardVideoAD(activity: Activity,callback: ExpressADListener){
        // Dispatches on showRewardVideoAd: 0 goes to Tencent, 1 goes to TT, and -1 does nothing.
        when(showRewardVideoAd(activity)){
            0-> {
                showTecentRewardVideoAD(activity,callback)
            }
            1->{
                showTTRewardVideoAD(activity,callback)
            }
        }
    }

    /**
     * 显示头条的激励广告 纵向
     */
    private fun showTTRewardVideoAD(activity: Activity,callback: ExpressADListener) {
        // This reference is always null and only seeds the listener, which stores the loaded ad in
        // its own property.
        val rewardVideoAd: TTRewardVideoAd? = null
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadRewardVideoAd(AdSlot.Builder().setCodeId("YOUR_TT_REWARD_VIDEO_CODE_ID")
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth().toFloat(), ScreenUtils.getScreenHeight().toFloat())
                        .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                        .setRewardName("实时公交") // 奖励的名称
                        .setRewardAmount(1)  // 奖励的数量
                        .setUserID(DeviceUtils.getAndroidID())
                        .setOrientation(1) // 期望视频播放的方向：纵向
                        .build()
                    ,TTRewardVideoListener(rewardVideoAd, activity, callback))
    }

    /**
     * Shows the TT reward video as soon as it loads and records the reward on LineDetailActivity.
     */
    private class TTRewardVideoListener(private var rewardVideoAd: TTRewardVideoAd?, private val activity: Activity, private val callback: ExpressADListener) : TTAdNative.RewardVideoAdListener {
        /**
         * Load errors are ignored, so the caller hears nothing.
         */
        override fun onError(i: Int, s: String?) {}

        override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd?) {
            rewardVideoAd = ttRewardVideoAd
            rewardVideoAd?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                override fun onAdShow() {}

                override fun onAdVideoBarClick() {}

                override fun onAdClose() {
                    // Reports onADClosed only after a valid reward was saved today, matching the
                    // Tencent path.
                    if (activity is LineDetailActivity && activity.isTodayWatchAd()) {
                        callback.onADClosed()
                    }
                }

                override fun onVideoComplete() {}

                override fun onVideoError() {}

                override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {}

                override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                    // An invalid reward is ignored; a valid one logs the event and saves today's
                    // watch.
                    if (!isRewardValid) return
                    MobclickAgent.onEvent(activity, "watch_integrated_ad")
                    if (activity is LineDetailActivity) {
                        activity.saveTodayWatchAd()
                    }
                }

                override fun onSkippedVideo() {}
            })
            rewardVideoAd?.showRewardVideoAd(activity)
        }

        override fun onRewardVideoCached() {}

        override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd?) {}
    }
}
