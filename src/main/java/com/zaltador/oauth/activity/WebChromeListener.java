/*
 * Dismisses the activity's wait dialog once the sign-in page reports it is fully loaded.
 */
package com.zaltador.oauth.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The sign-in page loaded, the wait dialog goes. */
class WebChromeListener extends WebChromeClient {
	private final ThirdPartyAuthActivity activity;

	WebChromeListener(ThirdPartyAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// Progress runs from 0 to 100, and only the final report closes the dialog.
		if (progress == 100)
			activity.dismissProgress();
	}
}
