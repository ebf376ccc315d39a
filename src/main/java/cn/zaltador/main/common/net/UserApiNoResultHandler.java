package cn.zaltador.main.common.net;

import cn.zaltador.main.pojo.response.UserApiResult;

import io.reactivex.functions.Function;

/**
 * For calls whose reply carries no data: success passes the result on, failure first goes
 * through handleApiResult and then throws the server's message. It takes the items as Object, so
 * it also maps streams that went through applySchedulers<Any>().
 */
public class UserApiNoResultHandler implements Function<Object, Object> {
    @Override
    public Object apply(Object result) throws Exception {
        UserApiResult apiResult = (UserApiResult) result;
        if (apiResult.isSuccess()) {
            return apiResult;
        }
        handleApiResult(apiResult);
        throw new Exception(apiResult.getErrorMessage());
    }

    // Hook for subclasses to react to an error result; does nothing by default.
    protected void handleApiResult(UserApiResult apiResult) {
    }
}
