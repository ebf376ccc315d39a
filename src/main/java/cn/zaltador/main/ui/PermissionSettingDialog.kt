/*
 * Shows a non-cancellable prompt whose right button opens the app's system details settings and
 * whose left button only closes it. Texts given through the setters are kept in fields and copied
 * into the inflated layout when onCreateDialog builds the AlertDialog, so the setters must run
 * before the dialog is shown. onCreateView then stops outside touches and the back key from
 * closing it.
 */
package cn.zaltador.main.ui

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import cn.zaltador.main.R
import cn.zaltador.main.databinding.DialogPermissionSettingBinding
import com.blankj.utilcode.util.PermissionUtils

class PermissionSettingDialog : DialogFragment() {

    private var mTitle: String? = null
    private var mContent: String? = null
    private var mLeftBtnText: String? = null
    private var mRightBtnText: String? = null
    private lateinit var binding: DialogPermissionSettingBinding


    companion object {
        /**
         * The lambda runs with the new dialog as receiver and its result is returned, so it must
         * end with this, as in newInstance { setTitle("x"); this }.
         */
        fun newInstance(body: PermissionSettingDialog.() -> PermissionSettingDialog):PermissionSettingDialog {
            return PermissionSettingDialog().run(body)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateDialog has already run here, so dialog is set, and the transparent window lets
        // the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //点击非dialog区域是否消失
        dialog?.setCanceledOnTouchOutside(false)
        //点击物理返回键是否消失
        dialog?.setCancelable(false)
        // Returning true for the back key consumes it, so back never reaches the dialog.
        dialog?.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = requireActivity().layoutInflater
        // No parent is given because AlertDialog attaches this root through setView below.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_permission_setting, null, false)
        // A null field leaves the layout's default text in place.
        mTitle?.also {
            binding.titleTv.text = it
        }
        mContent?.also {
            binding.contentTv.text = it
        }
        mLeftBtnText?.also {
            binding.leftBtn.text = it
        }
        mRightBtnText?.also {
            binding.rightBtn.text = it
        }

        binding.rightBtn.setOnClickListener {
            // Allowing state loss keeps a click after the activity saved its state from throwing.
            dismissAllowingStateLoss()
            PermissionUtils.launchAppDetailsSettings()
        }
        binding.leftBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val builder = AlertDialog.Builder(requireContext())
        val dialog = builder.setView(binding.root).create()
        return dialog
    }

    /**
     * 要显示的文本
     */
    fun setTitle(title:String){
        // Only stores the value, which is read once in onCreateDialog.
        mTitle = title
    }

    /**
     * 要显示的文本
     */
    fun setContent(content:String){
        mContent = content
    }

    /**
     * 左按钮显示的文字
     */
    fun setLeftBtnText(text:String){
        mLeftBtnText = text
    }

    /**
     * 右按钮显示的文字
     */
    fun setRightBtnText(text: String){
        mRightBtnText = text
    }
}
