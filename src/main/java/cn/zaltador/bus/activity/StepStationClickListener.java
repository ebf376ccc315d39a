package cn.zaltador.bus.activity;

import android.view.View;

import cn.zaltador.bus.bean.TransferOnLineStation;

/** The stop a walk or a ride leads to opens its result. */
class StepStationClickListener implements View.OnClickListener {
	private final BusTransferOnLineDetails activity;
	private final TransferOnLineStation station;

	StepStationClickListener(BusTransferOnLineDetails activity, TransferOnLineStation station) {
		this.activity = activity;
		this.station = station;
	}

	@Override
	public void onClick(View v) {
		TransferPoints.openStation(activity, station.getZhan());
	}
}
