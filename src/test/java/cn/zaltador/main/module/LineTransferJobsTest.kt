/*
 * Runs line, transfer, photo and stop-correction requests through BusApiModule against the backend
 * that BackendServer.start() brings up, plus one full pass through LineCorrectionActivity. Before
 * each test, System.out is replaced by a stream that copies every byte both to the real output and
 * to the printed buffer. signIn asks for an SMS code, takes the last code printed for that phone
 * from the buffer and signs in with it, so it works only while that stream is installed. The await
 * and run helpers subscribe and pump the main looper until an answer arrives or 10 seconds pass,
 * and restoreOut puts the real System.out back after each test.
 */
package cn.zaltador.main.module

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.zaltador.main.R
import cn.zaltador.main.TestTime.pass
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.common.net.UserResponseApiResultHandler
import cn.zaltador.main.pojo.LineDetailStation
import cn.zaltador.main.pojo.PlatformLine
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.ui.line.correction.LineCorrectionActivity
import com.baidu.mapapi.model.LatLng
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import java.nio.file.Files

/**
 * The line, stop-correction and transfer jobs through the bus-data module, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LineTransferJobsTest {
    private val module = BusApiModule()
    private val printed = ByteArrayOutputStream()
    /**
     * The real System.out, kept so the copying stream can forward to it and restoreOut can restore
     * it.
     */
    private lateinit var out: PrintStream

    @Before
    fun startBackend() {
        BackendServer.start()
        out = System.out
        // Each byte goes to the console and into printed, where signIn looks for codes.
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) {
                out.write(b)
                printed.write(b)
            }
        }, true))
    }

    @After
    fun restoreOut() {
        System.setOut(out)
    }

    /** Online: a plan between two stops goes over the stops of the line that joins them. */
    @Test
    fun onlineTransferBetweenTwoStops() {
        // Station codes select the two stops; the plan is the first in lessTimeList, and its stop
        // list must begin at the start stop and end at the end stop.
        val start = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, Station(zhan = "火车站", code = "qingchuan-z101"))
        val end = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, Station(zhan = "科技园", code = "qingchuan-z105"))
        val plan = await(module.searchTransfer(true, "qingchuan", start, end, false, BusApiResultMapper()))!!.lessTimeList!![0]
        assertEquals("火车站", plan.zhans!!.first().zhan)
        assertEquals("科技园", plan.zhans!!.last().zhan)
        assertTrue(plan.lines.isNotEmpty())
    }

    /** A saved plan is listed, renamed and deleted under the account. */
    @Test
    fun savedTransferPlanIsListedRenamedAndDeleted() {
        // signIn answers userid then sid, so index 1 is the session.
        val sid = signIn("13900004444")[1]
        val saved = await(module.saveTransfer(sid, "火车站→科技园", "{}", "火车站", "科技园", "qingchuan", "1路"))
        // The id the backend gave the saved plan, which the rename and the delete use.
        val id = saved.data!!.id
        // The list for the city must hold exactly this one name, then the new name after the
        // rename, then nothing after the delete.
        assertEquals(listOf("火车站→科技园"), await(module.transferList(sid, "qingchuan")).data!!.map { it.transfer_name })
        await(module.editTransferName(sid, id, "上班"))
        assertEquals(listOf("上班"), await(module.transferList(sid, "qingchuan")).data!!.map { it.transfer_name })
        await(module.deleteTransfer(sid, id))
        assertTrue(await(module.transferList(sid, "qingchuan")).data!!.isEmpty())
    }

    /** An uploaded photo of a line is listed with the line's photos. */
    @Test
    fun uploadedLinePhotoIsListed() {
        // A 64-byte file holding the bytes 0 to 63, a small non-empty upload.
        val file = File(Files.createTempDirectory("photo").toFile(), "bus.jpg")
        file.writeBytes(ByteArray(64) { it.toByte() })
        val upload = module.uploadBusPhoto("1", "1路", "qingchuan-1", "7", "用户7", file).test()
        // uploadBusPhoto returns a Flowable, so it is waited for with awaitFlowable rather than
        // run.
        awaitFlowable(upload)
        upload.assertNoErrors()
        val photos = await(module.requestBusPhoto("qingchuan", "1", "qingchuan-1", UserApiResultMapper()))
        assertEquals(1, photos.size)
        assertEquals("qingchuan-1", photos[0].code)
    }

    /** A stop's corrected location needs a session; signed in, it is taken. */
    @Test
    fun platformCorrectionNeedsASession() {
        // A PlatformLine with only its id set, parsed from JSON.
        val lines = listOf(Gson().fromJson("{\"id\":\"qingchuan-1\"}", PlatformLine::class.java))
        // With an empty session exactly one error is expected; the same call with a real sid must
        // go through.
        val refused = run(module.submitPlatformCorrect("", "qingchuan-t101a", LatLng(23.1, 113.3), lines, UserApiNoResultHandler()))
        assertEquals(1, refused.errorCount())
        val sid = signIn("13900005555")[1]
        run(module.submitPlatformCorrect(sid, "qingchuan-t101a", LatLng(23.1, 113.3), lines, UserApiNoResultHandler())).assertNoErrors()
    }

    /** A stop added on the correction screen (its rows bound while sorting) is reported and shows in the account's correction history with its stops. */
    @Test
    fun lineCorrectionIsRecorded() {
        // Array destructuring: index 0 is the user id and index 1 the sid.
        val (uid, sid) = signIn("13900006666")
        // The correction screen's session comes from this cached UserInfo.
        SaveObjectUtils.saveObjToCache(RuntimeEnvironment.getApplication(), "UserInfo", UserInfo(sid, uid))
        val detail = await(module.requestLineDetail(true, "qingchuan", "qingchuan-1", BusApiResultMapper()))
        val intent = Intent(RuntimeEnvironment.getApplication(), LineCorrectionActivity::class.java)
                .putExtra("line_detail", detail).putExtra("which_direction", 0)
        // Started with the fetched line detail and direction 0 as extras.
        val activity = Robolectric.buildActivity(LineCorrectionActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.tv_AddStation).performClick()
        pass(300)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edt_Content).setText("新站")
        dialog.findViewById<View>(R.id.btn_Positive).performClick()
        pass(300)
        // The stop named in the dialog must now be first in the screen's list.
        assertEquals("新站", (activity.viewModel.list[0] as LineDetailStation).tName)
        // the rows brought into view while sorting are bound anew
        activity.findViewById<RecyclerView>(R.id.rv).scrollToPosition(activity.viewModel.list.size - 1)
        // Scrolling to the last row makes the RecyclerView bind rows that were off screen; the
        // record submitted after that must still carry the new stop.
        pass(300)
        activity.findViewById<View>(R.id.completeBtn).performClick()
        pass(300)
        activity.findViewById<View>(R.id.btn_Submit).performClick()
        pass(1000)
        val history = await(module.requestHistoricalCorrection(uid, null, UserApiResultMapper()))
        assertEquals("1路", history[0].busw)
        // the stops on the correction screen are the record's stops
        assertEquals("新站", history[0].qc.zhan[0])
    }

    /** userid and sid of a new account signed in with the printed SMS code. */
    private fun signIn(phone: String): Array<String> {
        val users = UserApiModule()
        await(users.requestAuthCode(phone, "免密码登录", null, null, UserApiNoResultHandler()))
        // Searches everything printed so far, and last() takes the newest code when the phone was
        // asked more than once; with no match, last() throws and the test fails.
        val code = Regex("SMS code for $phone \\([^)]*\\): (\\d+)").findAll(printed.toString()).last().groupValues[1]
        return await(users.signIn(phone, "2", null, code, UserResponseApiResultHandler()))
    }

    /**
     * Fails on an error and returns the first value; an index error fails it when the wait ended
     * without a value.
     */
    private fun <T> await(o: Observable<T>): T {
        val t = run(o)
        t.assertNoErrors()
        return t.values()[0]
    }

    /**
     * Subscribes, then alternately drains the main looper and sleeps 5 ms until a value, an error
     * or completion arrives or 10 seconds pass; a final idle runs whatever the last event posted.
     * It makes no assertion, so callers choose whether to check values or errors.
     */
    private fun <T> run(o: Observable<T>): TestObserver<T> {
        val t = o.test()
        val until = System.currentTimeMillis() + 10_000
        while (t.valueCount() == 0 && t.errorCount() == 0 && t.completions() == 0L && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return t
    }

    /**
     * The same loop for a Flowable, waiting only for an error or completion because the upload may
     * emit several items.
     */
    private fun awaitFlowable(t: io.reactivex.subscribers.TestSubscriber<Any>) {
        val until = System.currentTimeMillis() + 10_000
        while (t.errorCount() == 0 && t.completions() == 0L && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
