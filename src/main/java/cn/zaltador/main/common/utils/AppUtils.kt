/*
 * Static helpers, callable from Java through @JvmStatic, for the app label, mobile-data state,
 * Base64 of a password, clipboard copying and two-digit padding. copy wraps copyText, turning null
 * input into false instead of a crash.
 */
package cn.zaltador.main.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64

/**
 * 应用相关的小工具
 */
object AppUtils {
    /**
     * 应用名称
     */
    @JvmStatic
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * 移动数据网络是否已连接
     */
    @JvmStatic
    fun isMobileConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = cm?.activeNetworkInfo ?: return false
        // Wi-Fi and other connected types give false; with no service or no active network, the
        // line above has already returned false.
        return info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE
    }

    /**
     * 密码以 UTF-8 编码后 Base64 传给接口
     */
    @JvmStatic
    fun pwBase64(password: String): String =
        Base64.encodeToString(password.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /**
     * 复制文字到剪贴板
     */
    @JvmStatic
    fun copyText(context: Context, text: String) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /**
     * 复制文字到剪贴板
     * @return 是否复制成功
     */
    @JvmStatic
    fun copy(context: Context?, text: String?): Boolean {
        // A null context or text returns false before the clipboard is touched; an empty string is
        // still copied and gives true.
        if (context == null || text == null) return false
        copyText(context, text)
        return true
    }

    /**
     * 不足两位时前面补 0，如 5 -> "05"
     */
    @JvmStatic
    fun keepTwoInt(i: Int): String = String.format("%02d", i)
}
