/*
 * Tapping it only finishes the FeedbackActivity it was built with; nothing is saved or sent here.
 */
package cn.zaltador.setting;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	private final FeedbackActivity activity;

	CancelClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
