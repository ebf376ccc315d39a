/*
 * Dialog fragment that shows a submit success layout and cannot be dismissed by tapping outside
 * it. onCreateView disables outside-touch cancel and inflates the layout; onViewCreated then looks
 * up the image and two text views, which are stored but not filled here.
 */
package cn.zaltador.main.ui.station

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.zaltador.main.R
import cn.zaltador.main.common.widget.CustomDialogFragment

class SubmitSuccessDialog : CustomDialogFragment() {

    private lateinit var ivImg: ImageView
    private lateinit var tvText: TextView
    private lateinit var tvContent: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialog is null when the fragment is not shown as a dialog, and the ?. then skips the
        // call.
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_submit_success, container)
    }

    /**
     * The lateinit fields are assigned only here, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivImg = view.findViewById(R.id.iv_Img)
        tvText = view.findViewById(R.id.tv_Text)
        tvContent = view.findViewById(R.id.tv_Content)
    }
}
