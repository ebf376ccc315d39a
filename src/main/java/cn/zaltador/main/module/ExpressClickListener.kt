/*
 * On a tap of a feed ad view, records an analytics event keyed to the screen the ad came from,
 * then opens the ad URL through WebManager.
 */
package cn.zaltador.main.module

import android.app.Activity
import android.view.View

import cn.zaltador.main.common.WebManager
import cn.zaltador.main.ui.main.MainActivity
import cn.zaltador.main.ui.message.MessageActivity
import cn.zaltador.main.ui.transfer.TransferPlanActivity

import com.umeng.analytics.MobclickAgent

/**
 * 信息流广告--点击事件--用于视图点击
 *
 */
internal class ExpressClickListener(
    private val origin: String?,
    private val activity: Activity,
    private val expressUrl: String?
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // Only the main, transfer plan and message screens record an event. Any other origin, or a
        // null one, goes straight to opening the URL.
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
        WebManager.openUrl(activity, null, expressUrl, true);
    }
}
