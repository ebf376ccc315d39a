package cn.zaltador.main.ui.mine.account

import android.content.Intent
import android.widget.TextView
import cn.zaltador.main.R
import cn.zaltador.main.pojo.HistoricalCorrection
import cn.zaltador.main.pojo.HistoricalCorrectionLine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CorrectionDetailActiivityTest {
    /** A correction's detail shows its line, state and reason above the stops (filling the stops leaves them in place). */
    @Test
    fun detailShowsTheCorrectionAboveItsStops() {
        // A single empty line value is passed for both line fields that carry no stops.
        val none = HistoricalCorrectionLine(arrayOf(), null)
        val correction = HistoricalCorrection("qingchuan-1", "1路", "6:00|22:00", "", "", "", "", "2026-12-17", "", "青川", "", "站点有误",
            "qingchuan", "", "", HistoricalCorrectionLine(arrayOf("火车站", "人民广场"), null), none, none, "0", "0")
        val intent = Intent(RuntimeEnvironment.getApplication(), CorrectionDetailActiivity::class.java)
            .putExtra(HistoricalCorrection::class.java.simpleName, correction)
        val activity = Robolectric.buildActivity(CorrectionDetailActiivity::class.java, intent).setup().get()
        assertEquals("纠错线路：青川·1路", activity.findViewById<TextView>(R.id.tvLineName)?.text?.toString())
        assertEquals("纠错状态：审核中", activity.findViewById<TextView>(R.id.tvStatus)?.text?.toString())
        assertEquals("站点有误", activity.findViewById<TextView>(R.id.tvChangeReason)?.text?.toString())
        assertEquals(2, activity.findViewById<android.view.ViewGroup>(R.id.layout_LineStation).childCount)
    }
}
