/*
 * A dialog fragment with a title, one text field, a clear button, confirm and cancel buttons, and
 * a checkbox that subclasses can use. Title and hint must be set before the view is created;
 * onViewCreated then wires every view through RxBinding and files each subscription under the
 * runtime class's simple name, and onDismiss disposes of them by that key. Subclasses change
 * behaviour through setUpCheckBox, onPositive and onNegative; the base versions hide the checkbox
 * and forward to the optional Callback.
 */
package cn.zaltador.main.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.CustomDialogFragment
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 输入框弹窗，使用新增站点的布局，不显示复选框；AddStationDialog 在它之上显示复选框
 */
open class AppInputDialog : CustomDialogFragment() {
    /**
     * Read only once, in onViewCreated; changing it later does not update a dialog that is already
     * shown.
     */
    private var title: String? = null
    private var hint: String? = null
    private var callback: Callback? = null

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
        // Runs before anything else is wired, so a subclass can show and label the checkbox; the
        // base version hides it.
        setUpCheckBox(checkBox)
        tvTitle.text = title
        edtContent.hint = hint
        // The confirm button starts disabled and the clear button hidden; the text watcher below
        // switches both once there is text.
        btnPositive.isEnabled = false
        btnClean.visibility = View.GONE

        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap calls
        // onPositive and dismiss only once.
        DisposedManager.addDisposed(javaClass.simpleName, btnPositive.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // The text is trimmed, so "  Station 1  " is passed on as "Station 1".
                onPositive(edtContent.text.toString().trim(), checkBox)
                dismiss()
            })
        DisposedManager.addDisposed(javaClass.simpleName, btnNegative.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                onNegative()
                dismiss()
            })
        // Clearing the field triggers the text watcher, which disables confirm and hides this
        // button again.
        DisposedManager.addDisposed(javaClass.simpleName, btnClean.clicks()
            .subscribe {
                edtContent.setText(null)
            })
        // 内容（站名）为空时不能确定
        DisposedManager.addDisposed(javaClass.simpleName, edtContent.afterTextChangeEvents()
            .subscribe {
                // Whitespace-only text counts as empty, so "   " keeps confirm disabled.
                val isEmpty = it.editable.toString().trim().isEmpty()
                btnPositive.isEnabled = !isEmpty
                btnClean.visibility = if (isEmpty) View.GONE else View.VISIBLE
            })
        edtContent.requestFocus()
    }

    /**
     * Touching outside is turned off, so this mainly covers the back key; it reports the same
     * negative result as the cancel button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onNegative()
    }

    protected open fun setUpCheckBox(checkBox: CheckBox) {
        checkBox.visibility = View.GONE
    }

    protected open fun onPositive(content: String, checkBox: CheckBox) {
        callback?.onPositive(content)
    }

    protected open fun onNegative() {
        callback?.onNegative()
    }

    /**
     * The key is javaClass.simpleName, the same key the subscriptions were added under, so a
     * subclass such as AddStationDialog uses its own name.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DisposedManager.dispose(javaClass.simpleName)
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setHint(hint: String) {
        this.hint = hint
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun onPositive(content: String)
        fun onNegative()
    }
}
