package cn.zaltador.main.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import cn.zaltador.main.R
import cn.zaltador.main.common.db.ArriveNotifyDBHelper
import cn.zaltador.main.pojo.ArriveNotify
import cn.zaltador.main.ui.mine.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * With an alarm switched on for a stop near the reported position (by default 23.1020,113.3040 in the
 * sample city), the service that watches the location rings: it posts a notice and broadcasts the stop, which the
 * screen behind shows as a banner.
 */
@RunWith(RobolectricTestRunner::class)
class ArriveAlarmServiceTest {
    @Test
    fun stopWithinTheDistanceRaisesTheNotice() {
        val app = RuntimeEnvironment.getApplication()
        val db = ArriveNotifyDBHelper.getInstance(app)
        db.add(ArriveNotify(name = "近站", distance = 500, state = 1, lat = 23.1030, lng = 113.3040))
        db.add(ArriveNotify(name = "远站", distance = 500, state = 1, lat = 23.2000, lng = 113.4000))
        val behind = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        Robolectric.buildService(ArriveAlarmService::class.java, Intent("arrive_notify_refresh")).create().startCommand(0, 1)
        Thread.sleep(300) // the switched-on list is read off the main thread; the first fix comes 100 ms later
        for (i in 0 until 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        // Besides the service's own foreground notice, one notice: the stop in range.
        val titles = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
                .map { shadowOf(it).contentTitle?.toString() }
        assertTrue(titles.contains("近站"))
        assertTrue(!titles.contains("远站"))
        val broadcast = shadowOf(app).broadcastIntents.last { it.action == "arrive_notify" }
        @Suppress("UNCHECKED_CAST")
        val inRange = broadcast.getSerializableExtra("arrive_notify_list") as Collection<ArriveNotify>
        assertTrue(inRange.map { it.name } == listOf("近站"))
        // the screen behind shows the stop's banner over its content
        assertEquals("近站", behind.window.decorView.findViewById<TextView>(R.id.promptTv).text.toString())
    }

    /** Two stops in range, then the position moves so that one of them is out of range: only its notice goes. */
    @Test
    fun stopThatLeavesTheDistanceLosesItsNotice() {
        val app = RuntimeEnvironment.getApplication()
        val db = ArriveNotifyDBHelper.getInstance(app)
        db.getAll().forEach { db.delete(it.id) }
        db.add(ArriveNotify(name = "近站", distance = 500, state = 1, lat = 23.1030, lng = 113.3040))
        db.add(ArriveNotify(name = "北站", distance = 500, state = 1, lat = 23.1050, lng = 113.3040))
        val nm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        Robolectric.buildService(ArriveAlarmService::class.java, Intent("arrive_notify_refresh")).create().startCommand(0, 1)
        Thread.sleep(300)
        for (i in 0 until 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(nm.allNotifications.map { shadowOf(it).contentTitle?.toString() }.containsAll(listOf("近站", "北站")))

        // 445 m from 近站 (still within 500 m), 667 m from 北站
        System.setProperty("citybus.location", "23.0990,113.3040")
        try {
            for (i in 0 until 100) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        } finally {
            System.clearProperty("citybus.location")
            db.getAll().forEach { db.delete(it.id) }
        }
        val titles = nm.allNotifications.map { shadowOf(it).contentTitle?.toString() }
        assertTrue(titles.contains("近站"))
        assertTrue(!titles.contains("北站"))
    }

    /** With no alarm switched on, the first fix stops locating and the service, while the fix is being handed out. */
    @Test
    fun noAlarmOnStopsTheServiceAtTheFirstFix() {
        val controller = Robolectric.buildService(ArriveAlarmService::class.java, Intent("arrive_notify_refresh")).create()
        controller.startCommand(0, 1)
        for (i in 0 until 30) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
