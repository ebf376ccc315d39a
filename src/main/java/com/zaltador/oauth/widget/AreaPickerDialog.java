/*
 * Groups the app database's city list by province and shows the provinces in a single-choice
 * dialog. Picking one opens a second dialog with its cities. Picking a city builds a province
 * AreaInfo and a city AreaInfo and passes both to the listener set beforehand.
 */
package com.zaltador.oauth.widget;

import android.app.AlertDialog;
import android.content.Context;

import cn.zaltador.common.app.CityInfo;
import cn.zaltador.main.app.BusApp;

import com.zaltador.oauth.vo.AreaInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Picks a province, then one of its cities, from the city list. */
public class AreaPickerDialog {
	/** Told of the chosen province and city. */
	public interface OnAreaSelectListener {
		void onAreaSelected(AreaInfo province, AreaInfo city);
	}

	private final Context context;
	private OnAreaSelectListener listener;

	public AreaPickerDialog(Context context) {
		this.context = context;
	}

	public void setOnAreaSelectListener(OnAreaSelectListener listener) {
		this.listener = listener;
	}

	/** Opens on the province list; the given province and city, when found, are checked. */
	public void show(String province, String city) {
		// LinkedHashMap keeps the provinces in the order their first city appears in the list.
		final Map<String, List<CityInfo>> areas = new LinkedHashMap<String, List<CityInfo>>();
		for (CityInfo c : BusApp.getAppContext().getDatabase().getCities()) {
			if (!areas.containsKey(c.province))
				areas.put(c.province, new ArrayList<CityInfo>());
			areas.get(c.province).add(c);
		}
		final String[] provinces = areas.keySet().toArray(new String[0]);
		// indexOf gives -1 when the province is absent or null, and -1 leaves no item checked.
		int checked = java.util.Arrays.asList(provinces).indexOf(province);
		new AlertDialog.Builder(context).setSingleChoiceItems(provinces, checked, (dialog, which) -> {
			dialog.dismiss();
			// Carries the city to check into the second dialog.
			showCities(provinces[which], areas.get(provinces[which]), city);
		}).show();
	}

	private void showCities(final String province, final List<CityInfo> cities, String city) {
		String[] names = new String[cities.size()];
		int checked = -1;
		for (int i = 0; i < names.length; i++) {
			names[i] = cities.get(i).name;
			// If several cities share the given name, the last one is checked.
			if (names[i].equals(city))
				checked = i;
		}
		new AlertDialog.Builder(context).setSingleChoiceItems(names, checked, (dialog, which) -> {
			dialog.dismiss();
			AreaInfo p = new AreaInfo();
			p.setName(province);
			AreaInfo c = new AreaInfo();
			c.setName(cities.get(which).name);
			c.setProvinceName(province);
			// Only ids of 1 to 9 digits are parsed, which keeps the value inside int range; for
			// example, "123" gives 123, while a longer or non-numeric id gives 0.
			c.setId(cities.get(which).id.matches("\\d{1,9}") ? Integer.parseInt(cities.get(which).id) : 0);
			// With no listener set, a pick only closes the dialog.
			if (listener != null)
				listener.onAreaSelected(p, c);
		}).show();
	}
}
