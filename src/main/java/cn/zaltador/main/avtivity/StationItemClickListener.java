/*
 * Opens StationResultActivity for a tapped nearby stop. Only the stop's name goes in the intent,
 * under BusExtraKeys.STATION_NAME.
 */
package cn.zaltador.main.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zaltador.bus.BusExtraKeys;
import cn.zaltador.bus.activity.StationResultActivity;

/** A nearby stop opens its result. */
class StationItemClickListener implements AdapterView.OnItemClickListener {
	private final MiddleMoudleActivity activity;

	StationItemClickListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, StationResultActivity.class);
		// The position indexes stationAdapter, so it must be the adapter of the list being tapped.
		intent.putExtra(BusExtraKeys.STATION_NAME, activity.stationAdapter.getItem(position).getZhan());
		activity.startActivity(intent);
	}
}
