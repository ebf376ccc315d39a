/*
 * Runs the settings screen with the backend started before each test and a user written into the
 * cache under the UserInfo key. One test fills search and transfer history, confirms the
 * clear-cache dialog, then checks that history is empty while UserManager still returns the
 * session. The other taps each row in turn and checks which screen it starts.
 */
package cn.zaltador.main.ui.mine.setting

import cn.zaltador.main.TestTime.pass

import android.os.Looper
import android.view.View
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.UserManager
import cn.zaltador.main.module.HistoryModule
import cn.zaltador.main.pojo.SearchResult.Companion.RESULT_TYPE
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.UserInfo
import cn.galrera.android.project.base.common.SaveObjectUtils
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Before
    fun start() {
        BackendServer.start()
    }

    /** Clearing the cache from settings clears search and transfer history and keeps the session. */
    @Test
    fun clearingCacheClearsHistoryAndKeepsTheSession() {
        HistoryModule.addHistory(SearchResult(resultType = RESULT_TYPE.BD_STATION, name = "火车站"))
        HistoryModule.addTransferHistory(SearchResult(resultType = RESULT_TYPE.BD_STATION, name = "火车站"),
                SearchResult(resultType = RESULT_TYPE.BD_STATION, name = "东湖公园"))
        assertEquals(2, HistoryModule.getHistory(AppPrefs.currCityE, 2, 3).size)
        // The user is written straight into the cache, and the last check reads it back through
        // UserManager, so clearing must leave this entry in place.
        SaveObjectUtils.saveObjToCache(RuntimeEnvironment.getApplication(), "UserInfo", UserInfo("sid-9", "10009"))

        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.findViewById<View>(R.id.btn_CleanCache).performClick()
        pass(300)
        // The clear runs only once the confirm dialog's positive button is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_Positive).performClick()
        pass(1500)

        // The query after clearing asks for more history types than were added, so no kind may
        // remain.
        assertTrue(HistoryModule.getHistory(AppPrefs.currCityE, 1, 2, 3).isEmpty())
        assertEquals("sid-9", UserManager.get().getUserInfo()?.sid)
    }

    /** The settings rows open about, privacy agreement, feedback and account safety. */
    @Test
    fun settingRowsOpenTheirScreens() {
        SaveObjectUtils.saveObjToCache(RuntimeEnvironment.getApplication(), "UserInfo", UserInfo("sid-9", "10009"))
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val rows = mapOf(
                R.id.btn_AboutUs to AboutUsActivity::class.java,
                R.id.btn_PrivacyAgreement to PrivacyAgreementActivity::class.java,
                R.id.btn_Feedback to FeedBackActivity::class.java,
                R.id.btn_AccountSafe to AccountSafeActivity::class.java)
        // Each row's start is consumed by nextStartedActivity before the next click, so each
        // assertion sees only its own row's intent; mapOf keeps the rows in the order written.
        for ((row, screen) in rows) {
            setting.findViewById<View>(row).performClick()
            pass(600)
            assertEquals(screen.name, shadowOf(setting).nextStartedActivity?.component?.className)
        }
    }

}
