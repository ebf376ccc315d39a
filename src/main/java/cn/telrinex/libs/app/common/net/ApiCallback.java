/*
 * Callbacks for each stage of one request, from its start through its result to its finish.
 */
package cn.telrinex.libs.app.common.net;

public interface ApiCallback<T> {
    void onStart();

    void onSuccess(T result);

    /**
     * 请求失败：code 为空表示网络或本地错误，否则为接口返回的错误码
     */
    void onFailure(String code, String msg);

    void onCancel();

    void onFinish();
}
