package cn.zaltador.api.qzone;

import android.webkit.WebView;

/** Tencent Weibo passes the verifier on a page before its callback; it is kept on the way. */
class QWeiboWebViewClient extends AuthWebViewClient {
	QWeiboWebViewClient(TAuthActivity activity) {
		super(activity);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.contains("oauth_verifier="))
			TAuthActivity.saveQWeiboVerifier(activity, url);
		return false;
	}

	@Override
	void onCallback(String url) {
		TAuthActivity.handleQWeiboCallback(activity, url);
		activity.finish();
	}
}
