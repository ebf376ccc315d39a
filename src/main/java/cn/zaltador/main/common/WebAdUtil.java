/*
 * Shows a web-page ad in a WebView that is inflated into a container the caller supplies, with the
 * container's height set to adHeight. The container is hidden whenever a page starts loading. It
 * becomes visible, and the listener is notified, when progress reaches 100, unless a main-frame
 * error was reported during that load. The noWebPage field carries that error state from
 * WebViewClient to WebChromeClient. Links to any address other than the stored ad address go to
 * WebManager.openUrl instead of loading in place. The lifecycle methods do nothing until showAD
 * has created the WebView.
 */
package cn.zaltador.main.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zaltador.main.R;

public class WebAdUtil {
    /**
     * Set by a main-frame error, cleared at each page start, and read when progress hits 100.
     */
    private boolean noWebPage = false;
    private Activity context;
    /**
     * The last address passed to showAD, compared against every navigation in
     * shouldOverrideUrlLoading.
     */
    private String url;
    private WebView wv;

    public WebAdUtil(Activity context) {
        this.context = context;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 显示广告
     *
     * @param adUrl     广告地址
     * @param viewGroup 添加广告布局的ViewGroup
     */
    public void showAD(
            String adUrl,
            int adHeight,
            final ViewGroup viewGroup,
            final Listener listener
    ) {
        url = adUrl;

        // The container must already have layout params, since their height is overwritten;
        // adHeight is in pixels.
        ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
        lp.height = adHeight;
        viewGroup.setLayoutParams(lp);

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_ad_webview,
                viewGroup, true);
        wv = (WebView) inflate.findViewById(R.id.wv);

        WebSettings ws = wv.getSettings();
        // JavaScript is on; wide viewport plus overview mode make the page scale to fit the view's
        // width.
        ws.setJavaScriptEnabled(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // This is the only place the container is made visible, so a load that hit a
                // main-frame error leaves it GONE.
                if (newProgress == 100 && !noWebPage) {
                    if (listener != null) {
                        listener.onShown();
                    }
                    viewGroup.setVisibility(View.VISIBLE);
                }
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The comparison uses TextUtils.equals, which treats two nulls as equal. A link to
                // any other address is handed off and true stops the WebView from loading it; the
                // ad address itself falls through to the default handling.
                if (!TextUtils.equals(url, getUrl())) {
                    WebManager.openUrl(context, null, url, true);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start resets the flag and hides the container, so only an error in the
                // latest load counts.
                noWebPage = false;
                viewGroup.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(
                    WebView view,
                    WebResourceRequest request,
                    WebResourceError error
            ) {
                super.onReceivedError(view, request, error);
                // This overload also reports failures of subresources, so only a failure of the
                // main frame keeps the ad hidden.
                if (request.isForMainFrame()) {
                    noWebPage = true;
                }
            }
        });
        // Loading starts only after both clients are set, so the first page start already goes
        // through them.
        wv.loadUrl(adUrl);
    }

    /**
     * Forward from the host's onResume; before showAD, wv is null and the call does nothing.
     */
    public void onResume() {
        if (wv != null) {
            wv.onResume();
        }
    }

    public void onPause() {
        if (wv != null) {
            wv.onPause();
        }
    }

    /**
     * Forward when the host is finished with the ad; this does nothing if showAD was never called.
     */
    public void destroy() {
        if (wv != null) {
            wv.destroy();
        }
    }

    /**
     * Fired on the UI callback just before the container becomes visible.
     */
    public interface Listener {
        void onShown();
    }
}
