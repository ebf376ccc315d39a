package cn.zaltador.main.module

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import android.view.View
import cn.zaltador.main.common.WebManager
import com.umeng.analytics.MobclickAgent
import kotlin.jvm.internal.Ref

class TrainAdClickListener(private val activity: Activity,
                           private val splashAdUrl: Ref.ObjectRef<String?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Logged on every click, even when the URL is empty.
        MobclickAgent.onEvent(activity,"v15click_76")
        // A null or empty URL means the click only logs the event.
        if (!TextUtils.isEmpty(splashAdUrl.element)) {
            // Starts the launcher activity of the cn.zaltador.metro.main package in a new task. If
            // that fails, for example when it is not installed, the URL opens instead.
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
