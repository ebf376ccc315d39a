package cn.zaltador.bus.activity;

import android.view.View;

/** A start that is a place, not a stop, shows on the map. */
class StartStationClickListener implements View.OnClickListener {
	private final BusTransferOnLineDetails activity;

	StartStationClickListener(BusTransferOnLineDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TransferPoints.showOnMap(activity, activity.startStation);
	}
}
