/*
 * Opens StationResultActivity for the activity's startName on any click. The name is read at click
 * time, so a later change to startName applies.
 */
package cn.zaltador.bus.activity;

import android.view.View;

/** A start stop opens its result. */
class StartNameClickListener implements View.OnClickListener {
	private final BusTransferOnLineDetails activity;

	StartNameClickListener(BusTransferOnLineDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TransferPoints.openStation(activity, activity.startName);
	}
}
