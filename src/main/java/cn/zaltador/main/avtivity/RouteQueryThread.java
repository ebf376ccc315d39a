/*
 * A worker thread that turns the activity's query data into a keyword and looks up the matching
 * points in the city's query manager. It converts each point into a StationSearchResult that
 * carries only its name and coordinates. The list is posted to the activity's handler as message
 * 2, which MessageHandler turns into showStationList.
 */
package cn.zaltador.main.avtivity;

import cn.zaltador.bus.bean.LineListItem;
import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.bus.data.BusQueryManager;
import cn.zaltador.main.map.TQPoint;

import java.util.ArrayList;
import java.util.List;

/** Looks up the stops a query (a word or a stop) names and hands them to the stop list. */
class RouteQueryThread extends Thread {
	private final MiddleMoudleActivity activity;
	/**
	 * Passed untouched to activity.buildQuery; this thread never reads it itself.
	 */
	private final Object data;

	RouteQueryThread(MiddleMoudleActivity activity, Object data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		LineListItem query = activity.buildQuery(data);
		BusQueryManager stops = activity.cityManager.getBusQueryManager();
		// A missing query manager and an empty keyword both end in the same prompt, and no message
		// 2 is sent.
		if (stops == null || query.getKeyword().length() == 0) {
			activity.showHandlerMessage("请输入需要查询的站点");
			return;
		}
		List<StationSearchResult> found = new ArrayList<StationSearchResult>();
		for (TQPoint p : stops.queryPoints(query.getKeyword(), null)) {
			StationSearchResult s = new StationSearchResult();
			s.setZhan(p.getName());
			// x holds the longitude and y the latitude, both as strings, the same layout the
			// history replay reads back.
			s.setXzhan(String.valueOf(p.getLongitude()));
			s.setYzhan(String.valueOf(p.getLatitude()));
			found.add(s);
		}
		// Posting through the handler moves the list to the main thread, where the views may be
		// touched.
		activity.handler.obtainMessage(2, found).sendToTarget();
	}
}
