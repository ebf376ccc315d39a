/*
 * Runs the message screen against the backend started before each test, with the current city
 * saved in AppPrefs first. It reads the view model's list and banner, then lays out the
 * RecyclerView by hand to reach a row's view. It clicks the row titled 青川1路线路调整 and checks the
 * started detail screen's intent and that the message is now marked read.
 */
package cn.zaltador.main.ui.message

import cn.zaltador.main.TestTime.pass

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.pojo.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.time.Duration

/** The message screen lists the city's messages under the banner, and a tapped message opens the screen of its type. */
@RunWith(RobolectricTestRunner::class)
class MessageScreenTest {
    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @Test
    fun cityMessagesListedAndTapOpensDetail() {
        // The city is saved before the activity is built, so the screen's first load sees it.
        AppPrefs.saveCurrCityE("qingchuan")
        AppPrefs.saveCurrCityC("青川")
        val screen = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        pass(2000)
        // The list holds other items besides messages, so only Message entries are compared.
        val titles = screen.viewModel.list.filterIsInstance<Message>().map { it.title }
        assertEquals(listOf("青川1路线路调整", "冬季运营时间调整"), titles)
        assertEquals(1, screen.viewModel.listBanner.size)

        val rv = screen.findViewById<RecyclerView>(R.id.rv)
        // Measuring and laying out by hand binds the visible rows, so getChildAt can find them.
        rv.measure(0, 0); rv.layout(0, 0, 480, 800)
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle)?.text == "青川1路线路调整" }
        row.performClick()
        pass(600)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, next.component!!.className)
        assertEquals("1", (next.getSerializableExtra(Message::class.java.simpleName) as Message).id)
        assertTrue("a read message is marked read", screen.viewModel.list.filterIsInstance<Message>().first { it.id == "1" }.read)
    }
}
