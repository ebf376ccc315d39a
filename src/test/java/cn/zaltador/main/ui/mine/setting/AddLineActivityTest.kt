/*
 * Exercises the line-report screen against a backend started in each test. The first test signs a
 * user in and feeds a photo straight into onActivityResult, then waits until the photo list has
 * two items. It fills two fields, submits, and polls for the started result screen. The second
 * test opens the line-type chooser, recreates the activity and checks that a fragment tagged line
 * is present again. signIn and await work like their namesakes in CommonAddressActivityTest: the
 * auth code is parsed from captured standard output, and each Observable is polled for its first
 * value.
 */
package cn.zaltador.main.ui.mine.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.TestTime.pass
import cn.zaltador.main.UserManager
import cn.zaltador.main.common.TakePhotoUtil
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserResponseApiResultHandler
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.UserInfo
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class AddLineActivityTest {
    /**
     * The line name typed on the add-line screen is sent, so the report is accepted and the result screen opens.
     * A photo taken is uploaded and shows in photoRv before the add tile.
     */
    @Test
    fun typedLineNameIsSubmittedAndTheResultOpens() {
        BackendServer.start()
        UserManager.get().saveUserInfo(UserInfo(signIn("13900006666")))
        val activity = Robolectric.buildActivity(AddLineActivity::class.java).setup().get()
        // Calls the result handler directly with a bitmap under the data extra, the form a camera
        // thumbnail result takes, so no camera is started.
        activity.onActivityResult(TakePhotoUtil.REQUEST_TAKE_PHOTO, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888)))
        val photoRv = activity.findViewById<RecyclerView>(R.id.photoRv)
        val uploaded = System.currentTimeMillis() + 10_000
        // Two items means the uploaded photo plus the add tile. The loop ends on that count or
        // after ten seconds, and the assertion below then reports a timeout.
        while (photoRv.adapter?.itemCount != 2 && System.currentTimeMillis() < uploaded) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(2, photoRv.adapter?.itemCount)
        activity.findViewById<EditText>(R.id.lineNameEt).setText("99路")
        activity.findViewById<EditText>(R.id.goStartEt).setText("火车站")
        activity.findViewById<android.view.View>(R.id.submitTv).performClick()
        var next: android.content.Intent? = null
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds; if next is still null at the deadline, the assertion below
        // fails.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals(AddLineResultActivity::class.java.name, next?.component?.className)
    }

    /** The line-type dialog open on the add-line screen is restored when the screen is recreated, as on rotation. */
    @Test
    fun lineTypeDialogIsRestoredWhenTheScreenIsRecreated() {
        BackendServer.start()
        AppPrefs.saveCurrCityE("qingchuan")
        AppPrefs.saveCurrCityC("青川")
        val controller = Robolectric.buildActivity(AddLineActivity::class.java).setup()
        pass(1500)
        controller.get().findViewById<android.view.View>(R.id.chooseLineTypeTv).performClick()
        pass(500)
        // recreate() destroys the activity and rebuilds it from its saved state, so the dialog can
        // only be found if the fragment manager restored it under tag line.
        controller.recreate()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("line"))
    }

    private fun signIn(phone: String): String {
        // A new module instance is made for each sign-in.
        val users = UserApiModule()
        val printed = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) { out.write(b); printed.write(b) }
        }, true))
        try {
            await(users.requestAuthCode(phone, "免密码登录", null, null, UserApiNoResultHandler()))
        } finally {
            System.setOut(out)
        }
        // The last match wins; a printed "SMS code for 13900006666 (any text): 7310" yields 7310.
        val code = Regex("SMS code for $phone \\([^)]*\\): (\\d+)").findAll(printed.toString()).last().groupValues[1]
        return await(users.signIn(phone, "2", null, code, UserResponseApiResultHandler()))[1]
    }

    /**
     * Returns the first value delivered. It fails on an error, and the indexing throws if ten
     * seconds pass with nothing delivered.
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
