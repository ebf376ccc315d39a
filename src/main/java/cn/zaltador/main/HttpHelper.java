/*
 * Sends GET requests through one shared AsyncHttpClient, and first passes each address through
 * AppApiManager.url so it follows the configured base host. request turns the text handler's
 * events into ResultCallback calls. download gives the same client a caller's file handler, which
 * then receives the progress and the result.
 */
package cn.zaltador.main;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;

import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.common.net.AppApiManager;

import cz.msebera.android.httpclient.Header;

/**
 * 旧版的 HTTP 请求与文件下载。代码里写定的地址在设置了基础地址时换成它的主机（AppApiManager.url）。
 */
public class HttpHelper {

	private static HttpHelper instance;
	final AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Creates the single instance on first use; synchronized so that two threads calling at once
	 * cannot each build their own client.
	 */
	public static synchronized HttpHelper getInstance() {
		if (instance == null) instance = new HttpHelper();
		return instance;
	}

	/**
	 * GET 一个地址，把返回的文字交给回调
	 */
	public RequestHandle request(String url, final ResultCallback<String> callback) {
		// onStart runs before the request is queued, so the caller sees it even when the request
		// fails straight away.
		callback.onStart();
		return client.get(AppApiManager.url(url), new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				callback.onSuccess(responseString);
				callback.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// The status code and the server's text are dropped; the callback only gets this
				// fixed message.
				callback.onError("网络错误，请稍后重试");
				callback.onFinish();
			}

			@Override
			public void onCancel() {
				// On cancel only onCancel is called, with no onFinish after it, unlike success and
				// error.
				callback.onCancel();
			}
		});
	}

	/**
	 * 把地址的内容下载到 handler 的文件里，进度与结果由 handler 收到
	 */
	public static RequestHandle download(Context context, String url, FileAsyncHttpResponseHandler handler) {
		// Static, but goes through getInstance so downloads use the same client as request.
		return getInstance().client.get(context, AppApiManager.url(url), handler);
	}
}
