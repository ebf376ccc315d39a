/*
 * A confirmation dialog fragment shows one message and two buttons, and each button calls the
 * matching Callback method and then dismisses the dialog. The setters only store values, and
 * onViewCreated reads them once, so callers must set content, labels and callback before the view
 * is built. Both click subscriptions are registered with DisposedManager under the class simple
 * name, and onDismiss disposes them together.
 */
package cn.zaltador.main.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.CustomDialogFragment

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class AppSaveStationDialog : CustomDialogFragment() {

    private var content: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Drops the title bar and makes the window background transparent so the inflated layout
        // draws its own frame, and a tap outside the dialog does not dismiss it.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)

        return inflater.inflate(R.layout.dialog_alter, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If setContent was never called, content is null and the TextView shows no text.
        view.findViewById<TextView>(R.id.tv_Content).text = this.content
        val btnPositive = view.findViewById<Button>(R.id.btn_Positive)
        // A null or empty label leaves the button text defined in the layout.
        if (!TextUtils.isEmpty(positiveText))
            btnPositive.text = positiveText
        // throttleFirst passes the first click and drops the rest within 500 ms on the main
        // thread, so taps at 0 ms and 300 ms call onPositive once.
        DisposedManager.addDisposed(this.javaClass.simpleName, btnPositive.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            callback?.onPositive()
            dismiss()
        })

        val btnNegative = view.findViewById<Button>(R.id.btn_Negative)
        if (!TextUtils.isEmpty(negativeText))
            btnNegative.text = negativeText
        // Same 500 ms throttle as the positive button, stored under the same key so both are
        // disposed together.
        DisposedManager.addDisposed(this.javaClass.simpleName, btnNegative.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            callback?.onNegative()
            dismiss()
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Disposes the subscriptions registered under the class simple name, which both buttons'
        // click streams use.
        DisposedManager.dispose(this.javaClass.simpleName)
    }

    /**
     * Setting content after the view exists does not change the shown text, because onViewCreated
     * has already copied it.
     */
    fun setContent(content: String) {
        this.content = content
    }

    fun setPositiveText(positiveText: String) {
        this.positiveText = positiveText
    }

    fun setNegativeText(negativeText: String) {
        this.negativeText = negativeText
    }

    interface Callback {
        fun onPositive()

        fun onNegative()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }


}
