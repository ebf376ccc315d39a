/*
 * A completion dialog whose image and text the caller fills through setImg and setText. A tap
 * outside does not close it. Both views are looked up in onViewCreated, so the setters work only
 * after the view exists. Calling them earlier touches an uninitialized lateinit field and throws.
 */
package cn.zaltador.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.zaltador.main.R
import cn.zaltador.main.common.widget.CustomDialogFragment

/**
 * 完成提示Dialog
 */
class AppDoneDialog : CustomDialogFragment() {
    
    private lateinit var ivImg: ImageView
    private lateinit var tvText: TextView
    
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Only outside taps are disabled; the back key still behaves as the dialog's default.
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_done, container)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivImg = view.findViewById(R.id.iv_Img)
        tvText = view.findViewById(R.id.tv_Text)
    }
    
    /**
     * 设置TipsImg
     *
     * @param imgRes 图片资源ID [R.drawable]
     */
    fun setImg(imgRes: Int) = ivImg.setImageResource(imgRes)
    
    /**
     * 设置TipsText
     *
     * @param text 文本内容
     */
    fun setText(text: String) {
        // Like setImg, this needs onViewCreated to have run, or the lateinit access throws.
        tvText.text = text
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Detaching these once the fragment is destroyed stops the dialog from calling back into
        // it.
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
    }
}
