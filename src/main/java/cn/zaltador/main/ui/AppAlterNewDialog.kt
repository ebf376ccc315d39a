/*
 * Builds a data-bound confirm dialog with an optional title and buttons that become visible only
 * when given text. newInstance applies a configuration block to a fresh instance and returns the
 * block's result, so the block must end with the dialog, e.g. newInstance { setContent(msg); this
 * }. onViewCreated writes the stored strings into the binding and wires throttled clicks to the
 * setCallback lambdas, followed by dismiss. Cancelling runs onNegative, and onDismiss disposes
 * subscriptions keyed by the class's simple name.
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

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.CustomDialogFragment
import cn.zaltador.main.databinding.DialogAlterNewBinding

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class AppAlterNewDialog : CustomDialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogAlterNewBinding
    private var title: String? = null
    private var content: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var onPositive: (() -> Unit)? = null
    private var onNegative: (() -> Unit)? = null

    companion object {
        fun newInstance(body: AppAlterNewDialog.() -> AppAlterNewDialog) =
            AppAlterNewDialog().body()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        // attachToParent is false because the DialogFragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_alter_new,
                container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null title or content leaves the layout's own text in place; unlike the button labels,
        // an empty string is still written.
        if (title != null) {
            binding.tvTitle.text = title
        }
        if (content != null) {
            binding.tvContent.text = content
        }
        // A button is made visible only when its text is non-empty; otherwise its visibility comes
        // from the layout.
        if (!TextUtils.isEmpty(positiveText)) {
            binding.btnPositive.visibility = View.VISIBLE
            binding.btnPositive.text = positiveText
        }
        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // runs onPositive and dismiss once.
        DisposedManager.addDisposed(
                tag, binding.btnPositive.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(t: Unit) {
                        onPositive?.invoke()
                        dismiss()

                    }
                })
        )
        if (!TextUtils.isEmpty(negativeText)) {
            binding.btnNegative.visibility = View.VISIBLE
            binding.btnNegative.text = negativeText
        }
        DisposedManager.addDisposed(
                javaClass.simpleName, binding.btnNegative.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(t: Unit) {
                        onNegative?.invoke()
                        dismiss()

                    }
                })
        )
    }

    /**
     * A cancel such as a back press runs the same onNegative lambda as the negative button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onNegative?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DisposedManager.dispose(javaClass.simpleName)
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setPositiveText(positiveText: String) {
        this.positiveText = positiveText
    }

    fun setNegativeText(negativeText: String) {
        this.negativeText = negativeText
    }

    /**
     * Both parameters default to null, so leaving one out clears any lambda set by an earlier
     * call.
     */
    fun setCallback(onPositive: (() -> Unit)? = null, onNegative: (() -> Unit)? = null) {
        this.onNegative = onNegative
        this.onPositive = onPositive
    }
}
