/*
 * An update prompt whose content, positive text, close-icon visibility and callback are stored by
 * setters and applied to the views in onViewCreated, so they can be set before the dialog is
 * shown. Clicks on the positive button and the close icon run through throttled Rx streams that
 * report to the callback and then dismiss. Their subscriptions are kept in DisposedManager under
 * the class's simple name and disposed in onDismiss. The back key never cancels the dialog; when
 * the close icon is hidden it dismisses and exits the app instead.
 */
package cn.zaltador.main.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.CustomDialogFragment
import cn.galrera.android.project.base.common.UnitUtil

import com.blankj.utilcode.util.AppUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

/**
 * 有新版固定Dialog，展示更新内容
 */
class AppForceUpdateDialog : CustomDialogFragment() {
    
    private var content: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    /**
     * Defaults to true, so the close icon shows and back does nothing unless
     * setNegativeShow(false) is called.
     */
    private var negativeIsShow: Boolean = true

    private var callback: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_force_update, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.let {
            // The window attributes are read, changed and then assigned back, because the new
            // width takes effect only through that assignment.
            val params: WindowManager.LayoutParams? = it.window?.attributes
            params?.width = UnitUtil.dp2px(context, 280f)
            it.window?.attributes = params

            // Returning true for back consumes the key, so the default cancel never happens. Any
            // other key returns false and keeps its normal handling.
            it.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!negativeIsShow) {
                        dismiss()
                        AppUtils.exitApp()
                    }
                    true
                } else
                    false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvContent = view.findViewById<TextView>(R.id.tv_Content)
        tvContent.text = content

        val btnPositive = view.findViewById<Button>(R.id.btn_Positive)
        // A null or empty positiveText keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(positiveText)) {
            btnPositive.text = positiveText
        }

        // The key is the class's simple name, so every instance of this dialog shares one
        // DisposedManager entry.
        DisposedManager.addDisposed(
            javaClass.simpleName,
            btnPositive.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    callback?.onPositive()
                    dismiss()
                })

        val btnNegative = view.findViewById<ImageView>(R.id.btn_Negative)
        // A hidden icon also switches the back key to the exit path above.
        if (negativeIsShow) {
            btnNegative.visibility = View.VISIBLE
        } else {
            btnNegative.visibility = View.GONE
        }

        DisposedManager.addDisposed(
            javaClass.simpleName,
            btnNegative.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    callback?.onNegative()
                    dismiss()
                })
    }

    /**
     * A cancel reports the same as tapping the close icon; the dialog then dismisses, so onDismiss
     * still disposes the streams.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onNegative()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Ends both click streams, whichever way the dialog closed.
        DisposedManager.dispose(javaClass.simpleName)
    }

    /**
     * 设置ContentText
     */
    fun setContent(content: String) {
        this.content = content
    }

    /**
     * 设置PositiveText
     */
    fun setPositiveText(positiveText: String) {
        this.positiveText = positiveText
    }

    /**
     * 设置NegativeText
     */
    fun setNegativeText(negativeText: String) {
        this.negativeText = negativeText
    }

    /**
     * 设置NegativeIsShow
     */
    fun setNegativeShow(isShow: Boolean) {
        this.negativeIsShow = isShow
    }

    /**
     * 设置Callback
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * 回调接口
     */
    interface Callback {

        /**
         * 回调PositiveClick事件
         */
        fun onPositive()

        /**
         * 回调NegativeClick事件
         */
        fun onNegative()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching these once the fragment is destroyed stops the dialog from calling back into
        // it.
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
    }
}
