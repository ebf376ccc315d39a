/*
 * Handles a click on an ad view by always logging an analytics event. Then, only when the URL held
 * in the shared Ref is non-empty, it tries to open another app's launcher activity and falls back
 * to that URL.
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

class TrainAdOnMapClickListener(private val activity: Activity, private val splashAdUrl: Ref.ObjectRef<String?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        MobclickAgent.onEvent(activity,"v15click_102")
        // The URL is read at click time, so a later update to the Ref takes effect. A null or
        // empty URL skips both the launch and the fallback.
        if (!TextUtils.isEmpty(splashAdUrl.element)) {
            // First tries the cn.zaltador.metro.main launcher activity in a new task. Any
            // exception from startActivity falls back to opening the URL.
            val intent = Intent("android.intent.action.MAIN")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory("android.intent.category.LAUNCHER")
            intent.component = ComponentName("cn.zaltador.metro.main", "cn.zaltador.metro.main.ui.SplashActivity_")
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                WebManager.openUrl(activity, null, splashAdUrl.element, true)
            }

        }
    }

}
