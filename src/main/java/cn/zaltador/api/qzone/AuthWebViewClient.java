package cn.zaltador.api.qzone;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Follows a platform's sign-in page: the wait dialog while a page loads; its callback address ends the sign-in. */
abstract class AuthWebViewClient extends WebViewClient {
	final TAuthActivity activity;

	AuthWebViewClient(TAuthActivity activity) {
		this.activity = activity;
	}

	/** The page reached the callback address. */
	abstract void onCallback(String url);

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.startsWith(activity.mCallback)) {
			view.stopLoading();
			onCallback(url);
			return;
		}
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.handler.sendEmptyMessage(1);
	}
}
