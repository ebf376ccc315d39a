/*
 * Shows the names of the points passed as "extra_point" in a plain list. When one is tapped, it
 * passes the current city's id and name, plus the tapped point's name, to
 * BellPluginChecker.startAlert and closes.
 */
package cn.zaltador.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.zaltador.common.app.CityInfo;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.plugin.BellPluginChecker;

import java.util.ArrayList;
import java.util.List;

/** Lists the stops of a ride ("extra_point"); the one tapped gets an arrival alarm in the bell plugin. */
public class AddBellsOnlineActivity extends Activity {
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry this extra as a List of TQPoint; the cast is unchecked.
		final List<TQPoint> points = (List<TQPoint>) getIntent().getSerializableExtra("extra_point");
		List<String> names = new ArrayList<String>();
		for (TQPoint p : points)
			names.add(p.getName());
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		// The names list is built in the same order as points, so the tapped position indexes
		// both. The city is read at tap time, not when the screen is created.
		list.setOnItemClickListener((parent, view, position, id) -> {
			CityInfo city = BusApp.getAppContext().getCurrentCity();
			BellPluginChecker.startAlert(this, city.id, city.name, points.get(position).getName());
			finish();
		});
		setContentView(list);
	}
}
