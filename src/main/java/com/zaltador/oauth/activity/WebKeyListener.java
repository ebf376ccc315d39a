/*
 * Makes Back step back through the WebView's page history before anything else handles it.
 */
package com.zaltador.oauth.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/** Back goes back a page in the sign-in first. */
class WebKeyListener implements View.OnKeyListener {
	private final WebView webView;

	WebKeyListener(ThirdPartyAuthActivity activity, WebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acts on key down only. With no page to go back to, returning false lets the event go on
		// to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}
}
