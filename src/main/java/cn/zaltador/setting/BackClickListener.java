/*
 * Tapping it finishes the SettingActivity it was built with, closing the settings screen.
 */
package cn.zaltador.setting;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	private final SettingActivity activity;

	BackClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
