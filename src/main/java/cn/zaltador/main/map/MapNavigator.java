/*
 * Starts TQMap in one of two ways. With no extras it falls back to station mode and shows nearby
 * stops only when mapMode is 6. With a list of points it joins them as a walk route.
 */
package cn.zaltador.main.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import cn.zaltador.main.map.ui.TQMap;

/**
 * 步行路线：在地图上连起各点；open 按 TQMap.mapMode 打开地图
 */
public final class MapNavigator {

	public static void open(Context context) {
		context.startActivity(new Intent(context, TQMap.class));
	}

	public static void showWalkRoute(Activity activity, ArrayList<TQPoint> points) {
		activity.startActivity(new Intent(activity, TQMap.class).putExtra("dataType", TQMap.TYPE_WALK)
				.putExtra("data", points));
	}
}
