/*
 * Opens the TQMap screen in one of two ways: to let the user pick a point, which comes back
 * through onActivityResult, or to show one given point.
 */
package cn.zaltador.main.map;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import cn.zaltador.main.map.ui.TQMap;

/**
 * 打开地图页（TQMap）
 */
public final class MapLauncher {

	private MapLauncher() {
	}

	/** 在地图上选一个点，选定的 TQPoint 以 "point" 返回给 onActivityResult */
	public static void open(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, TQMap.class).putExtra("dataType", TQMap.TYPE_PICK),
				requestCode);
	}

	/** 在地图上显示一个点 */
	public static void show(Activity activity, TQPoint point) {
		// TQMap reads "data" as a list, so the single point is wrapped in one.
		ArrayList<TQPoint> data = new ArrayList<TQPoint>();
		data.add(point);
		activity.startActivity(new Intent(activity, TQMap.class).putExtra("dataType", TQMap.TYPE_STATION)
				.putExtra("data", data));
	}
}
