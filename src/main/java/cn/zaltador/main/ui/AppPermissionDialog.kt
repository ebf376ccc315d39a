/*
 * Collects permission types through addView, then builds a plain AlertDialog whose message joins
 * the matching explanations with blank lines, in the order they were added. The buttons forward to
 * the optional callback. A dialog that the system restores after recreation closes itself, because
 * the types and the callback are held only in memory.
 */
package cn.zaltador.main.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

/**
 * 申请系统权限前的说明对话框：addView 加入要说明的权限，用户确定后回调 onPositive，取消回调 onNegative
 */
class AppPermissionDialog : DialogFragment() {
    companion object {
        /**
         * addView 的类型对应的权限名称和用途
         */
        private val PERMISSIONS = arrayOf(
            "位置权限：用于获取附近站点、到站提醒和定位当前城市",
            "存储权限：用于保存和分享图片",
            "电话权限：用于识别设备，保障账号安全",
            "相机权限：用于拍摄照片"
        )
    }

    interface Callback {
        fun onPositive()
        fun onNegative()
    }

    private val types = ArrayList<Int>()
    /**
     * Renames the property's JVM setter so it does not clash with the explicit setCallback method
     * below, which has the same signature.
     */
    @set:JvmName("assignCallback")
    var callback: Callback? = null

    /**
     * 加入一项权限说明：0 位置，1 存储，2 电话，3 相机
     */
    fun addView(type: Int) {
        // Out-of-range and repeated types are ignored; addView(2), addView(0), addView(2) lists
        // phone, then location.
        if (type in PERMISSIONS.indices && type !in types) types.add(type)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 系统重建时说明和回调都已不在，关闭而不显示空白对话框
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = types.joinToString("\n\n") { PERMISSIONS[it] }
        return AlertDialog.Builder(requireActivity())
            .setTitle("权限申请")
            .setMessage(message)
            .setPositiveButton("确定") { _, _ -> callback?.onPositive() }
            .setNegativeButton("取消") { _, _ -> callback?.onNegative() }
            .create()
    }
}
