package cn.zaltador.main.avtivity;

import android.view.View;

/** The end box opens the picker on the end. */
class EndStationClickListener implements View.OnClickListener {
	private final MiddleMoudleActivity activity;

	EndStationClickListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chooseTransferStation(1);
	}
}
