/*
 * Passes each WebView download URL to whatever app handles ACTION_VIEW for it, rather than
 * downloading inside the page; the user agent, MIME type and size are not used.
 */
package cn.zaltador.main.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页里的下载交给系统（浏览器）
 */
class DownloadHandler implements DownloadListener {

    private final WebActivity activity;

    DownloadHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            activity.showToast("没有可以下载的应用");
        }
    }
}
