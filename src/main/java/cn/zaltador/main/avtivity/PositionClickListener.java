/*
 * Click handler that shows a fixed position on the map under the position's name.
 */
package cn.zaltador.main.avtivity;

import android.view.View;

import cn.zaltador.common.locationServer.bean.CurrentPosition;

/** Shows the position on the map. */
class PositionClickListener implements View.OnClickListener {
	private final MiddleMoudleActivity activity;
	/**
	 * Captured when the listener is made, so a later position needs a new listener.
	 */
	private final CurrentPosition position;

	PositionClickListener(MiddleMoudleActivity activity, CurrentPosition position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Latitude is passed before longitude, which is the order showOnMap takes.
		activity.showOnMap(position.getName(), position.getLat(), position.getLon());
	}
}
