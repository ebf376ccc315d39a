/*
 * An AsyncTask that asks the city's query manager for stops within a radius of 1000 of a position.
 * The radius unit belongs to getNearStations, and the class comment calls it a kilometre. The task
 * then hands the list to the activity on the main thread.
 */
package cn.zaltador.main.avtivity;

import android.os.AsyncTask;

import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.bus.data.BusQueryManager;

import java.util.ArrayList;
import java.util.List;

/** Finds the stops within a kilometre of a position (longitude, latitude) and lists them. */
class NearbyStationTask extends AsyncTask<Double, Void, List<StationSearchResult>> {
	private final MiddleMoudleActivity activity;

	NearbyStationTask(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<StationSearchResult> doInBackground(Double... position) {
		BusQueryManager data = activity.cityManager.getBusQueryManager();
		// position[0] is the longitude and position[1] the latitude, as the class comment orders
		// them. With no query manager loaded, an empty list is returned so onPostExecute still
		// runs.
		return data == null ? new ArrayList<StationSearchResult>() : data.getNearStations(position[0], position[1], 1000);
	}

	@Override
	protected void onPostExecute(List<StationSearchResult> stations) {
		// onPostExecute runs on the main thread, so the list view can be updated here.
		activity.showStationList(stations);
	}
}
