/*
 * Sends every request of the older API through one shared AsyncHttpClient: url() joins a relative
 * path onto API_URL and passes the result through AppApiManager.url, get and post fire the request
 * and wrap the library handle, and Callback turns the text reply into either a parsed JSON object
 * or an error message. Handles expose only cancel and a finished check.
 */
package cn.zaltador.main.net.api;

import android.content.Context;

import cn.zaltador.main.common.net.AppApiManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 旧版接口的请求：地址为 API_URL 下的路径（设置了基础地址时换成该地址，见 AppApiManager.url）
 */
public final class ApiRequest {

    public static final String API_URL = "http://api.transit-site.example/";

    /**
     * One client serves all callers and is package-visible, so its settings apply to every request
     * made here.
     */
    static final AsyncHttpClient CLIENT = new AsyncHttpClient();

    private ApiRequest() {}

    public static String url(String path) {
        return AppApiManager.url(API_URL + path);
    }

    public static ApiRequestHandle get(Context context, String path, RequestParams params, ResponseHandlerInterface handler) {
        return new ApiRequestHandle(CLIENT.get(context, url(path), params, handler));
    }

    public static ApiRequestHandle post(Context context, String path, RequestParams params, ResponseHandlerInterface handler) {
        return new ApiRequestHandle(CLIENT.post(context, url(path), params, handler));
    }

    /** 发出的请求，可取消 */
    public static final class ApiRequestHandle {
        private final RequestHandle handle;

        ApiRequestHandle(RequestHandle handle) {
            this.handle = handle;
        }

        /**
         * Passing true lets a request that is already running be interrupted, not only one still
         * queued.
         */
        public boolean cancel() {
            return handle.cancel(true);
        }

        public boolean isFinished() {
            return handle.isFinished();
        }
    }

    /**
     * 接口回复 {"status":1,"msg":"...","data":...}：status 为 1 时调 onResult（整个回复），否则与网络错误一样调 onError
     */
    public abstract static class Callback extends TextHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String body) {
            // A body that is not a JSON object ends up as null, whether the parser throws or
            // returns nothing, and is reported as a parse failure.
            JSONObject json;
            try {
                json = JSON.parseObject(body);
            } catch (JSONException e) {
                json = null;
            }
            if (json == null) {
                onError("数据解析失败");
            } else if (json.getIntValue("status") != 1) {
                String msg = json.getString("msg");
                onError(msg == null || msg.isEmpty() ? "请求失败" : msg);
            } else {
                onResult(json);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
            // Non-2xx statuses and connection errors both end here; the body is ignored and the
            // message is always the same.
            onError("网络连接失败，请稍后再试");
        }

        protected abstract void onResult(JSONObject json);

        protected abstract void onError(String msg);
    }
}
