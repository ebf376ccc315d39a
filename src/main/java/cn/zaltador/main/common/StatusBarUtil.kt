/*
 * Reads the status bar height from framework resources and switches status bar icons to dark. The
 * top-level functions let Kotlin callers get the height, and make the window draw a transparent
 * bar with content laid out underneath it.
 */
package cn.zaltador.main.common

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * 状态栏工具
 */
object StatusBarUtil {
    /**
     * 状态栏高度（px），取不到时为 0
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // The framework dimen is looked up by name. getIdentifier returns 0 when it is missing, so
        // the height falls back to 0.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * 状态栏使用深色文字和图标（用于浅色背景）
     */
    @JvmStatic
    fun setStatusBarDarkMode(window: Window) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so on older versions this call does
        // nothing. The flag is ORed in, so other visibility flags stay set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}

/**
 * 状态栏高度（px）
 */
fun getStatusBarHeight(context: Context): Int = StatusBarUtil.getStatusBarHeight(context)

/**
 * 透明状态栏，内容延伸到状态栏下面
 */
fun enableTranslucenceStatusbar(activity: Activity) {
    val window = activity.window
    // Clearing the translucent flag lets the window paint the bar itself with the color set below.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            // LAYOUT_FULLSCREEN lets content start under the status bar, and LAYOUT_STABLE keeps
            // the insets steady when bars show or hide.
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = android.graphics.Color.TRANSPARENT
}
