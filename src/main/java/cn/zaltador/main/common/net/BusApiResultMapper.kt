package cn.zaltador.main.common.net

import cn.zaltador.main.pojo.response.BusApiResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Turns a BusApiResult into a stream for flatMap: success emits the data, failure goes through
 * handleApiResult.
 */
open class BusApiResultMapper<T> : Function<BusApiResult<out T>, ObservableSource<T>> {
    override fun apply(apiResult: BusApiResult<out T>): ObservableSource<T> = if (apiResult.isSuccess) {
        if (apiResult.data != null) Observable.just(apiResult.data!!) else Observable.empty()
    } else {
        handleApiResult(apiResult)
    }

    /**
     * Subclasses may override this to recover or map errors; by default it fails with the server's
     * message.
     */
    protected open fun handleApiResult(apiResult: BusApiResult<out T>): ObservableSource<T> {
        return Observable.error<T>(Throwable(apiResult.errorMsg))
    }
}
