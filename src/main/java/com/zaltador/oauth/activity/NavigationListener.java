/*
 * Click listener that closes the given third-party sign-in activity, whichever view was clicked.
 */
package com.zaltador.oauth.activity;

import android.view.View;

class NavigationListener implements View.OnClickListener {
	private final ThirdPartyAuthActivity activity;

	NavigationListener(ThirdPartyAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
