/*
 * Base activity that stores itself as activity in onCreate and calls initView from onPostCreate.
 * It owns one lazily created ProgressDialog, which BaseViewModel also uses when its activity is a
 * BaseActivity, and dismisses that dialog in onDestroy. It also shows toasts, offers a dialog that
 * opens this app's system settings page for permissions, and shows or hides the soft keyboard.
 */
package cn.galrera.android.project.base.ui.base

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

/**
 * 所有界面的基类：onCreate 之后调用 initView，提供 loading 对话框、Toast 和权限被永久拒绝时的提示
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * Simple name of the runtime subclass, not of BaseActivity itself.
     */
    protected val TAG: String = javaClass.simpleName

    /**
     * 当前界面，onCreate 时赋值
     */
    lateinit var activity: Activity

    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
    }

    /**
     * 子类的 onCreate 全部执行完后再初始化界面
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The framework calls this after onCreate and onStart have finished, so content that a
        // subclass set in onCreate exists when initView runs.
        initView()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not stay attached to a window
        // that is going away.
        dismissLoading()
        super.onDestroy()
    }

    /**
     * 初始化界面，onCreate 之后调用一次
     */
    protected open fun initView() {}

    /**
     * 显示 loading 对话框
     * @param msg 提示文字
     * @param isCancelable 能否按返回键取消
     * @param isCancelOut 能否点击对话框外取消
     * @param onCancelListener 取消时回调
     */
    fun showLoading(msg: String = "", isCancelable: Boolean = true, isCancelOut: Boolean = false,
                    onCancelListener: DialogInterface.OnCancelListener? = null) {
        // A finishing activity can no longer host a new dialog window, so the call is dropped.
        if (isFinishing) return
        val dialog = loadingDialog ?: ProgressDialog(this).also { loadingDialog = it }
        dialog.setMessage(msg)
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCancelOut)
        dialog.setOnCancelListener(onCancelListener)
        // show is skipped when the dialog is already visible. The message and cancel settings
        // above still apply to the visible dialog.
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoading() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    fun showToast(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(applicationContext, msg ?: "", duration).show()
    }

    /**
     * 权限被拒绝且不再询问时，提示到系统设置中打开
     */
    fun askPermanentlyDeniedPermission(vararg permissions: String) {
        // No dialog is shown for an empty list or a finishing activity.
        if (permissions.isEmpty() || isFinishing) return
        // The dialog lists each permission on its own line. Its positive button opens this app's
        // details page in system settings through a package URI built from packageName, and its
        // negative button just closes it.
        AlertDialog.Builder(this)
            .setTitle("权限申请")
            .setMessage("缺少以下权限，请到设置中打开：\n" + permissions.joinToString("\n"))
            .setPositiveButton("去设置") { _, _ ->
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 弹出软键盘，view 为要输入的控件
     */
    fun showSoftKeyboard(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    fun hideSoftKeyboard(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
