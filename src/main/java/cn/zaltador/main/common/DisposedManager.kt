/*
 * Passes both calls straight on to RxDisposedManager from the base library. @JvmStatic lets Java
 * code call them as static methods.
 */
package cn.zaltador.main.common

import cn.galrera.android.project.base.common.RxDisposedManager

import io.reactivex.disposables.Disposable

/**
 * 按 key（通常是界面的类名）管理订阅，界面销毁时 dispose 同一 key 下的全部订阅
 */
object DisposedManager {
    @JvmStatic
    fun addDisposed(key: Any?, disposable: Disposable) = RxDisposedManager.addDisposed(key, disposable)

    @JvmStatic
    fun dispose(key: Any?) = RxDisposedManager.dispose(key)
}
