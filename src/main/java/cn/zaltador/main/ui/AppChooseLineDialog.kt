/*
 * A dialog fragment offering two tappable views: one opens LineTypeActivity and closes the dialog,
 * the other only closes it. onCreateView strips the window title and clears the window background
 * so only the inflated layout is drawn, and lets a tap outside cancel the dialog. onViewCreated
 * binds the two views and wires their clicks. onDestroy clears the dialog's cancel and dismiss
 * listeners.
 */
package cn.zaltador.main.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import cn.zaltador.main.R
import cn.zaltador.main.common.widget.CustomDialogFragment
import cn.zaltador.main.ui.line.type.LineTypeActivity

/**
 * 选择线路Dialog
 */
class AppChooseLineDialog : CustomDialogFragment() {
    
    private lateinit var chooseLineTv : TextView
    private lateinit var closeIv : ImageView
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run here, because a window feature can only be requested before the dialog's
        // content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.dialog_choose_line_correct,container)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chooseLineTv = view.findViewById(R.id.chooseLineTv)
        closeIv = view.findViewById(R.id.closeIv)
        chooseLineTv.setOnClickListener {
            // The activity starts before dismiss so the fragment is still attached to its host
            // when it launches.
            startActivity(Intent(context,LineTypeActivity::class.java))
            dismiss()
        }
        closeIv.setOnClickListener {
            dismiss()
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Detaching these once the fragment is destroyed stops the dialog from calling back into
        // it.
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
    }
}
