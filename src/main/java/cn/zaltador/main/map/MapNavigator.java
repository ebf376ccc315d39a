package cn.zaltador.main.map;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import cn.zaltador.main.map.ui.TQMap;

/**
 * 步行路线：在地图上连起各点
 */
public final class MapNavigator {

	private MapNavigator() {
	}

	public static void showWalkRoute(Activity activity, ArrayList<TQPoint> points) {
		activity.startActivity(new Intent(activity, TQMap.class).putExtra("dataType", TQMap.TYPE_WALK)
				.putExtra("data", points));
	}
}
