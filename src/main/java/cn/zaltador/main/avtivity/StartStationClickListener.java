package cn.zaltador.main.avtivity;

import android.view.View;

/** The start box opens the picker on the start. */
class StartStationClickListener implements View.OnClickListener {
	private final MiddleMoudleActivity activity;

	StartStationClickListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chooseTransferStation(0);
	}
}
