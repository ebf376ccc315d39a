/*
 * Drives the address editor against a backend started in each test. A user is signed in through
 * UserApiModule using the code read from standard output, and a home plan is stored and read back.
 * The screen is then opened either with that plan or with a special flag. Typing into the search
 * field fills the result list, and its first row is picked before saving; the test checks the
 * result code and the place stored on the server. await turns each API Observable into its first
 * value by polling the main looper.
 */
package cn.zaltador.main.ui.mine

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.UserManager
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.common.net.UserResponseApiResultHandler
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.request.CustomPlan
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommonAddressActivityTest {
    /**
     * One module instance serves every API call made by the helpers below.
     */
    private val users = UserApiModule()

    /** Editing the home address, a stop picked from the search results is saved as its new place. */
    @Test
    fun editedHomeAddressTakesThePickedStop() {
        BackendServer.start()
        AppPrefs.saveCurrCityE("qingchuan")
        // The returned session id is saved as the current user and also sent with each plan call.
        val sid = signIn("13900007777")
        UserManager.get().saveUserInfo(UserInfo(sid))
        await(users.addCustomPlan(CustomPlan(sid = sid, city = "qingchuan", name = "回家", place = "火车站",
            lng = 113.3, lat = 23.1, type = 1, special = 1), UserApiNoResultHandler()))
        // Index 0 is taken as the plan added just above.
        val home = plans(sid)[0]
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonAddressActivity::class.java).putExtra("customPlan", home)
        val controller = Robolectric.buildActivity(CommonAddressActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the plan's place is filled in first
        activity.findViewById<EditText>(R.id.et_Search).setText("人民广场")
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // One ten-second deadline covers both waits below: first for the search results, then for
        // the screen to finish.
        val end = System.currentTimeMillis() + 10_000
        while (rv.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            // Laying out inside the loop turns newly arrived rows into children, so childCount can
            // leave 0.
            rv.measure(0, 0)
            rv.layout(0, 0, 480, 800)
        }
        rv.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.findViewById<android.view.View>(R.id.btn_Save).performClick()
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertEquals(12020, shadowOf(activity).resultCode)
        assertEquals(listOf("人民广场"), plans(sid).map { it.place })
    }

    /** A new custom address named first still searches the first stop typed after the name. */
    @Test
    fun customNameTypedFirstKeepsTheFirstSearch() {
        BackendServer.start()
        AppPrefs.saveCurrCityE("qingchuan")
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonAddressActivity::class.java).putExtra("special", 0)
        val activity = Robolectric.buildActivity(CommonAddressActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The name is typed and given time first, so the later search text must still start a
        // search of its own.
        activity.findViewById<EditText>(R.id.etCustom).setText("公司附近")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.findViewById<EditText>(R.id.et_Search).setText("人民广场")
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        val end = System.currentTimeMillis() + 5_000
        while (rv.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            rv.measure(0, 0)
            rv.layout(0, 0, 480, 800)
        }
        assertTrue("the stops found for the typed text are listed", rv.childCount > 0)
    }

    private fun plans(sid: String): List<CustomPlan> =
        await(users.requestCustomPlanList(sid, "qingchuan", object : UserApiResultMapper<List<CustomPlan>>() {}))

    private fun signIn(phone: String): String {
        val printed = ByteArrayOutputStream()
        val out = System.out
        // The stream is teed: each byte still reaches the real output and is also kept in printed
        // for parsing.
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) { out.write(b); printed.write(b) }
        }, true))
        try {
            await(users.requestAuthCode(phone, "免密码登录", null, null, UserApiNoResultHandler()))
        } finally {
            System.setOut(out)
        }
        // The last match wins, so earlier codes printed for the same phone are ignored; a printed
        // "SMS code for 13900007777 (any text): 4821" yields 4821.
        val code = Regex("SMS code for $phone \\([^)]*\\): (\\d+)").findAll(printed.toString()).last().groupValues[1]
        // Element 1 of the sign-in result is what is returned and used as the session id.
        return await(users.signIn(phone, "2", null, code, UserResponseApiResultHandler()))[1]
    }

    /**
     * test() subscribes at once. The loop idles the main looper, where results may be delivered,
     * until a value or an error arrives or ten seconds pass. assertNoErrors fails on an error, and
     * values()[0] throws if the deadline ran out with nothing delivered.
     */
    private fun <T> await(observable: Observable<T>): T {
        val t = observable.test()
        val end = System.currentTimeMillis() + 10_000
        while (t.valueCount() == 0 && t.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        t.assertNoErrors()
        return t.values()[0]
    }
}
