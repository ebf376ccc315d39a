/*
 * Tapping it simply finishes the AdActivity it was built with.
 */
package cn.zaltador.setting;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	private final AdActivity activity;

	CloseClickListener(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
