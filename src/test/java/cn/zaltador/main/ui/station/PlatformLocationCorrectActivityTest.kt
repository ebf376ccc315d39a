/*
 * Opens the platform correction screen with a sample platform and its two lines passed as intent
 * extras, after starting the backend and saving the current city. It checks that the list shows
 * both lines and that submit stays disabled until a line is dropped and the map is moved. It then
 * checks that submitting asks to confirm the dropped line and that the sign-in screen opens next.
 */
package cn.zaltador.main.ui.station

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.pojo.PlatformLine
import cn.zaltador.main.pojo.StationDetailPlatform
import cn.zaltador.main.ui.sign.SignInActivity
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import java.time.Duration

/** On the correction screen: the stop's lines are listed to choose from, submitting waits for a change and confirms a dropped line. */
@RunWith(RobolectricTestRunner::class)
class PlatformLocationCorrectActivityTest {
    @Test
    fun linesAreListedAndSubmitWaitsForAChange() {
        BackendServer.start()
        AppPrefs.Companion.saveCurrCityE("qingchuan")
        AppPrefs.Companion.saveCurrCityC("青川")
        val gson = Gson()
        // x holds the longitude and y the latitude. The map point set below, LatLng(23.1025,
        // 113.3046), therefore lies a little north-east of the platform at 23.1020, 113.3040.
        val platform = gson.fromJson("{\"tid\":\"qingchuan-t101a\",\"x\":\"113.3040\",\"y\":\"23.1020\",\"t_name\":\"火车站(东)\",\"l_num\":2}",
                StationDetailPlatform::class.java)
        val lines = arrayOf(
                gson.fromJson("{\"id\":\"qingchuan-1\",\"busname\":\"1路\",\"t_name_2\":\"东湖公园\"}", PlatformLine::class.java),
                gson.fromJson("{\"id\":\"qingchuan-2\",\"busname\":\"2路\",\"t_name_2\":\"北门\"}", PlatformLine::class.java))
        val intent = Intent(RuntimeEnvironment.getApplication(), PlatformLocationCorrectActivity::class.java)
                .putExtra("platform", platform)
                .putExtra("platform_lines", lines)
        val activity = Robolectric.buildActivity(PlatformLocationCorrectActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        // The list is found as the first child of vgPlatformLine, not by an id of its own.
        val list = activity.findViewById<ViewGroup>(R.id.vgPlatformLine).getChildAt(0) as RecyclerView
        assertEquals(2, list.adapter!!.itemCount)
        val submit = activity.findViewById<Button>(R.id.btn_Submit)
        assertFalse(submit.isEnabled)
        // every line starts chosen: dropping one and placing the pointer is a change to submit
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.findViewById<MapView>(R.id.mv).map.animateMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(23.1025, 113.3046)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(submit.isEnabled)

        // submitting asks to confirm the dropped line, then wants a session
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val confirm = ShadowDialog.getLatestDialog()
        // The dialog must name 2路, the line unchosen by the click on row 1.
        assertEquals("2路", confirm.findViewById<TextView>(R.id.tv_LineName).text.toString())
        confirm.findViewById<Button>(R.id.btn_Positive).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        // Nobody is signed in during this test, so the activity started after confirming must be
        // the sign-in screen.
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
