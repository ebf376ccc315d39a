/*
 * Observable state for the row at the end of a list. isLoading switches the progress indicator,
 * msg holds the text, and setLoading sets both at once, turning a null message into an empty
 * string.
 */
package cn.galrera.android.project.base.ui.base

import android.app.Activity

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import cn.galrera.android.project.base.mvvm.base.BaseViewModel

/**
 * 列表末尾项：正在加载更多时显示进度和文字，没有更多时只显示文字
 */
open class ListEndViewModel(activity: Activity?) : BaseViewModel<Activity>(activity) {
    val isLoading = ObservableBoolean(false)
    val msg = ObservableField<String>("")

    fun setLoading(isLoading: Boolean, message: String?) {
        this.isLoading.set(isLoading)
        this.msg.set(message ?: "")
    }
}
