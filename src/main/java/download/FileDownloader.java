/*
 * Runs HTTP GET downloads on one static async client that all calls share. Each address is first
 * passed through AppApiManager.url, and responses go to the caller's handler, while the returned
 * handle lets the caller cancel.
 */
package download;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import cn.zaltador.main.common.net.AppApiManager;

/**
 * 文件下载（地址经 AppApiManager.url，设置了基础地址时发往该地址）
 */
public final class FileDownloader {

    private static final AsyncHttpClient CLIENT = new AsyncHttpClient();

    private FileDownloader() {}

    public static RequestHandle download(Context context, String url, ResponseHandlerInterface handler) {
        return CLIENT.get(context, AppApiManager.url(url), handler);
    }
}
