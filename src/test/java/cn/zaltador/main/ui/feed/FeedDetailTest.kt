package cn.zaltador.main.ui.feed

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zaltador.main.R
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

/** J29: a news item opens with its title, text and recommendations of the same category. */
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
        while (t < 3000) {
            Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); t += 50
        }
        assertEquals("青川地铁1号线客流创新高", screen.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("地铁1号线日客流突破二十万人次。", screen.findViewById<TextView>(R.id.tv).text.toString())
        assertTrue(screen.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount >= 1)
    }
}
