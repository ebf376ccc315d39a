/*
 * On a banner tap, records an analytics event chosen by the screen that showed the banner, then
 * opens the banner URL through WebManager.
 */
package cn.zaltador.main.module

import android.app.Activity
import android.view.View

import cn.zaltador.main.common.WebManager
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.station.StationDetailActivity
import cn.zaltador.main.ui.transfer.TransferPlanActivity

import com.umeng.analytics.MobclickAgent

/**
 * Banner 广告---点击事件监听
 *
 */

internal class BannerClickListener(
    private val origin: String?,
    private val activity: Activity,
    private val bannerUrl: String?
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // origin is compared with the simple class names of three screens. A null or unmatched
        // origin records no event, but the URL below is still opened on every tap.
        when (origin) {
            StationDetailActivity::class.java.simpleName -> {
                MobclickAgent.onEvent(activity, "v15click_64")
            }
            LineDetailActivity::class.java.simpleName -> {
                MobclickAgent.onEvent(activity, "v15click_65")
            }
            TransferPlanActivity::class.java.simpleName -> {
                MobclickAgent.onEvent(activity, "v15click_66")
            }
        }
        WebManager.openUrl(activity, null, bannerUrl, true);
    }
}
