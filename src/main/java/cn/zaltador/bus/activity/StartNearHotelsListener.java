/*
 * Parses the start station's y and x strings as doubles and passes y first, as TransferPoints
 * treats y as latitude. A non-numeric string throws NumberFormatException.
 */
package cn.zaltador.bus.activity;

import android.view.View;

/** Hotels near the start. */
class StartNearHotelsListener implements View.OnClickListener {
	private final BusTransferOnLineDetails activity;

	StartNearHotelsListener(BusTransferOnLineDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openNearHotels(Double.parseDouble(activity.startStation.getYzhan()),
				Double.parseDouble(activity.startStation.getXzhan()));
	}
}
