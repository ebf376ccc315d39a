package cn.zaltador.main.avtivity;

import android.widget.TextView;

import cn.zaltador.common.locationServer.LocationListener;
import cn.zaltador.common.locationServer.LocationManager;
import cn.zaltador.common.locationServer.bean.CurrentPosition;

/** Shows the position found (tap it to see it on the map) and the stops near it. */
class LocationCallback implements LocationListener {
	private final MiddleMoudleActivity activity;
	private final TextView titleView;

	LocationCallback(MiddleMoudleActivity activity, TextView titleView, LocationManager manager) {
		this.activity = activity;
		this.titleView = titleView;
	}

	@Override
	public void onLocated(CurrentPosition position) {
		titleView.setText(position.getName());
		titleView.setOnClickListener(new PositionClickListener(activity, position));
		activity.updateLocationInfo();
	}
}
