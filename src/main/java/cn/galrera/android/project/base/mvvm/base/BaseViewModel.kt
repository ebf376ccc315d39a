/*
 * Holds a non-null activity and shows a loading dialog and toasts on its behalf. showLoading and
 * dismissLoading hand off to the activity's own dialog when it is a BaseActivity. Otherwise they
 * create one ProgressDialog on first use, keep it in loadingDialog and reuse it on later calls.
 */
package cn.galrera.android.project.base.mvvm.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.widget.Toast

import cn.galrera.android.project.base.ui.base.BaseActivity

/**
 * 界面的 ViewModel 基类，持有界面，提供 loading 对话框和 Toast。构造时传入的界面不能为 null
 */
open class BaseViewModel<A : Activity>(activity: A?) {

    /**
     * Construction fails with IllegalArgumentException when null is passed, so the methods below
     * can use activity without null checks.
     */
    val activity: A = activity ?: throw IllegalArgumentException("activity is null")

    private var loadingDialog: ProgressDialog? = null

    /**
     * 显示 loading 对话框；界面是 BaseActivity 时用界面自己的对话框
     * @param msg 提示文字
     * @param isCancelable 能否按返回键取消
     * @param cancelClose 能否点击对话框外取消
     * @param onCancelListener 取消时回调
     */
    fun showLoading(msg: String = "", isCancelable: Boolean = true, cancelClose: Boolean = false,
                    onCancelListener: DialogInterface.OnCancelListener? = null) {
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null) {
            baseActivity.showLoading(msg, isCancelable, cancelClose, onCancelListener)
            return
        }
        if (activity.isFinishing) return
        // The dialog is created on the first call and reused after that, so repeated calls update
        // one dialog instead of stacking new ones.
        val dialog = loadingDialog ?: ProgressDialog(activity).also { loadingDialog = it }
        dialog.setMessage(msg)
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(cancelClose)
        dialog.setOnCancelListener(onCancelListener)
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoading() {
        (activity as? BaseActivity)?.dismissLoading()
        // Both branches run, and each does nothing when its dialog was never created or is not
        // showing.
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    fun showToast(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(activity.applicationContext, msg ?: "", duration).show()
    }
}
