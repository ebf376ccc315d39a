/*
 * Sends every link the WebView tries to load through WebActivity.handleUrl; true means the
 * activity took the URL, false lets the WebView load it in place.
 */
package cn.zaltador.main.ui.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页里的链接先交给 WebActivity.handleUrl（电话、短信、登录结果、选城市），其余在本页打开
 */
class PageClient extends WebViewClient {

    private final WebActivity activity;

    PageClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.handleUrl(url);
    }
}
