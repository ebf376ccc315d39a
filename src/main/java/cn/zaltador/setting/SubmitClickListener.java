package cn.zaltador.setting;

import android.view.View;

/** Keeps the feedback, then sends what is kept, off the main thread. */
class SubmitClickListener implements View.OnClickListener {
	private final FeedbackActivity activity;

	SubmitClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.saveFeedback())
			new Thread(() -> FeedbackActivity.uploadFeedback(activity)).start();
	}
}
