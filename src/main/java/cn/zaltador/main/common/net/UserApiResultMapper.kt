/*
 * Unwraps a UserApiResult for an RxJava flatMap. A success emits its data as one item, or
 * completes empty when data is null. A failure goes to the overridable handleApiResult, which by
 * default emits an error carrying errorMessage.
 */
package cn.zaltador.main.common.net

import cn.zaltador.main.pojo.response.UserApiResult

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

open class UserApiResultMapper<T> : Function<UserApiResult<out T>, ObservableSource<T>> {
    override fun apply(apiResult: UserApiResult<out T>): ObservableSource<T> = if (apiResult.isSuccess) {
        if (apiResult.data != null) Observable.just(apiResult.data!!) else Observable.empty()
    } else {
        handleApiResult(apiResult)
    }

    protected open fun handleApiResult(apiResult: UserApiResult<out T>): ObservableSource<T> {
        return Observable.error<T>(Throwable(apiResult.errorMessage))
    }
}
