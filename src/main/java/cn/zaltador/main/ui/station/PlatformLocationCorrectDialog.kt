/*
 * Shows a dialog that lists platform lines, one row per entry with its line name and a fixed
 * prefix before zhanEnd. It also has two buttons that report to an optional Callback and then
 * dismiss the dialog. Callers must call setList and setCallback before the view is created,
 * because the rows are built only once, in onViewCreated. Both button subscriptions are registered
 * in DisposedManager under the class simple name and are disposed together in onDismiss.
 */
package cn.zaltador.main.ui.station

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.CustomDialogFragment
import cn.zaltador.main.pojo.PlatformLine
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import android.content.DialogInterface
import com.jakewharton.rxbinding3.view.clicks

class PlatformLocationCorrectDialog : CustomDialogFragment() {

    private lateinit var linearLayout: LinearLayout
    private val list: MutableList<PlatformLine> = arrayListOf()
    /**
     * Optional: when it is null, the buttons and cancel still close the dialog without reporting
     * anything.
     */
    private var callback: Callback? = null

    interface Callback {
        fun onPositive()
        fun onNegative()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside taps can't cancel, so onCancel is reached only through other cancel paths such
        // as the back key.
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_platform_location_correct, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_Positive).apply {
            // throttleFirst keeps only the first click in each 500 ms window. Taps at 0 ms and 300
            // ms fire onPositive once, and a tap at 600 ms fires it again.
            DisposedManager.addDisposed(this@PlatformLocationCorrectDialog.javaClass.simpleName, this.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (callback != null) {
                        callback!!.onPositive()
                    }
                    dismiss()
                })
        }
        view.findViewById<Button>(R.id.btn_Negative).apply {
            DisposedManager.addDisposed(this@PlatformLocationCorrectDialog.javaClass.simpleName, this.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (callback != null) {
                        callback!!.onNegative()
                    }
                    dismiss()
                })
        }
        linearLayout = view.findViewById(R.id.container)

        list.forEach {
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // explicitly below.
            val child = layoutInflater.inflate(R.layout.item_list_platform_location_correct, linearLayout, false)
            val tvLineName = child.findViewById<TextView>(R.id.tv_LineName)
            val tvLineDriection = child.findViewById<TextView>(R.id.tv_LineDriection)
            tvLineName.text = it.lineName
            tvLineDriection.text = "开往 ${it.zhanEnd}"
            linearLayout.addView(child)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancel counts as negative. Button dismissals don't pass through onCancel, so onNegative
        // isn't reported twice.
        callback?.onNegative()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Disposes both click subscriptions under the key used in onViewCreated.
        DisposedManager.dispose(javaClass.simpleName)
    }

    fun setList(list: List<PlatformLine>) {
        // Appends, so repeated calls before showing add more rows.
        this.list.addAll(list)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

}
