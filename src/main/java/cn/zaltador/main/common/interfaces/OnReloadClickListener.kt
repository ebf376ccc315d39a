/*
 * Callback interface with a single method, called when the user asks a failed list to load again.
 */
package cn.zaltador.main.common.interfaces

/**
 * 列表加载失败（如没有网络）时点击“重新加载”
 */
interface OnReloadClickListener {
    fun onReloadClick()
}
