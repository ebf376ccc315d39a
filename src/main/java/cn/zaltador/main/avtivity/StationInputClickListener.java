/*
 * The stop input box opens the activity's stop picker when tapped.
 */
package cn.zaltador.main.avtivity;

import android.view.View;

/** The stop box opens the stop picker. */
class StationInputClickListener implements View.OnClickListener {
	private final MiddleMoudleActivity activity;

	StationInputClickListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openChooseStation();
	}
}
