package cn.zaltador.main.ui

import cn.zaltador.main.TestTime.pass

import android.os.Looper
import android.view.View
import android.widget.Button
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.ui.main.MainActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.io.File
import java.time.Duration

/** A returning user of the same version sees the own image splash ad from the remote config and can skip it. */
@RunWith(RobolectricTestRunner::class)
class SplashAdTest {
    @Before
    fun startBackendWithSplashAd() {
        // The sample data with its own splash ad switched on (default option 0), for this JVM only.
        val root = JsonParser.parseString(File("stubs/server/sample-data.json").readText()).asJsonObject
        val config = root.getAsJsonObject("online_config")
        // Pangle is the platform; with no city saved the own region image (AD_SPLASH_IMG) is tried first.
        config.addProperty("v15_AdDistinguish_Splash", "4")
        config.addProperty("splashAdPromote", "0")
        config.addProperty("splashAdPic0", "{base}/img/ad_splash.png")
        config.addProperty("splashAdUrl0", "{base}/page/ad.html")
        val data = File.createTempFile("sample-data", ".json").apply { writeText(root.toString()); deleteOnExit() }
        System.setProperty("citybus.sampleData", data.path)
        BackendServer.start()
    }

    private fun agreedBefore() {
        val app = RuntimeEnvironment.getApplication()
        SaveObjectUtils.saveObjectToFile(app, "privacy_agreement_version", 3)
        SaveObjectUtils.saveObjectToFile(app, "is_agree_privacy", true)
        AppPrefs.saveLastAppVerCode(App.appVerCode)
    }

    @Test
    fun ownSplashAdShowsAndSkipOpensHome() {
        agreedBefore()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        pass(2500)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.tv_AdTag).visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.vg_Splash).visibility)
        val skip = splash.findViewById<View>(R.id.btn_Skip)
        assertTrue("skip is enabled once the ad shows", skip.isEnabled)
        assertEquals(null, shadowOf(splash).nextStartedActivity)

        skip.performClick()
        pass(500)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    /** From Pangle (a city saved, which the own region image does not name): its ad shows with the skip countdown, then the home. */
    @Test
    fun pangleSplashAdShowsThenHome() {
        agreedBefore()
        AppPrefs.saveCurrCityC("青川")
        AppPrefs.saveCurrProvince("江岭")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        pass(2500)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.vg_Splash).visibility)
        assertTrue(splash.findViewById<Button>(R.id.btn_Skip).text.startsWith("跳过 "))
        pass(5000)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
