/*
 * Shows a one-message confirm dialog with a positive and a negative button, configured through
 * setters before the view is created. onCreateView strips the title and background and blocks
 * dismissal by outside touch. onViewCreated fills in the text and wires each button's clicks to
 * the Callback, followed by dismiss. A cancel also reports onNegative, and onDismiss disposes the
 * subscriptions stored under the class's simple name.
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
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class AppAlterDialog : CustomDialogFragment() {
    private var content: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var callback: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window tweaks happen here, before the dialog's content is set, because a window feature
        // cannot be requested afterwards.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_alter, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvContent = view.findViewById<TextView>(R.id.tv_Content)
        // Content stays null when setContent was never called, which leaves the text view empty.
        tvContent.text = content

        val btnPositive = view.findViewById<Button>(R.id.btn_Positive)
        // A null or empty positiveText keeps the label defined in the layout.
        if (!TextUtils.isEmpty(positiveText)){
            btnPositive.text = positiveText
        }
        // throttleFirst passes the first click and drops further clicks for 500 ms, so a double
        // tap calls onPositive and dismiss only once.
        DisposedManager.addDisposed(
            tag, btnPositive.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object :Consumer<Unit>{
                    override fun accept(t: Unit) {
                        callback?.onPositive()
                        dismiss()

                    }
                })
        )
        val btnNegative = view.findViewById<Button>(R.id.btn_Negative)
        if (!TextUtils.isEmpty(negativeText)){
            btnNegative.text = negativeText
        }
        // This subscription is keyed by the class's simple name, which is the key onDismiss
        // disposes.
        DisposedManager.addDisposed(
            javaClass.simpleName, btnNegative.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object :Consumer<Unit>{
                    override fun accept(t: Unit) {
                        callback?.onNegative()
                        dismiss()
                    }
                })
        )
    }

    /**
     * A back press or other cancel counts as a negative answer; outside touches cannot cancel
     * because of the setting in onCreateView.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onNegative()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DisposedManager.dispose( javaClass.simpleName)
    }

    /**
     * The setters only store values that onViewCreated reads, so calls made after the view exists
     * change nothing on screen.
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

    fun setCallback(callback: Callback){
        this.callback = callback
    }

    interface Callback{
        fun onPositive()
        fun onNegative()
    }
}
