/*
 * Opens the added-line detail screen with one AddLineRecord as its extra and reads the stop names
 * from the EditTexts in the go and back lists. The go list is expected in the order of the
 * record's last field, 火车站→人民广场→新村. The back list, shown after the back tab is tapped, is expected
 * to hold 新村 then 火车站.
 */
package cn.zaltador.main.ui.mine.account

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zaltador.main.R
import cn.zaltador.main.pojo.AddLineRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddLineDetailActivityTest {
    /** An added-line record shows its stops on the go tab, and the back tab shows the way back. */
    @Test
    fun recordShowsItsStopsBothWays() {
        val record = AddLineRecord("99路", "32", "青川", "新村→火车站", "qingchuan", "青川公交", "2026-12-17", "1", "", "",
            "7", "常规公交", "", "2元", "", "", "", "6:00-22:00", 0, 0, "", "火车站→人民广场→新村")
        val intent = Intent(RuntimeEnvironment.getApplication(), AddLineDetailActivity::class.java)
            .putExtra(AddLineRecord::class.java.simpleName, record)
        val activity = Robolectric.buildActivity(AddLineDetailActivity::class.java, intent).setup().get()
        assertEquals(listOf("火车站", "人民广场", "新村"), stops(activity.findViewById(R.id.goRv)))
        activity.findViewById<View>(R.id.backTv).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("新村", "火车站"), stops(activity.findViewById(R.id.backRv)))
    }

    private fun stops(rv: RecyclerView): List<String> {
        // Idles first, so work posted while the tab switched runs before layout.
        shadowOf(Looper.getMainLooper()).idle()
        // Exact 480×800 measure specs give the list a definite size, so its rows are bound as
        // children before they are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 800)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<EditText>(R.id.et).text.toString() }
    }
}
