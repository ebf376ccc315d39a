/*
 * Fetches transfer plans between two sample stops from BackendServer through BusApiModule, then
 * opens the detail screen at the second plan. It checks that plan's step rows, its boarding and
 * alighting rows and the map menu. The second test goes through the plan list screen instead and
 * checks that tapping a row opens the plan at the same index. Each test first starts the backend
 * and saves qingchuan as the current city.
 */
package cn.zaltador.main.ui.transfer

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.TransferDetailPlan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.time.Duration

/** On the detail screen: the plan tapped in the list is shown step by step, from its start to its end, and on the map. */
@RunWith(RobolectricTestRunner::class)
class TransferDetailActivityTest {
    @Test
    fun tappedPlanIsShownStepByStep() {
        BackendServer.start()
        AppPrefs.Companion.saveCurrCityE("qingchuan")
        AppPrefs.Companion.saveCurrCityC("青川")
        val start = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, Station(zhan = "火车站", code = "qingchuan-z101"))
        val end = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, Station(zhan = "科技园", code = "qingchuan-z105"))
        // test() subscribes a TestObserver. The loop below sleeps 10 ms and drains the main looper
        // up to 200 times, about 2 s, until a value or an error arrives.
        val result = BusApiModule().searchTransfer(true, "qingchuan", start, end, false, BusApiResultMapper()).test()
        for (i in 0 until 200) {
            if (result.valueCount() > 0 || result.errorCount() > 0) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If the search failed or never answered, values() is empty and this line throws instead
        // of asserting.
        val plans = result.values()[0]!!.lessTimeList!!
        // At least two plans are needed because the screen is opened at index 1.
        assertTrue(plans.size > 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), TransferDetailActivity::class.java)
                .putExtra("PlanIndex", 1)
                .putExtra("PlanList", plans.toTypedArray<TransferDetailPlan>())
        val activity = Robolectric.buildActivity(TransferDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(1, activity.findViewById<ViewPager>(R.id.vp).currentItem)
        val steps = activity.findViewById<ViewGroup>(R.id.layout_TransferDetail)
        // Only rows that have a tv_Name are collected, so the first and last such rows must be the
        // start and end rows.
        val names = (0 until steps.childCount).mapNotNull { steps.getChildAt(it).findViewById<TextView>(R.id.tv_Name)?.text?.toString() }
        assertEquals("起点（火车站）", names.first())
        assertEquals("终点（科技园）", names.last())
        // one boarding row per ride of the plan
        val rides = plans[1].lines.count { it[0].type == 1 }
        assertEquals(rides, (0 until steps.childCount).count { steps.getChildAt(it).findViewById<TextView>(R.id.tv_GetOn) != null })
        // its ride (地铁1号线) gets off at the end, and the map finds the metro line's route
        val getOff = (0 until steps.childCount).map { steps.getChildAt(it) }.last { it.findViewById<TextView>(R.id.tv_GetDown) != null }
        assertEquals("科技园 地铁站", getOff.findViewById<TextView>(R.id.tv_StationName).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The second idle gives the map's route lookup time before the menu item is checked.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_Map).isEnabled)
    }

    @Test
    fun planTappedBelowTheEmptiedAdSlotOpensThatPlan() {
        BackendServer.start()
        AppPrefs.Companion.saveCurrCityE("qingchuan")
        AppPrefs.Companion.saveCurrCityC("青川")
        val start = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, Station(zhan = "火车站", code = "qingchuan-z101"))
        val end = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, Station(zhan = "科技园", code = "qingchuan-z105"))
        val intent = Intent(RuntimeEnvironment.getApplication(), TransferPlanActivity::class.java)
                .putExtra("Start", start).putExtra("End", end)
        val activity = Robolectric.buildActivity(TransferPlanActivity::class.java, intent).setup().get()
        // more than three plans: the ad slot sits at row 2, and with no ad it is removed again
        cn.zaltador.main.TestTime.pass(3000)
        val list = activity.findViewById<ViewPager>(R.id.vp).getChildAt(0).findViewById<RecyclerView>(R.id.rv)
        assertEquals(5, list.adapter!!.itemCount)
        // Scrolling to row 4 makes row 3 laid out. findViewHolderForAdapterPosition gives null for
        // a row that has no bound view.
        list.scrollToPosition(4)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        (list.findViewHolderForAdapterPosition(3)!!.itemView as ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Adapter row 3 must open plan 3; a result of -1 would mean no PlanIndex extra was sent.
        assertEquals(3, shadowOf(activity).nextStartedActivity.getIntExtra("PlanIndex", -1))
    }
}
