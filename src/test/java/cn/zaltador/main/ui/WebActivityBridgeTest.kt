/*
 * Opens the in-app browser on a fixed page URL, takes the JavaScript interface registered under
 * the name android, and calls its methods by reflection as a page script would. Whether a UserInfo
 * is cached decides whether openActivity(3) leads to the common-address screen or to sign-in.
 */
package cn.zaltador.main.ui

import android.content.Intent
import android.webkit.WebView
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.zaltador.main.R
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.ui.mine.CommonAddrManageActivity
import cn.zaltador.main.ui.sign.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app browser loads its page and its JS bridge opens app screens, asking a guest to sign in first. */
@RunWith(RobolectricTestRunner::class)
class WebActivityBridgeTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(): Pair<WebActivity, Any> {
        val intent = Intent(app, WebActivity::class.java).putExtra("url", "http://127.0.0.1/page/ucenter.html").putExtra("title", "个人中心")
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val wv = web.findViewById<WebView>(R.id.wv)
        assertEquals("http://127.0.0.1/page/ucenter.html", shadowOf(wv).lastLoadedUrl)
        // Checking the last loaded URL first shows the page reached the WebView before the bridge
        // is used.
        return web to shadowOf(wv).getJavascriptInterface("android")
    }

    /**
     * Takes the first public method with that name, so an overloaded name resolves to whichever
     * comes first in the reflection order; a missing name makes first throw
     * NoSuchElementException.
     */
    private fun call(bridge: Any, name: String, vararg args: Any): Any? =
        bridge.javaClass.methods.first { it.name == name }.invoke(bridge, *args)

    @Test
    fun bridgeOpensCommonAddressesForSignedInUser() {
        // The cached UserInfo, with a session id and isBindWeixin set, is the only setup that
        // differs from the guest test below.
        SaveObjectUtils.saveObjToCache(app, "UserInfo", UserInfo(sid = "s1", id = "7", isBindWeixin = true))
        val (web, bridge) = open()
        assertEquals("已收集", call(bridge, "wxStatus"))
        call(bridge, "openActivity", 3)
        assertEquals(CommonAddrManageActivity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
    }

    @Test
    fun bridgeAsksGuestToSignIn() {
        val (web, bridge) = open()
        call(bridge, "openActivity", 3)
        assertEquals(SignInActivity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
    }
}
