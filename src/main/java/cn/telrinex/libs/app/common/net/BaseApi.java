/*
 * Base for API classes. Subclasses send GET or POST requests through the shared MyAsyncHttpClient,
 * and every address goes through url() first. Each response reaches an ApiCallback<String> as raw
 * text through a TextHttpResponseHandler adapter. The returned RequestHandle is wrapped in a Task
 * for status checks and cancelling. parse2Obj and parse2List then turn that text into objects with
 * fastjson.
 */
package cn.telrinex.libs.app.common.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * 接口请求：结果以文本交给 ApiCallback，解析由调用方完成
 */
public abstract class BaseApi {

    public static <T> T parse2Obj(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parse2List(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /**
     * 请求的完整地址，子类可换主机
     */
    protected String url(String url) {
        // Returns the address unchanged by default; a subclass can override it to add a host.
        return url;
    }

    protected Task get(Context context, String url, Map<String, String> params, ApiCallback<String> callback) {
        // A null map sends no query parameters.
        return wrap(MyAsyncHttpClient.get(context, url(url), null, params == null ? null : new RequestParams(params), handler(callback)));
    }

    protected Task post(Context context, String url, Map<String, String> params, ApiCallback<String> callback) {
        // Wraps the map in RequestParams and reuses the RequestParams overload.
        return post(context, url, new RequestParams(params), callback);
    }

    protected Task post(Context context, String url, RequestParams params, ApiCallback<String> callback) {
        return wrap(MyAsyncHttpClient.post(context, url(url), params, handler(callback)));
    }

    private static TextHttpResponseHandler handler(final ApiCallback<String> callback) {
        return new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                callback.onSuccess(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures reach the callback with an empty code, which SimpleApiCallback treats
                // as a network failure. Status 0 gets the connection-failure text; any other
                // status goes into the message, so 500 gives a server-error text ending in (500).
                callback.onFailure("", statusCode == 0 ? "网络连接失败" : "服务器错误(" + statusCode + ")");
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }

    /**
     * Exposes only the status checks and cancel of the underlying handle.
     */
    private static Task wrap(final RequestHandle rh) {
        return new Task() {
            @Override
            public boolean isFinished() {
                return rh.isFinished();
            }

            @Override
            public boolean isCanceled() {
                return rh.isCancelled();
            }

            @Override
            public boolean cancel(boolean mayInteruptIfRunning) {
                return rh.cancel(mayInteruptIfRunning);
            }
        };
    }
}
