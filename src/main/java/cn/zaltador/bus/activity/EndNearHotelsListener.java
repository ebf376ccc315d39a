/*
 * Parses the end station's y and x strings as doubles and passes y first, as TransferPoints treats
 * y as latitude. A non-numeric string throws NumberFormatException.
 */
package cn.zaltador.bus.activity;

import android.view.View;

/** Hotels near the end. */
class EndNearHotelsListener implements View.OnClickListener {
	private final BusTransferOnLineDetails activity;

	EndNearHotelsListener(BusTransferOnLineDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openNearHotels(Double.parseDouble(activity.endStation.getYzhan()),
				Double.parseDouble(activity.endStation.getXzhan()));
	}
}
