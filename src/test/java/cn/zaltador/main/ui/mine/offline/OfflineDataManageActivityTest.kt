/*
 * Walks one flow across several screens. The home is built first; the intent from its offline menu
 * row builds the offline screen, whose city list page downloads 柳湾's package, and the prompt that
 * follows switches the home to offline. The same home then starts the transfer search, and the
 * search's started intent builds the plan screen. Each next screen is built from
 * shadowOf(previous).nextStartedActivity rather than started for real. row and texts find list
 * rows by the text under them.
 */
package cn.zaltador.main.ui.mine.offline

import cn.zaltador.main.TestTime.pass

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.ui.main.MainActivity
import cn.zaltador.main.ui.search.SearchTransferActivity
import cn.zaltador.main.ui.transfer.TransferPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer

/** City offline data: downloaded from the drawer's offline-data screen, the home goes offline, and a transfer is planned offline through the TQ library. */
@RunWith(RobolectricTestRunner::class)
class OfflineDataManageActivityTest {
    @Test
    fun downloadedCityIsPlannedOffline() {
        BackendServer.start()
        AppPrefs.saveCurrCityE("liuwan")
        AppPrefs.saveCurrCityC("柳湾")
        AppPrefs.saveIntro1Shown(true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass(3000)
        home.findViewById<View>(R.id.menu_OfflineData).performClick()
        pass(300)
        val offline = Robolectric.buildActivity(OfflineDataManageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        pass(1500)

        // the city list page: the row of 柳湾 opens the download sheet with its data package checked
        val pager = offline.findViewById<ViewPager>(R.id.vp)
        // Page 1 is selected, and the code takes child 1 of the pager as that page's view when
        // looking for its list.
        pager.currentItem = 1
        pass(300)
        val cities = (pager.getChildAt(1) as ViewGroup).findViewById<RecyclerView>(R.id.rv)
        row(cities, "柳湾").performClick()
        pass(600)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_Download).performClick()
        // Idling runs the pending fragment transaction, so the downloading dialog can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val downloading = offline.supportFragmentManager.findFragmentByTag("DownloadingDialog") as DialogFragment
        val progress = downloading.dialog!!.findViewById<ProgressBar>(R.id.pb_Downloading)
        pass(3000)
        // Progress 100 is expected once the download has finished.
        assertEquals(100, progress.progress)

        // asked whether to go offline for the current city: yes switches the home
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("是否切换到\"柳湾\"的离线状态", ask.findViewById<TextView>(R.id.tv_Content).text.toString())
        ask.findViewById<View>(R.id.btn_Positive).performClick()
        pass(300)
        assertFalse(AppPrefs.isOnline())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tvOnOfflineTip).visibility)

        // start and end found among the offline stops, then the plans come from TQ
        home.findViewById<View>(R.id.etStart).performClick()
        pass(300)
        val search = Robolectric.buildActivity(SearchTransferActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        pass(300)
        pick(search, R.id.etStart, "客运站")
        pick(search, R.id.etEnd, "柳湾医院")
        val plan = Robolectric.buildActivity(TransferPlanActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        pass(2000)
        val plans = plan.findViewById<RecyclerView>(R.id.rv)
        // Only the first plan's row is read; its tv_TakeName texts, in layout order, give the
        // lines taken: 1路 then 3路.
        val takes = texts(plans.getChildAt(0), R.id.tv_TakeName)
        assertEquals(listOf("1路", "3路"), takes)
    }

    /**
     * Types the name, waits, then taps the row showing exactly that text, so the search screen
     * takes it as the start or the end.
     */
    private fun pick(search: Activity, field: Int, name: String) {
        search.findViewById<EditText>(field).setText(name)
        pass(1000)
        row(search.findViewById(R.id.rv), name).performClick()
        pass(300)
    }

    /**
     * Scans only the children currently laid out. Passing id 0 to texts gathers every TextView, so
     * a row matches when any of its texts equals name. When none matches, the error names the
     * missing row.
     */
    private fun row(list: RecyclerView, name: String): View {
        for (i in 0 until list.childCount) {
            if (texts(list.getChildAt(i), 0).contains(name)) return list.getChildAt(i)
        }
        throw AssertionError("no row $name")
    }

    /** The texts of the TextViews under v (with the given id, or all when 0). */
    private fun texts(v: View, id: Int): List<String> = when {
        // A TextView counts when id is 0 or equals its id. Groups are walked depth-first in child
        // order, so texts come out in layout order.
        v is TextView && (id == 0 || v.id == id) -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) }
        else -> emptyList()
    }
}
