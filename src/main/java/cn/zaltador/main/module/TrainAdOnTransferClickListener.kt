/*
 * On each click, logs an analytics event. If the Ref holds a non-empty URL, it then opens the
 * launcher activity of a separate package, and opens the URL through WebManager when that launch
 * throws.
 */
package cn.zaltador.main.module

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import android.view.View
import cn.zaltador.main.common.WebManager
import com.umeng.analytics.MobclickAgent
import kotlin.jvm.internal.Ref

class TrainAdOnTransferClickListener(
    private val activity: Activity,
    private val splashAdUrl: Ref.ObjectRef<String?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        MobclickAgent.onEvent(activity, "v15click_75")
        // The Ref is read on each click, so the URL can be set after the listener is attached.
        // With a null or empty URL, the click only logs the event.
        if (!TextUtils.isEmpty(splashAdUrl.element)) {
            // Opens the cn.zaltador.metro.main launcher activity in a new task. When startActivity
            // throws, for example if that package is missing, the URL opens instead.
            val intent = Intent("android.intent.action.MAIN")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory("android.intent.category.LAUNCHER")
            intent.component = ComponentName(
                "cn.zaltador.metro.main",
                "cn.zaltador.metro.main.ui.SplashActivity_"
            )
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                WebManager.openUrl(activity, null, splashAdUrl.element, true)
            }
        }
    }

}
