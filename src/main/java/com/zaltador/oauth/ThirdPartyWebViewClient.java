/*
 * Watches each address the WebView is about to load during a third-party sign-in. When one starts
 * with the success address, it stores the session values from its query string through PrefsUtil
 * and signals the handler; every other address loads as usual.
 */
package com.zaltador.oauth;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltador.squarelibs.prefs.PrefsUtil;

/**
 * Follows a third-party sign-in page: once it reaches the success address, the session it carries
 * (sid, accesstoken, userid, nickname) is kept and the handler told (message 0).
 */
public class ThirdPartyWebViewClient extends WebViewClient {
	private final Context context;
	private final Handler handler;
	private final String successUrl;

	public ThirdPartyWebViewClient(Context context, Handler handler, String successUrl) {
		this.context = context;
		this.handler = handler;
		this.successUrl = successUrl;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A null success address never matches. The prefix test means a success address followed
		// by more path or query still counts.
		if (successUrl != null && url.startsWith(successUrl)) {
			Uri uri = Uri.parse(url);
			PrefsUtil.init(context);
			// Through value(), a missing parameter is stored as an empty string rather than null.
			PrefsUtil.putString("sessionId", value(uri, "sid"));
			PrefsUtil.putString("accesstoken", value(uri, "accesstoken"));
			PrefsUtil.putString("userId", value(uri, "userid"));
			PrefsUtil.putString("nickName", value(uri, "nickname"));
			PrefsUtil.putString("accountType", "third_party_account");
			// Message 0 is sent only after all five values are committed, so the receiver can read
			// them at once.
			handler.sendEmptyMessage(0);
			// true keeps the WebView from loading the success address itself.
			return true;
		}
		return false;
	}

	private static String value(Uri uri, String key) {
		String v = uri.getQueryParameter(key);
		return v == null ? "" : v;
	}
}
