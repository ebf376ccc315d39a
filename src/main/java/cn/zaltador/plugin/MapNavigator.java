package cn.zaltador.plugin;

import android.content.Context;
import android.content.Intent;

import cn.zaltador.map.ui.TQMap;

/** Opens the map in the mode set on TQMap. */
public class MapNavigator {
	public static void open(Context context) {
		context.startActivity(new Intent(context, TQMap.class));
	}
}
