/*
 * Opens StationResultActivity for the activity's endName on any click. The name is read at click
 * time, so a later change to endName applies.
 */
package cn.zaltador.bus.activity;

import android.view.View;

/** An end stop opens its result. */
class EndNameClickListener implements View.OnClickListener {
	private final BusTransferOnLineDetails activity;

	EndNameClickListener(BusTransferOnLineDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TransferPoints.openStation(activity, activity.endName);
	}
}
