/*
 * Looks up a line and its stops in the current city's BusQueryManager on a worker thread. It then
 * returns to the main thread through the activity's uiHandler: it first dismisses the progress
 * dialog, then sends message 1, whose obj is an Object array of line and stops that UiHandler
 * reads.
 */
package cn.zaltador.bus.activity;

import android.app.ProgressDialog;

import cn.zaltador.bus.bean.BusLine;
import cn.zaltador.bus.bean.BusStation;
import cn.zaltador.bus.data.BusQueryManager;

import java.util.ArrayList;
import java.util.List;

/** Reads the line and its stops from the city's data, then hands them to the screen (message 1). */
class LineQueryThread extends Thread {
	private final LineResultActivity activity;
	private final String lineName;
	private final ProgressDialog dialog;

	LineQueryThread(LineResultActivity activity, String lineName, ProgressDialog dialog) {
		this.activity = activity;
		this.lineName = lineName;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		BusQueryManager data = activity.cityManager.getBusQueryManager();
		// A missing manager or name gives a null line. Stops are queried only when a line was
		// found; otherwise an empty list is sent.
		BusLine line = data == null || lineName == null ? null : data.queryLine(lineName);
		List<BusStation> stations = line == null ? new ArrayList<BusStation>() : data.queryLineStations(lineName);
		activity.uiHandler.post(dialog::dismiss);
		activity.uiHandler.obtainMessage(1, new Object[] { line, stations }).sendToTarget();
	}
}
