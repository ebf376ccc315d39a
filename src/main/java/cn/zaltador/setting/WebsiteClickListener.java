/*
 * Tapping it opens the fixed website through PreferenceUtil.openUrl, using the FeedbackActivity as
 * the context.
 */
package cn.zaltador.setting;

import android.view.View;

import cn.zaltador.common.util.PreferenceUtil;

/** The official website the feedback screen names. */
class WebsiteClickListener implements View.OnClickListener {
	private final FeedbackActivity activity;

	WebsiteClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PreferenceUtil.openUrl(activity, "http://transit.example/go");
	}
}
