/*
 * Gives subclasses a shared transformer that subscribes upstream on the io scheduler and delivers
 * items on the Android main thread.
 */
package cn.zaltador.main.module

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Api 基类
 */
open class BaseApiModule {

    /**
     * schedulers
     */
    private val schedulersTransformer = ObservableTransformer<Any, Any> { upstream ->
        upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * apply schedulers
     */
    protected fun <T> applySchedulers(): ObservableTransformer<T, T> {
        // One Any-typed instance serves every T, because the scheduler operators never touch
        // element types.
        return schedulersTransformer as ObservableTransformer<T, T>
    }

}
