/*
 * Lets the Enter key in the password box submit the sign-in, once the activity accepts the input.
 */
package com.zaltador.oauth.activity;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the password box signs in. */
class BackKeyListener implements View.OnKeyListener {
	private final OAuthActivity activity;

	BackKeyListener(OAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key release counts, so one press submits once.
		if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP)
			return false;
		if (activity.validateInput())
			activity.submitLogin();
		return true;
	}
}
