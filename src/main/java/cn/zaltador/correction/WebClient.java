package cn.zaltador.correction;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Links stay in the page; a page finished marks the load done. */
class WebClient extends WebViewClient {
	private final CorrectInWebviewActivity activity;

	WebClient(CorrectInWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		CorrectInWebviewActivity.markFinishedLoad(activity);
		activity.handler.sendEmptyMessage(1);
	}
}
