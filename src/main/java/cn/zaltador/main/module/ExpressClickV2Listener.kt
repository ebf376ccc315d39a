/*
 * Like the plain express click listener, this records a per-screen analytics event on a tap and
 * opens the ad URL. The URL, however, is read from a shared reference holder.
 */
package cn.zaltador.main.module

import android.app.Activity
import android.view.View

import cn.zaltador.main.common.WebManager
import cn.zaltador.main.ui.main.MainActivity
import cn.zaltador.main.ui.message.MessageActivity
import cn.zaltador.main.ui.transfer.TransferPlanActivity

import com.umeng.analytics.MobclickAgent

import kotlin.jvm.internal.Ref

/**
 * 广告信息流--点击事件--用于视图点击
 *
 */
internal class ExpressClickV2Listener(
    private val origin: String?,
    private val activity: Activity,
    private val expressUrl: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // A null or unmatched origin records nothing, and the URL is still opened.
        when (origin) {
            MainActivity::class.java.simpleName -> {
                MobclickAgent.onEvent(activity, "v15click_61")

            }
            TransferPlanActivity::class.java.simpleName -> {
                MobclickAgent.onEvent(activity, "v15click_62")
            }
            MessageActivity::class.java.simpleName -> {
                MobclickAgent.onEvent(activity, "v15click_63")
            }
        }
        // element is read at click time, so whatever URL the holder contains when the tap happens
        // is the one opened, even if it was set after this listener was attached.
        WebManager.openUrl(activity, null, expressUrl.element, true);
    }
}
