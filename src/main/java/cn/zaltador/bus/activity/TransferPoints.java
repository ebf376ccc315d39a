/*
 * Holds static helpers shared by the transfer-detail listeners. One opens StationResultActivity
 * for a stop name under the STATION_NAME key. The other builds a one-point list from a
 * StationSearchResult and opens TQMap with it.
 */
package cn.zaltador.bus.activity;

import android.app.Activity;
import android.content.Intent;

import cn.zaltador.bus.BusExtraKeys;
import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.map.ui.TQMap;

import java.util.ArrayList;

/** What the transfer details open for a stop: the stop's result, or a point on the map. */
final class TransferPoints {
	private TransferPoints() {
	}

	static void openStation(Activity activity, String name) {
		activity.startActivity(new Intent(activity, StationResultActivity.class).putExtra(BusExtraKeys.STATION_NAME, name));
	}

	static void showOnMap(Activity activity, StationSearchResult place) {
		TQPoint point = new TQPoint();
		point.setName(place.getZhan());
		// The place's x string becomes longitude and its y string latitude. Either one failing to
		// parse as a double throws before any activity starts.
		point.setLongitude(Double.parseDouble(place.getXzhan()));
		point.setLatitude(Double.parseDouble(place.getYzhan()));
		ArrayList<TQPoint> points = new ArrayList<TQPoint>();
		points.add(point);
		activity.startActivity(new Intent(activity, TQMap.class).putExtra("data", points).putExtra("dataType", 3));
	}
}
