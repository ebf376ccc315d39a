package cn.zaltador.main.test

import cn.zaltador.main.TestTime.pass

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import cn.zaltador.main.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import java.time.Duration

/** J37: the test screens send their API calls and show the answers. */
@RunWith(RobolectricTestRunner::class)
class ApiTestScreensTest {
    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @Test
    fun userApiScreenChecksAUserName() {
        val screen = Robolectric.buildActivity(UserApiTestActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.etCheckUserName).setText("newrider")
        screen.findViewById<Button>(R.id.btnCheckUserName).performClick()
        pass(1500)
        assertEquals("用户名可用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun busApiScreenSearchesLinesOfItsCity() {
        val screen = Robolectric.buildActivity(BusApiTestActivity::class.java).setup().get()
        screen.viewMode.currECity = "qingchuan"
        screen.findViewById<EditText>(R.id.et_SearchLine).setText("快线")
        pass(4000)
        assertEquals("快线K1", screen.viewMode.searchLineResult.get())
    }
}
