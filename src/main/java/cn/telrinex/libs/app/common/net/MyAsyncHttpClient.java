/*
 * Static wrapper around one AsyncHttpClient that every request shares, with a timeout set once
 * when the class loads. Each request is tagged with the Context passed in, so cancelRequests can
 * stop all requests started with that Context at once.
 */
package cn.telrinex.libs.app.common.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;

/**
 * 全局共用的异步 HTTP 客户端，请求按 Context 分组，可整组取消
 */
public class MyAsyncHttpClient {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        // 30 * 1000 milliseconds is 30 seconds.
        client.setTimeout(30 * 1000);
    }

    public static RequestHandle get(Context context, String url, Header[] headers, RequestParams params, ResponseHandlerInterface handler) {
        return client.get(context, url, headers, params, handler);
    }

    public static RequestHandle post(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
        return client.post(context, url, params, handler);
    }

    public static void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        client.cancelRequests(context, mayInterruptIfRunning);
    }
}
