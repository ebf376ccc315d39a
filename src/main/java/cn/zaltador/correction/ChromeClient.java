package cn.zaltador.correction;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the page's title; a page loaded to the end hides the wait dialog (message 1). */
class ChromeClient extends WebChromeClient {
	private final CorrectInWebviewActivity activity;

	ChromeClient(CorrectInWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.titleView.setText(title);
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress == 100)
			activity.handler.sendEmptyMessage(1);
	}
}
