package cn.zaltador.main.avtivity;

import android.view.View;

/** The title's locate button finds the position anew and the stops near it. */
class RightTitleClickListener implements View.OnClickListener {
	private final MiddleMoudleActivity activity;

	RightTitleClickListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.app.getLocationManager().requestLocation(position -> activity.updateLocationInfo());
	}
}
