/*
 * Reuses AppInputDialog's layout and flow but shows the checkbox with its own label and reports
 * its state along with the text. It overrides both button hooks and keeps its own Callback, so a
 * callback set through the base class's setCallback is never called.
 */
package cn.zaltador.main.ui

import android.widget.CheckBox

/**
 * 新增站点：输入框弹窗加“同时新增到返程”复选框
 */
class AddStationDialog : AppInputDialog() {
    private var callback: Callback? = null

    override fun setUpCheckBox(checkBox: CheckBox) {
        checkBox.text = "同时新增到返程"
    }

    override fun onPositive(content: String, checkBox: CheckBox) {
        callback?.onPositive(content, checkBox.isChecked)
    }

    override fun onNegative() {
        callback?.onNegative()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun onPositive(content: String, isTwoWay: Boolean)
        fun onNegative()
    }
}
