package cn.zaltador.main.module

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import android.view.View
import cn.zaltador.main.common.WebManager
import com.umeng.analytics.MobclickAgent
import kotlin.jvm.internal.Ref

class TrainAdOnAllLineClickListener(private val activity: Activity, private val splashAdUrl: Ref.ObjectRef<String?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Logged on every click, even when the URL is empty.
        MobclickAgent.onEvent(activity,"v15click_103")
        // A null or empty URL means nothing is opened.
        if (!TextUtils.isEmpty(splashAdUrl.element)) {
            // Launches the cn.zaltador.metro.main launcher activity in a new task. If
            // startActivity throws, for instance because the app is absent, the URL is opened as
            // the fallback.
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
