/*
 * Tests the news detail screen and the home feed rows that lead to it. Each test builds its screen
 * and lets the main looper run so requests can answer. It then checks views, view-model lists and
 * the intents the screen starts. The nested test destroys an inner detail while the outer one
 * stays alive.
 */
package cn.zaltador.main.ui.feed

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.TestTime.pass
import cn.zaltador.main.databinding.ItemListFeed1imgBinding
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.pojo.XiGuangFeed
import cn.zaltador.main.ui.main.MainActivity
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** A news item opens with its title, text and recommendations of the same category. */
@RunWith(RobolectricTestRunner::class)
class FeedDetailTest {
    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @Test
    fun detailShowsArticleAndRecommendations() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity::class.java).putExtra("id", "9001")
        val screen = Robolectric.buildActivity(FeedDetailActivity::class.java, intent).setup().get()
        var t = 0
        // Each round sleeps 10 ms of real time so background work can deliver, then advances the
        // main looper 50 ms; 60 rounds make 3000 ms of looper time.
        while (t < 3000) {
            Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); t += 50
        }
        assertEquals("青川地铁1号线客流创新高", screen.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("地铁1号线日客流突破二十万人次。", screen.findViewById<TextView>(R.id.tv).text.toString())
        assertTrue(screen.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount >= 1)
    }

    /** A recommendation opens another detail; back on the first one, its clicks still work. */
    @Test
    fun detailAnswersAfterNestedDetailCloses() {
        val app = RuntimeEnvironment.getApplication()
        val outer = Robolectric.buildActivity(FeedDetailActivity::class.java, Intent(app, FeedDetailActivity::class.java).putExtra("id", "9001")).setup().get()
        pass(3000)
        // The first XiGuangFeed in the detail's list is the recommendation reused below; with
        // none, first throws and the test fails here.
        val feed = outer.viewModel.list.first { it is XiGuangFeed } as XiGuangFeed
        val inner = Robolectric.buildActivity(FeedDetailActivity::class.java, Intent(app, FeedDetailActivity::class.java).putExtra("id", feed.id)).setup()
        pass(3000)
        // The inner detail is run through to destroy so the click below shows the outer screen
        // still answers afterwards.
        inner.pause().stop().destroy()
        // Clearing first means the intent read next can only come from the click below.
        shadowOf(outer).clearNextStartedActivities()
        outer.viewModel.onFeedItemClickListener.onFeedItemClick(feed)
        assertNotNull("the recommendation opens its detail", shadowOf(outer).nextStartedActivity)
        // the toolbar's back arrow
        val toolbar = outer.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue("the back arrow closes the detail", outer.isFinishing)
    }

    /** On the home: a feed row opens its detail and its "…" opens the menu, whose 不感兴趣 removes the row. */
    @Test
    fun homeFeedRowOpensDetailAndMenu() {
        AppPrefs.saveCurrCityE("qingchuan")
        AppPrefs.saveCurrCityC("青川")
        AppPrefs.saveIntro1Shown(true)
        OnlineConfigModule().checkOnlineConfig(RuntimeEnvironment.getApplication())
        pass(1000)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pass(3000)
        val feed = home.fragmentList[0]
        feed.viewModel.requestFeedAndAD(false)
        pass(2000)
        // The first row must be bound through ItemListFeed1imgBinding; any other layout makes
        // getBinding return null and the !! throw.
        val row = DataBindingUtil.getBinding<ItemListFeed1imgBinding>(feed.binding.rv.getChildAt(0))!!
        shadowOf(home).clearNextStartedActivities()
        // a finger on the row's title
        val at = android.graphics.Rect().also { row.tvTitle.getDrawingRect(it) }
        (row.root as android.view.ViewGroup).offsetDescendantRectToMyCoords(row.tvTitle, at)
        // The title rect, moved into the row root's coordinates, gives the point to touch; DOWN
        // then UP there make a click through the row's own touch handling.
        for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            row.root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        }
        // A View posts its click from ACTION_UP to the main looper, so idling runs it before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val detail = shadowOf(home).nextStartedActivity
        assertNotNull("the row opens its detail", detail)
        assertEquals("9001", detail.getStringExtra("id"))
        row.btnOperate.performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(menu.isShowing)
        // 不感兴趣 reports the row and removes it
        val rows = feed.binding.rv.adapter!!.itemCount
        (menu.contentView as android.widget.ListView).performItemClick(null, 0, 0)
        // A drop of exactly one shows that the first popup entry removed a single row.
        assertEquals(rows - 1, feed.binding.rv.adapter!!.itemCount)
    }
}
