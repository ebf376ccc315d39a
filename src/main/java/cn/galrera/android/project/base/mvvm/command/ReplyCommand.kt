/*
 * Wraps a lambda so a layout can bind an event to a ViewModel action.
 */
package cn.galrera.android.project.base.mvvm.command

/**
 * 绑定到界面事件的命令：事件发生时以参数调用 execute（没有参数的事件传 null）
 */
class ReplyCommand<T>(private val execute: (T) -> Unit) {
    fun execute(parameter: T) {
        execute.invoke(parameter)
    }
}
