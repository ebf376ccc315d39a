/*
 * Lets the user pick a metro station in two list dialogs. The first lists the line names, the
 * second lists the stations of the chosen line, and the chosen station's name goes to the
 * WheelSelectListener with the viewId passed to showPicker. Both lineNames and lineStations must
 * be set first, or showPicker does nothing.
 */
package cn.zaltador.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;
import java.util.Map;

import cn.zaltador.main.api.bean.SimpleMTRLine;
import cn.zaltador.main.api.bean.SimpleMTRStation;

/**
 * 按线路选地铁站：先选线路，再选该线路上的站
 */
public class StationWheelPicker {

	private final Context context;
	private List<String> lineNames;
	private Map<String, SimpleMTRLine> lineStations;
	private WheelSelectListener listener;

	public StationWheelPicker(Context context) {
		this.context = context;
	}

	public void setLineNames(List<String> lineNames) {
		this.lineNames = lineNames;
	}

	public void setLineStations(Map<String, SimpleMTRLine> lineStations) {
		this.lineStations = lineStations;
	}

	public void setWheelSelectListener(WheelSelectListener listener) {
		this.listener = listener;
	}

	public void showPicker(final int viewId) {
		if (lineNames == null || lineStations == null) return;
		final String[] lines = lineNames.toArray(new String[0]);
		new AlertDialog.Builder(context).setTitle("选择线路").setItems(lines, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Looks up the chosen line by its name, so each name in lineNames is expected to
				// be a key of lineStations.
				final List<SimpleMTRStation> stations = lineStations.get(lines[which]).getSimpleMTRStationList();
				String[] names = new String[stations.size()];
				for (int i = 0; i < names.length; i++) names[i] = stations.get(i).getZhan();
				new AlertDialog.Builder(context).setTitle(lines[which]).setItems(names,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface d, int station) {
								listener.onDialogNeutralClick(viewId, stations.get(station).getZhan());
							}
						}).show();
			}
		}).show();
	}
}
