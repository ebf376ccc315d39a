/*
 * Click handler for the right module's sign-in link, which opens OAuthActivity from that module.
 */
package cn.zaltador.main.avtivity;

import android.content.Intent;
import android.view.View;

import com.zaltador.oauth.activity.OAuthActivity;

/** The right module's sign-in link. */
class RightClickListener implements View.OnClickListener {
	private final RightMoudleActivity activity;

	RightClickListener(RightMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Starts OAuthActivity with a plain Intent that carries no extras.
		activity.startActivity(new Intent(activity, OAuthActivity.class));
	}
}
