/*
 * Builds the arrival-alarm chooser with two stops passed as an extra, taps rows and the add
 * button, then waits for the alarm list to be started and checks the alarms stored through
 * ArriveNotifyDBHelper. Both tests use the same helper instance and its stored rows, so the second
 * test deletes every alarm it finds before its assertion.
 */
package cn.zaltador.main.ui.mine

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import cn.zaltador.main.R
import cn.zaltador.main.common.db.ArriveNotifyDBHelper
import cn.zaltador.main.pojo.LineDetailStation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ArriveNotifyChooseActivityTest {
    /** A stop picked in the chooser's list becomes an arrival alarm and the alarm list opens. */
    @Test
    fun pickedStopBecomesAnAlarm() {
        val activity = chooser()
        shadowOf(Looper.getMainLooper()).idle()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        rv.measure(0, 0)
        rv.layout(0, 0, 480, 800)
        // Row 1 is the second stop, 柳湾中学, so that is the only name expected in the store.
        rv.getChildAt(1).performClick()
        activity.findViewById<android.view.View>(R.id.btnAdd).performClick()
        var next: Intent? = null
        // Polls for up to five seconds, advancing the main looper 50 ms at a time and sleeping so
        // work on other threads can finish, until some activity has been started.
        val end = System.currentTimeMillis() + 5_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals(ArriveNotifyActivity::class.java.name, next?.component?.className)
        assertEquals(listOf("柳湾中学"), ArriveNotifyDBHelper.getInstance(activity).getAll().map { it.name })
    }

    /** Two stops picked together become two alarms, and the alarm list opens once. */
    @Test
    fun twoPickedStopsOpenTheAlarmListOnce() {
        val activity = chooser()
        val db = ArriveNotifyDBHelper.getInstance(activity)
        // Counts the alarms already stored, so the wait below looks for two new rows rather than a
        // fixed total: with 1 before, it waits for 3.
        val before = db.getAll().size
        shadowOf(Looper.getMainLooper()).idle()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        rv.measure(0, 0)
        rv.layout(0, 0, 480, 800)
        rv.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        rv.getChildAt(1).performClick()
        activity.findViewById<android.view.View>(R.id.btnAdd).performClick()
        val end = System.currentTimeMillis() + 5_000
        while (db.getAll().size < before + 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // Once both rows exist, a further 500 ms lets any second start be queued, so a duplicate
        // would show up in started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // nextStartedActivity removes one intent per call and returns null when none is left,
        // which ends the sequence, so the list holds every start.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        db.getAll().forEach { db.delete(it.id) } // the helper outlives the test: the other case counts its own alarms
        assertEquals(listOf(ArriveNotifyActivity::class.java.name), started.map { it.component?.className })
    }

    /** The chooser started with two stops of a line. */
    private fun chooser(): ArriveNotifyChooseActivity {
        val stops = arrayListOf(
            LineDetailStation("1", "客运站", "101.7001", "36.5001", "s1", null, "", false, false, 0, null),
            LineDetailStation("2", "柳湾中学", "101.7102", "36.5102", "s2", null, "", false, false, 0, null))
        val intent = Intent(RuntimeEnvironment.getApplication(), ArriveNotifyChooseActivity::class.java)
            .putExtra(LineDetailStation::class.java.simpleName, stops)
        // setup() creates, starts and resumes the activity, so the list is bound from the extra
        // before the test looks for rows.
        return Robolectric.buildActivity(ArriveNotifyChooseActivity::class.java, intent).setup().get()
    }
}
