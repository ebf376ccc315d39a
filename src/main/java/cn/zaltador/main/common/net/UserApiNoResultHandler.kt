package cn.zaltador.main.common.net

import cn.zaltador.main.pojo.response.UserApiResult
import io.reactivex.functions.Function

/**
 * For calls whose reply carries no data: success passes the result on, failure first goes
 * through handleApiResult and then throws the server's message. It takes the items as Any, so it
 * also maps streams that went through applySchedulers<Any>().
 */
open class UserApiNoResultHandler : Function<Any, Any> {
    override fun apply(result: Any): Any {
        val apiResult = result as UserApiResult<*>
        if (apiResult.isSuccess) {
            return apiResult
        }
        handleApiResult(apiResult)
        throw Exception(apiResult.errorMessage)
    }

    // Hook for subclasses to react to an error result; does nothing by default.
    protected open fun handleApiResult(apiResult: UserApiResult<*>) {
    }
}
