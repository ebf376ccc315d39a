/*
 * Drives ADModule's splash, banner and own pop-up ads under Robolectric and checks which of them
 * come through for different cached settings. Each test changes the shared config map. The
 * splashAd and bannerAd helpers write that map into the cache under OnlineConfig's simple class
 * name just before building a fresh TestActivity, so a change made between two helper calls is
 * seen by the next call. The helpers turn listener callbacks into a string the tests compare, and
 * they read it right after the show call returns, so only callbacks made during that call count.
 */
package cn.zaltador.main.module

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.pojo.OnlineConfig
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.test.TestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ad removal rules (account without ads, channel kill list), a city-targeted own splash ad and the default own pop-up ad. */
@RunWith(RobolectricTestRunner::class)
class ADModuleRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Setting keys and values the helpers cache as the online config; JUnit 4 builds a new test
     * object for each test method, so every test starts from an empty map plus what ownAdsOn puts
     * in.
     */
    private val config = HashMap<String, String>()

    @Before
    fun ownAdsOn() {
        // Turns on the splash and banner ads and gives the own splash ad under suffix 0 and the
        // banner a picture and a link; tests add or override keys on top of this.
        config["v15_is_show_ad_kp"] = "1"
        config["v15_AdDistinguish_Splash"] = "3"
        config["splashAdPromote"] = "0"
        config["splashAdPic0"] = "http://127.0.0.1/img/ad.png"
        config["splashAdUrl0"] = "http://127.0.0.1/page/ad.html"
        config["v15_is_show_ad_banner"] = "1"
        config["v15_AdDistinguish_Banner"] = "3"
        config["banner_Ad_Pic"] = "http://127.0.0.1/img/banner.png"
        config["banner_Ad_Url"] = "http://127.0.0.1/page/ad.html"
    }

    /** What the splash ad told its listener: "present" or "none". */
    private fun splashAd(): String {
        // Caching here rather than in ownAdsOn lets a test change config between two calls and
        // have the next activity see it.
        SaveObjectUtils.saveObjToCache(app, OnlineConfig::class.java.simpleName, config)
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val splash = LayoutInflater.from(activity).inflate(R.layout.activity_splash, null)
        // Stays empty if neither onADPresent nor onNoAd runs before showSplashAd returns, and that
        // fails every assertEquals made on it.
        var told = ""
        ADModule().showSplashAd(activity, splash.findViewById<ViewGroup>(R.id.vg_AdContainer),
            splash.findViewById<Button>(R.id.btn_Skip), object : ADModule.SplashAdListener {
                override fun onSkip() {}
                override fun onClickedAd() {}
                override fun onADPresent() { told = "present" }
                override fun onNoAd() { told = "none" }
            })
        return told
    }

    /**
     * Like splashAd but for the banner; it starts at "shown" because only onNoAD changes it, so a
     * banner that gets no callback counts as shown.
     */
    private fun bannerAd(): String {
        SaveObjectUtils.saveObjToCache(app, OnlineConfig::class.java.simpleName, config)
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val banner = LayoutInflater.from(activity).inflate(R.layout.layout_ad_banner_container, null) as ViewGroup
        var told = "shown"
        ADModule().showBannerAD(activity, banner, object : ADModule.BannerADListener {
            override fun onAdClose() {}
            override fun onADReceiv() {}
            override fun onNoAD() { told = "none" }
        }, "test")
        return told
    }

    @Test
    fun ownAdsShowWithoutRemoval() {
        assertEquals("present", splashAd())
        assertEquals("shown", bannerAd())
    }

    @Test
    fun accountWithoutAdsSeesNone() {
        // Caches a signed-in user flagged isHideAdv under the key "UserInfo", after which both the
        // splash and the banner must report none.
        SaveObjectUtils.saveObjToCache(app, "UserInfo", UserInfo(sid = "s1", id = "7", isHideAdv = true))
        assertEquals("none", splashAd())
        assertEquals("none", bannerAd())
    }

    @Test
    fun killListRemovesAdsOfThisChannelAndVersionOnly() {
        // Comma-separated channel_version entries; the two lists differ only in the last entry,
        // and only the list that holds official_15.3.47 removes the ads.
        config["AdKill"] = "other_15.3.47,official_15.3.46"
        assertEquals("present", splashAd())
        config["AdKill"] = "other_15.3.47,official_15.3.47"
        assertEquals("none", splashAd())
        assertEquals("none", bannerAd())
    }

    @Test
    fun citySplashAdShowsOnlyInItsCity() {
        // Points the splash at suffix 2 and limits that ad to the city list "liuwan,"; the current
        // city saved through AppPrefs decides, none for qingchuan and the ad for liuwan.
        config["splashAdPromote"] = "2"
        config["splashAdPic2"] = "http://127.0.0.1/img/ad2.png"
        config["splashAdUrl2"] = "http://127.0.0.1/page/ad2.html"
        config["splashAdCity2"] = "liuwan,"
        AppPrefs.saveCurrCityE("qingchuan")
        assertEquals("none", splashAd())
        AppPrefs.saveCurrCityE("liuwan")
        assertEquals("present", splashAd())
    }

    @Test
    fun defaultPopAdShowsInAnyCity() {
        // The pop-up keys set here carry no city list, so the current city of qingchuan must not
        // stop it.
        AppPrefs.saveCurrCityE("qingchuan")
        config["popAdPromote"] = "0"
        config["popAdPic0"] = "http://127.0.0.1/img/pop.png"
        config["popAdUrl0"] = "http://127.0.0.1/page/pop.html"
        // Cached directly because this test calls neither helper.
        SaveObjectUtils.saveObjToCache(app, OnlineConfig::class.java.simpleName, config)
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        ADModule().showSelfInterstitialAd(activity)
        // Runs pending fragment transactions now so that findFragmentByTag can see a fragment
        // tagged "AD" added by showSelfInterstitialAd.
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("AD"))
    }
}
