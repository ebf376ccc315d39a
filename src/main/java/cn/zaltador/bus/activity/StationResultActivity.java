/*
 * Takes a stop name from the STATION_NAME extra and shows it as the title. It then lists, in a
 * plain list, the names of the points that the app's BusQueryManager returns for that name.
 */
package cn.zaltador.bus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.zaltador.bus.BusExtraKeys;
import cn.zaltador.bus.data.BusQueryManager;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.map.TQPoint;

import java.util.ArrayList;
import java.util.List;

/** The stops of the city matching a name. */
public class StationResultActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getIntent().getStringExtra(BusExtraKeys.STATION_NAME);
		setTitle(name);
		ListView list = new ListView(this);
		setContentView(list);
		List<String> stops = new ArrayList<String>();
		BusQueryManager data = BusApp.getAppContext().getBusQueryManager();
		// With no data manager or no name, the list stays empty and no query runs. The content
		// view is set before this, so the screen still shows.
		if (data != null && name != null)
			for (TQPoint p : data.queryPoints(name, null))
				stops.add(p.getName());
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, stops));
	}
}
