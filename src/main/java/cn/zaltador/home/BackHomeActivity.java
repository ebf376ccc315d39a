/*
 * Builds its screen in code: an input box above a list. Any editor action on the box queries stops
 * by the typed name, saves them as the user's offered stops and lists their names. Tapping a name
 * saves that stop as home. Both listeners share the list found, filled in the same order as the
 * names, so a row position indexes it directly.
 */
package cn.zaltador.home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.zaltador.bus.data.BusQueryManager;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.setting.SettingsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up "go home": the stops matching the typed name are offered, the one tapped becomes home.
 */
public class BackHomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final AppContext app = BusApp.getAppContext();
		final String userId = SettingsHelper.getUserId(this);
		final HomeStationStore store = HomeStationStore.getInstance(app);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText input = new EditText(this);
		input.setHint("输入家附近的站点");
		final ListView list = new ListView(this);
		layout.addView(input);
		layout.addView(list);
		setContentView(layout);
		final List<HomeStation> found = new ArrayList<HomeStation>();
		input.setOnEditorActionListener((v, actionId, event) -> {
			BusQueryManager data = app.getBusQueryManager();
			found.clear();
			List<String> names = new ArrayList<String>();
			// With no query manager, the offered list is saved empty and the list shows nothing.
			if (data != null)
				for (TQPoint p : data.queryPoints(input.getText().toString(), null)) {
					HomeStation s = new HomeStation();
					s.setStation(p.getName());
					// Each stop is tagged with the current city's name, which
					// HomeStationStore.contains later compares.
					s.setCity(app.getCurrentCity().name);
					s.setLat(p.getLatitude());
					s.setLon(p.getLongitude());
					found.add(s);
					names.add(p.getName());
				}
			store.setHomeStations(userId, found);
			list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
			// Returning true marks the editor action as handled, whatever its actionId.
			return true;
		});
		list.setOnItemClickListener((parent, view, position, id) -> {
			store.setHomeStation(userId, found.get(position));
			Toast.makeText(this, "已设为家：" + found.get(position).getStation(), Toast.LENGTH_SHORT).show();
		});
	}
}
