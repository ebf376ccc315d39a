/*
 * Tests the line detail screen for 1路 with the current city saved before each test. Standard
 * output is teed into a buffer so the favourite test can read the printed SMS code and sign in;
 * the reward-video tests fix the time through standin.time, which the After step clears while
 * restoring System.out. The local pass helper polls a condition while driving the main looper,
 * await builds on it for Rx observables, and watchRewardVideoAndCountBuses serves both
 * reward-video tests.
 */
package cn.zaltador.main.ui.line.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserResponseApiResultHandler
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.OnlineConfig
import cn.zaltador.main.pojo.UserInfo
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration

/** On the line screen: favourites and real-time buses. */
@RunWith(RobolectricTestRunner::class)
class LineDetailFavouriteTest {
    private val printed = ByteArrayOutputStream()
    private lateinit var out: PrintStream

    @Before
    fun start() {
        BackendServer.start()
        AppPrefs.Companion.saveCurrCityE("qingchuan")
        AppPrefs.Companion.saveCurrCityC("青川")
        out = System.out
        // Each byte goes both to the original stream and to printed, so output still shows while
        // the test can search it.
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                out.write(b)
                printed.write(b)
            }
        }, true))
    }

    @After
    fun restoreOut() {
        System.setOut(out)
        System.clearProperty("standin.time")
    }

    /** Signed in, the favourite button adds the line to the account's favourites and takes it off again. */
    @Test
    fun favouriteButtonAddsAndRemovesTheLine() {
        val phone = "13900007777"
        val users = UserApiModule()
        await(users.requestAuthCode(phone, "免密码登录", null, null, UserApiNoResultHandler()))
        // The last match wins, so a code printed earlier in this JVM for the same phone is passed
        // over; no match makes last throw.
        val code = Regex("SMS code for $phone \\([^)]*\\): (\\d+)").findAll(printed.toString()).last().groupValues[1]
        val (uid, sid) = await(users.signIn(phone, "2", null, code, UserResponseApiResultHandler()))
        SaveObjectUtils.saveObjToCache(RuntimeEnvironment.getApplication(), "UserInfo", UserInfo(sid, uid))

        val intent = Intent(RuntimeEnvironment.getApplication(), LineDetailActivity::class.java)
                .putExtra(Line::class.java.simpleName, Line("1路", "qingchuan-1"))
        val activity = Robolectric.buildActivity(LineDetailActivity::class.java, intent).setup().get()
        pass { activity.viewModel.lineDetail != null }
        val favourite = activity.findViewById<View>(R.id.tv_Favourite)

        favourite.performClick()
        // The click must create a type 1 favourite, and the list check then shows it is the only
        // favourite on the account.
        pass { FavouriteModule().isFavourite("qingchuan-1", 1) != null }
        assertNotNull(FavouriteModule().isFavourite("qingchuan-1", 1))
        assertEquals(listOf(1), FavouriteModule().getFavourite().map { it.favType })

        pass(600) // past the button's double-tap guard
        favourite.performClick()
        pass { FavouriteModule().isFavourite("qingchuan-1", 1) == null }
        assertNull(FavouriteModule().isFavourite("qingchuan-1", 1))
    }

    /** The reward video unlocks the real-time buses; each bus on the road shows once (at 08:00 two buses run on 1路). */
    @Test
    fun rewardVideoUnlocksTheRealtimeBuses() {
        System.setProperty("standin.time", "08:00")
        OnlineConfigModule().checkOnlineConfig(RuntimeEnvironment.getApplication())
        pass { OnlineConfigModule.hasOnlineConfig(RuntimeEnvironment.getApplication()) }
        val intent = Intent(RuntimeEnvironment.getApplication(), LineDetailActivity::class.java)
                .putExtra(Line::class.java.simpleName, Line("1路", "qingchuan-1"))
        assertEquals(2, watchRewardVideoAndCountBuses(intent))
    }

    /** With Pangle's reward video: watched to its end and closed, it unlocks the real-time buses too. */
    @Test
    fun pangleRewardVideoUnlocksTheRealtimeBuses() {
        System.setProperty("standin.time", "08:00")
        val app = RuntimeEnvironment.getApplication()
        OnlineConfigModule().checkOnlineConfig(app)
        pass { OnlineConfigModule.hasOnlineConfig(app) }
        @Suppress("UNCHECKED_CAST")
        val config = HashMap(SaveObjectUtils.getObjectFromCache(app, OnlineConfig::class.java.simpleName) as Map<String, String>)
        config["IncentiveVideo_Ad_Channel"] = "1"
        SaveObjectUtils.saveObjToCache(app, OnlineConfig::class.java.simpleName, config)
        val intent = Intent(app, LineDetailActivity::class.java)
                .putExtra(Line::class.java.simpleName, Line("1路", "qingchuan-1"))
        assertEquals(2, watchRewardVideoAndCountBuses(intent))
    }

    /** Real-time data listing fewer stations than the line's own list draws the rows without a crash. */
    @Test
    fun realtimeDataWithFewerStationsDrawsTheLine() {
        System.setProperty("standin.time", "08:00")
        val app = RuntimeEnvironment.getApplication()
        OnlineConfigModule().checkOnlineConfig(app)
        pass { OnlineConfigModule.hasOnlineConfig(app) }
        val intent = Intent(app, LineDetailActivity::class.java)
                .putExtra(Line::class.java.simpleName, Line("1路", "qingchuan-1"))
        val activity = Robolectric.buildActivity(LineDetailActivity::class.java, intent).setup().get()
        // Marking today's ad as watched takes the place of the reward video used in the other two
        // tests.
        activity.saveTodayWatchAd()
        pass { activity.viewModel.lineDetail != null }
        activity.viewModel.requestRealtimeBus()
        pass { activity.viewModel.realtimeBus != null }
        val realtimeBus = activity.viewModel.realtimeBus!!
        // Keeps only the first two real-time stations, fewer than the line lists, while the line's
        // own station list stays whole.
        activity.viewModel.realtimeBus = realtimeBus.copy(stations = realtimeBus.stations.take(2))
        val stations = activity.viewModel.getDirectionStations()!!
        activity.setLineStation(stations, null, stations.last().tName, 1)
        // One child per direction station plus one more: with 10 stations the layout must hold 11
        // children.
        assertEquals(stations.size + 1, activity.findViewById<ViewGroup>(R.id.layout_LineStation).childCount)
    }

    /**
     * Subscribes a TestObserver and polls up to 5000 ms of looper time; an error fails
     * assertNoErrors, and a timeout with no value makes values()[0] throw.
     */
    private fun <T> await(o: Observable<T>): T {
        val t = o.test()
        pass { t.valueCount() > 0 || t.errorCount() > 0 }
        t.assertNoErrors()
        return t.values()[0]
    }

    /**
     * Each round sleeps 10 ms of real time and advances the main looper 50 ms, counting looper
     * time only; it stops early once until is true and returns silently on timeout, so the
     * caller's assertion fails instead. With ms = 600 that is 12 rounds.
     */
    private fun pass(ms: Long = 5000, until: () -> Boolean = { false }) {
        var t = 0L
        while (t < ms && !until()) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            t += 50
        }
    }

    /** Starts the line screen, watches the reward video to its end, closes it and counts the bus icons shown. */
    private fun watchRewardVideoAndCountBuses(intent: Intent): Int {
        val activity = Robolectric.buildActivity(LineDetailActivity::class.java, intent).setup().get()
        val unlock = activity.findViewById<View>(R.id.lottieView)
        pass { unlock.visibility == View.VISIBLE }
        unlock.performClick()
        pass(4000) // the reward video plays to its end
        // The newest dialog is closed after the video, and only then are the bus icons counted.
        ShadowDialog.getLatestDialog().dismiss()
        val cars = activity.findViewById<ViewGroup>(R.id.layout_Car)
        // For each child of layout_Car, counts which of its two icon views are visible; a child
        // lacking one gives null, which is not VISIBLE. As a lambda it recounts on every call.
        val icons = { (0 until cars.childCount).sumOf { i -> listOf(R.id.iv_BusStation, R.id.iv_BusLine).count { cars.getChildAt(i).findViewById<View>(it)?.visibility == View.VISIBLE } } }
        // The count is read right after the first icon appears, so icons drawn later would be
        // missed.
        pass { icons() > 0 }
        return icons()
    }
}
