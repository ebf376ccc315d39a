/*
 * Shows an editable text prompt with a title, a clear button, a checkbox and positive and negative
 * buttons, all configured through setters before the dialog is shown. onViewCreated pushes those
 * values into the inflated layout and subscribes to throttled button clicks and debounced text
 * changes. Each subscription is registered in DisposedManager under the class's simple name, and
 * onDismiss disposes that same key. Confirming passes the text and checkbox state to
 * Callback.onPositive, while the negative button or a cancel reports through onNegative.
 */
package cn.zaltador.main.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.CustomDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.view.clicks

/**
 * 修改站点
 */
class ModifyStationDialog : CustomDialogFragment() {
    private var title: String? = null
    private var content: String? = null
    private var hint: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var callback: Callback? = null
    /**
     * Controls whether the checkbox can be toggled, not whether it is ticked.
     */
    private var checkBoxStatus = true
    /**
     * When true, blank text still enables the positive button.
     */
    private var canBeNull = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
        }
        return inflater.inflate(R.layout.dialog_add_station, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = view.findViewById<TextView>(R.id.tv_Title)
        val edtContent = view.findViewById<EditText>(R.id.edt_Content)
        val btnPositive = view.findViewById<Button>(R.id.btn_Positive)
        val btnNegative = view.findViewById<Button>(R.id.btn_Negative)
        val btnClean = view.findViewById<ImageButton>(R.id.btn_Clean)
        val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
        // With checkBoxStatus false, the user cannot change the checkbox, so onPositive receives
        // the layout's default checked state.
        checkBox.isEnabled = checkBoxStatus
        checkBox.text = "同时修改返程站点"

        tvTitle.text = title
        edtContent.setText(content)
        content?.let {
            edtContent.setSelection(it.length)
        }
        edtContent.hint = hint
        if (!TextUtils.isEmpty(positiveText))
            btnPositive.text = positiveText
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // cannot call onPositive twice. The callback fires before dismiss, so its listeners still
        // see the dialog open.
        DisposedManager.addDisposed(javaClass.simpleName, btnPositive.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                callback?.apply {
                    this.onPositive(edtContent.text.toString(), checkBox.isChecked)
                }
                dismiss()
            })

        if (!TextUtils.isEmpty(negativeText))
            btnNegative.text = negativeText
        DisposedManager.addDisposed(javaClass.simpleName, btnNegative.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                callback?.apply {
                    this.onNegative()
                }
                dismiss()
            })

        // Clearing the text triggers the text watcher below, which hides this button again, and
        // then the keyboard is reopened for retyping.
        DisposedManager.addDisposed(javaClass.simpleName,
            btnClean.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    edtContent.setText(null)
                    showSoftInput(edtContent)
                })

        // Waits 200 ms of quiet after edits before updating the buttons, so state changes once per
        // typing pause rather than per keystroke.
        DisposedManager.addDisposed(
            javaClass.simpleName,
            edtContent.afterTextChangeEvents()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Unchanged text cannot be confirmed. If content is "A" and the field reads
                    // "A", positive is disabled and clear is hidden. If content is null, this
                    // comparison is never true.
                    if (content == edtContent.text.toString()) {
                        btnPositive.isEnabled = false
                        btnClean.visibility = View.GONE
                    } else {
                        // Example: "  " with canBeNull false disables positive. With canBeNull
                        // true, positive is enabled. "B" enables positive and shows clear.
                        if (it.editable.toString().trim().length <= 0 && !canBeNull) {
                            btnPositive.isEnabled = false
                            btnClean.visibility = View.GONE
                        } else {
                            btnPositive.isEnabled = true
                            btnClean.visibility = View.VISIBLE
                        }

                        // Clear is hidden for blank text even when canBeNull has enabled positive,
                        // since there is nothing to clear.
                        if (it.editable?.toString()?.trim()?.isEmpty() == true) {
                            btnClean.visibility = View.GONE
                        }
                    }
                })

        edtContent.requestFocus()
        // ADJUST_RESIZE shrinks the window above the keyboard so the buttons stay reachable.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Selecting all text overrides the caret placed at the end earlier, so typing replaces the
        // preset content.
        if (edtContent.text.isNotEmpty()) {
            edtContent.selectAll()
        }

    }

    private fun showSoftInput(view: View) {
        val imm: InputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Outside touches are blocked, but the back key can still cancel. This path reports through
     * onNegative, just as the negative button does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.apply {
            onNegative()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Disposing on dismiss stops the click and text streams from touching views after the
        // dialog closes.
        DisposedManager.dispose(javaClass.simpleName)
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setCheckBoxStatus(checkBoxStatus: Boolean) {
        this.checkBoxStatus = checkBoxStatus
    }

    fun setCanBeNull(canBeNull: Boolean) {
        this.canBeNull = canBeNull
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setHint(hint: String) {
        this.hint = hint
    }

    fun setPositiveText(positiveText: String) {
        this.positiveText = positiveText
    }

    fun setNegativeText(negativeText: String) {
        this.negativeText = negativeText
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * onPositive receives the final text and whether the checkbox is ticked, passed as isTwoWay.
     */
    interface Callback {
        @Throws(CloneNotSupportedException::class)
        fun onPositive(content: String, isTwoWay: Boolean)
        fun onNegative()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the dialog's listeners on destroy stops it from calling back into this fragment
        // afterwards.
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
    }
}
