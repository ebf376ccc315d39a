/*
 * Shows a fixed, untitled dialog on a transparent window whose positive button only closes it.
 * newInstance creates the dialog and runs the given lambda with the dialog as receiver; the
 * lambda's result is what gets returned, so it normally ends with the dialog itself, e.g.
 * newInstance { this }.
 */
package cn.zaltador.main.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import cn.zaltador.main.R
import cn.zaltador.main.common.widget.CustomDialogFragment

/**
 * 账号注销申请成功
 */
class AccountDeleteSuccessDialog : CustomDialogFragment() {

    companion object {
        fun newInstance(body: AccountDeleteSuccessDialog.() -> AccountDeleteSuccessDialog) =
            AccountDeleteSuccessDialog().body()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature must be requested before content is set, which is why the window is
        // configured here rather than later.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
        }
        return inflater.inflate(R.layout.dialog_account_delete_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_Positive)?.setOnClickListener {
            dismiss()
        }
    }
}
