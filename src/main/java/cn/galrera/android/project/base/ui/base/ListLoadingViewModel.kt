/*
 * Observable loading state for a placeholder row in a list. setLoading updates both fields
 * together and stores an empty string instead of a null message, so the bound text gets "" rather
 * than null.
 */
package cn.galrera.android.project.base.ui.base

import android.app.Activity

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import cn.galrera.android.project.base.mvvm.base.BaseViewModel

/**
 * 列表中的加载状态项：正在加载时显示进度和文字，加载结束时只显示文字（如无结果、出错信息）
 */
open class ListLoadingViewModel(activity: Activity?) : BaseViewModel<Activity>(activity) {
    val isLoading = ObservableBoolean(false)
    val msg = ObservableField<String>("")

    fun setLoading(isLoading: Boolean, message: String?) {
        this.isLoading.set(isLoading)
        this.msg.set(message ?: "")
    }
}
