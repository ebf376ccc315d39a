/*
 * Drives two API test screens against the backend started before each test: each test types into a
 * screen's fields, clicks its buttons, lets time pass with pass, then reads the latest toast or
 * the screen's view model to check the answer.
 */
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

/** The test screens send their API calls and show the answers. */
@RunWith(RobolectricTestRunner::class)
class ApiTestScreensTest {
    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @Test
    fun userApiScreenChecksAUserName() {
        val screen = Robolectric.buildActivity(UserApiTestActivity::class.java).setup().get()
        // The check button sends the name typed here, and the expected toast reports that name as
        // available.
        screen.findViewById<EditText>(R.id.etCheckUserName).setText("newrider")
        screen.findViewById<Button>(R.id.btnCheckUserName).performClick()
        pass(1500)
        assertEquals("用户名可用", ShadowToast.getTextOfLatestToast())
    }

    /** The bus-API screen's fixed city, line, stations and stops answer. */
    @Test
    fun busApiScreenQueriesItsCity() {
        val screen = Robolectric.buildActivity(BusApiTestActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_SearchLine).setText("10")
        pass(2000)
        assertEquals("10路", screen.viewMode.searchLineResult.get())
        // Clicks the three buttons in order, waiting after each, and keeps the newest toast text,
        // so the list pairs each button with its own answer; a button that showed no toast would
        // repeat the text before it.
        val toasts = listOf(R.id.btn_RequestLineDetail, R.id.btn_RequestStationDetail, R.id.btn_SearchTransfer).map {
            screen.findViewById<Button>(it).performClick()
            pass(1500)
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals(listOf("10路 运营时间：6:00|22:30", "岗顶\n2个站台\n1条线路", "1"), toasts)
    }
}
