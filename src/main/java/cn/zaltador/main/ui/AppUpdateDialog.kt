/*
 * Shows an untitled update prompt of fixed width. The setters supply its message, positive label,
 * callback and whether a negative button appears, and they must be called before the view is
 * built. onCreateView removes the title and background, onActivityCreated sizes the window and
 * sets the back-key rule, and onViewCreated fills the views and subscribes to throttled button
 * clicks. Both click subscriptions are registered in DisposedManager under this class's simple
 * name, and onDismiss disposes that same key, so the two keys must stay identical. The callback
 * gets onPositive from the positive button, and onNegative from the negative button or a cancel.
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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.CustomDialogFragment
import cn.galrera.android.project.base.common.UnitUtil

import com.blankj.utilcode.util.AppUtils
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class AppUpdateDialog : CustomDialogFragment() {
    /**
     * Read once in onViewCreated; a null value leaves the message TextView empty.
     */
    private var content: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var callback: Callback? = null
    /**
     * When false, the negative button is hidden and the back key exits the app instead of being
     * ignored.
     */
    private var negativeIsShow = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must come before the dialog gets its content view, because window features can't be
        // requested after that.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_update, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            window?.attributes?.apply {
                // Converts 280 dp to pixels; writing the attributes back to the window is what
                // makes it apply the new width.
                width = UnitUtil.dp2px(this@AppUpdateDialog.context, 280f)
            }.also {
                window?.attributes = it
            }

            setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Back always returns true, so with the negative button shown it does nothing
                    // at all; any other key returns false and gets default handling.
                    return when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            // Without a negative button, back closes the whole app
                            if (!negativeIsShow) {
                                this@AppUpdateDialog.dismiss()
                                AppUtils.exitApp()
                            }

                            true
                        }
                        else -> false
                    }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_Content).apply {
            text = content
        }

        view.findViewById<Button>(R.id.btn_Positive).apply {
            if (!TextUtils.isEmpty(positiveText)) {
                text = positiveText
            }

            DisposedManager.addDisposed(
                this@AppUpdateDialog::class.java.simpleName,
                clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                callback?.onPositive()
                this@AppUpdateDialog.dismiss()
            })
        }

        view.findViewById<ImageView>(R.id.btn_Negative).apply {
            if (negativeIsShow) {
                visibility = View.VISIBLE
            }
            else {
                visibility = View.GONE
            }

            DisposedManager.addDisposed(
                this@AppUpdateDialog::class.java.simpleName,
                clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                callback?.onNegative()
                this@AppUpdateDialog.dismiss()
            })
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Dismissing through a button doesn't pass through here, so the negative button doesn't
        // report onNegative twice.
        callback?.onNegative()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DisposedManager.dispose(this::class.java.simpleName)
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setPositiveText(positiveText: String) {
        this.positiveText = positiveText
    }

    fun setNegativeText(negativeText: String) {
        this.negativeText = negativeText
    }

    fun setNegativeShow(flag: Boolean) {
        this.negativeIsShow = flag
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.apply {
            // Stops the dialog from calling back into this destroyed fragment's onCancel and
            // onDismiss.
            setOnCancelListener(null)
            setOnDismissListener(null)
        }
    }

    interface Callback {
        fun onPositive()

        fun onNegative()
    }
}
