/*
 * Shows two chained list dialogs. The first lists provinces built from every row of the city list
 * database, and picking one opens a second dialog with that province's cities. Choosing a city
 * calls setAreaId with column 0 of its row, then onPlaceSelected with the province and city name,
 * on the object passed in as the context.
 */
package cn.zaltador.main.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.b.CityQuery;

/**
 * 选所在地：先选省份，再选城市（取自城市列表数据库），结果交给页面（PlaceSelectListener）
 */
public class PlaceDialog {

	private final Context context;
	private final PlaceSelectListener listener;

	/**
	 * The bound on T makes the context also implement PlaceSelectListener, so one object serves
	 * both roles.
	 */
	public <T extends Context & PlaceSelectListener> PlaceDialog(T context) {
		this.context = context;
		this.listener = context;
	}

	/** 没有填过所在地时显示的：当前城市 */
	public static String getDefaultPlace() {
		// Joins the province and the Chinese city name with no separator.
		return AppPrefs.Companion.getCurrProvince() + AppPrefs.Companion.getCurrCityC();
	}

	public void show() {
		final Map<String, List<String[]>> provinces = new LinkedHashMap<String, List<String[]>>();
		Cursor c = CityQuery.queryAll();
		while (c.moveToNext()) {
			// Columns are read by position: column 2 is the province, and columns 0 and 1 form the
			// city pair, with column 1 as the displayed name. Provinces keep the order in which
			// rows arrive.
			List<String[]> cities = provinces.get(c.getString(2));
			if (cities == null) provinces.put(c.getString(2), cities = new ArrayList<String[]>());
			cities.add(new String[] { c.getString(0), c.getString(1) });
		}
		c.close();
		// The array follows the LinkedHashMap's order, so a clicked index maps back to its
		// province.
		final String[] names = provinces.keySet().toArray(new String[0]);
		new AlertDialog.Builder(context).setTitle("选择省份").setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showCities(names[which], provinces.get(names[which]));
			}
		}).show();
	}

	final void showCities(final String province, final List<String[]> cities) {
		String[] names = new String[cities.size()];
		// Names are taken in list order, so a clicked index picks the matching city pair.
		for (int i = 0; i < names.length; i++) names[i] = cities.get(i)[1];
		new AlertDialog.Builder(context).setTitle(province).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.setAreaId(cities.get(which)[0]);
				listener.onPlaceSelected(province, cities.get(which)[1]);
			}
		}).show();
	}
}
