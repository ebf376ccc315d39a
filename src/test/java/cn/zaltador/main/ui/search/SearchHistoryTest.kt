/*
 * Runs the station-and-line search and the transfer search with the backend started and 青川 saved
 * as the current city before each test. Tests type into the search field or call the view model
 * directly. The list is read through its BindingRecyclerViewAdapter items rather than its views,
 * and waitForRow is used when a row's view must be clicked. Stored history is read back through
 * HistoryModule to check what was saved and what was cleared.
 */
package cn.zaltador.main.ui.search

import cn.zaltador.main.TestTime.pass

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.module.HistoryModule
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.transfer.TransferPlanActivity
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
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
import java.time.Duration

/** Through the search screens: what is searched is kept in history, listed again and cleared. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    @Before
    fun start() {
        BackendServer.start()
        AppPrefs.Companion.saveCurrCityE("qingchuan")
        AppPrefs.Companion.saveCurrCityC("青川")
    }

    @Test
    fun openedLineIsListedInHistoryUntilCleared() {
        val activity = Robolectric.buildActivity(SearchStationLineActivity::class.java).setup().get()
        val search = activity.findViewById<EditText>(R.id.et_Search)
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        search.setText("1")
        val line = waitForRow(list) { it is SearchResult && it.line?.busw == "1路" && !it.isHistory }
        line.performClick()
        pass(600)
        assertEquals(LineDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Emptying the field lists history instead of search results; the history row for 1路 is
        // expected there after the line was opened.
        search.setText("")
        waitForRow(list) { it is SearchResult && it.isHistory && it.line?.busw == "1路" }
        // the row under the history clears it all
        waitForRow(list) { it == "清空历史记录" }.performClick()
        pass(600)
        assertTrue(items(list).none { it is SearchResult && it.isHistory })
        // The stored history must be empty too, not just the rows on screen.
        assertTrue(HistoryModule.getHistory(AppPrefs.currCityE, 1, 2).isEmpty())
    }

    /** A transfer searched from the transfer search screen is kept in the transfer history that the home panel lists. */
    @Test
    fun searchedTransferIsKeptInTransferHistory() {
        val start = SearchResult(resultType = SearchResult.Companion.RESULT_TYPE.BD_STATION, name = "火车站", lng = 113.3, lat = 23.1)
        // With Start given, tapping the current-location row completes the pair, so the stored
        // history title reads start→我的位置.
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchTransferActivity::class.java).putExtra("Start", start).putExtra("SetWhich", 2)
        val activity = Robolectric.buildActivity(SearchTransferActivity::class.java, intent).setup().get()
        pass(1000)
        activity.findViewById<View>(R.id.layout_CurrLocation).performClick()
        pass(600)
        assertEquals(TransferPlanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(listOf("火车站→我的位置"), HistoryModule.getHistory(AppPrefs.currCityE, 3).map { it.title })
    }

    /** On opening, the transfer search lists each saved start and end once (it loads the history twice). */
    @Test
    fun transferSearchListsEachSavedPointOnce() {
        val names = listOf("火车站", "科技园", "人民广场", "青川大学")
        for (name in names) {
            HistoryModule.addHistory(SearchResult(resultType = SearchResult.Companion.RESULT_TYPE.BD_STATION, name = name, lng = 113.3, lat = 23.1))
        }
        val activity = Robolectric.buildActivity(SearchTransferActivity::class.java).setup().get()
        pass(1000)
        val listed = items(activity.findViewById(R.id.rv))
        // Both sides are sorted because only membership counts: each of the four names must appear
        // exactly once, and a doubled load would list eight.
        assertEquals(names.sorted(), listed.filterIsInstance<SearchResult>().map { it.resultName }.sorted())
        // The clear-history entry must come after all saved points.
        assertEquals(SearchTransferViewModel.CLEAN_HISTORY, listed.last())
    }

    /** A second keyword searched before the first one's stations arrive lists only its own stations. */
    @Test
    fun transferSearchListsOnlyTheLastKeywordsStations() {
        val activity = Robolectric.buildActivity(SearchTransferActivity::class.java).setup().get()
        pass(1000)
        // Both searches are issued before either answer is handled, so the first keyword's answer,
        // if it arrives later, must not add its stations.
        activity.viewModel.searchSeation("火车站")
        activity.viewModel.searchSeation("科技园")
        pass(1000)
        val stations = items(activity.findViewById(R.id.rv)).filterIsInstance<SearchResult>()
                .filter { it.resultType == SearchResult.Companion.RESULT_TYPE.STATION }
        assertEquals(listOf("科技园"), stations.map { it.resultName })
    }

    @Suppress("UNCHECKED_CAST")
    private fun items(list: RecyclerView): List<Any> {
        // Reads the bound items from the adapter, including those without a view yet; the
        // unchecked cast relies on the list using BindingRecyclerViewAdapter.
        val adapter = list.adapter as BindingRecyclerViewAdapter<Any>
        return (0 until adapter.itemCount).map { adapter.getAdapterItem(it) }
    }

    /** The row view of the first item that matches, once the list shows it. */
    private fun waitForRow(list: RecyclerView, match: (Any) -> Boolean): View {
        // Tries up to 200 times with pass(50) between tries. A matching item that has no view
        // holder yet, because it is not laid out or is off screen, keeps the loop waiting.
        for (i in 0 until 200) {
            val index = if (list.adapter == null) -1 else items(list).indexOfFirst(match)
            val holder = if (index >= 0) list.findViewHolderForAdapterPosition(index) else null
            if (holder != null) return holder.itemView
            pass(50)
        }
        // The failure message lists the items present, or says that no adapter was set.
        throw AssertionError("no such row: " + (if (list.adapter == null) "no adapter" else items(list).toString()))
    }

}
