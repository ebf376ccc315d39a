/*
 * Opens a new mail to the fixed support address. ACTION_SENDTO with a mailto URI limits the choice
 * to mail apps.
 */
package cn.zaltador.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Writes to the contact address the feedback screen names. */
class EmailClickListener implements View.OnClickListener {
	private final FeedbackActivity activity;

	EmailClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@app.example")));
	}
}
