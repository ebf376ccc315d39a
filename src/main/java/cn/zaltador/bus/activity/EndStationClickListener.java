package cn.zaltador.bus.activity;

import android.view.View;

/** An end that is a place, not a stop, shows on the map. */
class EndStationClickListener implements View.OnClickListener {
	private final BusTransferOnLineDetails activity;

	EndStationClickListener(BusTransferOnLineDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TransferPoints.showOnMap(activity, activity.endStation);
	}
}
