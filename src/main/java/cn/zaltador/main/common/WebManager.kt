/*
 * Opens a url in the in-app web activity, found by class name, passing the url, the title and
 * whether to show the title bar as intent extras.
 */
package cn.zaltador.main.common

import android.content.Context
import android.content.Intent

/**
 * 在应用内浏览器中打开网页
 */
object WebManager {
    /**
     * @param title 标题
     * @param url 网址
     * @param showTitle 是否显示标题栏
     */
    @JvmStatic
    fun openUrl(context: Context?, title: String?, url: String?, showTitle: Boolean) {
        // A null context or an empty url opens nothing. A null title is sent as empty text.
        if (context == null || url.isNullOrEmpty()) return
        // 应用内浏览器 cn.zaltador.main.ui.WebActivity
        val intent = Intent().setClassName(context, "cn.zaltador.main.ui.WebActivity")
        intent.putExtra("url", url)
        intent.putExtra("title", title ?: "")
        intent.putExtra("showTitle", showTitle)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
