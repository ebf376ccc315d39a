/*
 * Keeps per-city query state in the private SharedPreferences file "HistoryStore", under keys
 * prefixed with the city's English name, such as "beijing.start". The city is read from the app's
 * current city at construction and in refresh. After a city change, refresh must run before any
 * read or write, or the keys of the old city are used. Start and end are also cached in fields,
 * and passing set false clears both the field and the key.
 */
package cn.zaltador.common.history;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.main.app.BusApp;

import com.google.gson.Gson;

/**
 * The query state kept per city: the start and end chosen for a transfer search and the last line
 * and station asked for.
 */
public class HistoryStore {
	private final SharedPreferences prefs;
	private final Gson gson = new Gson();
	private String city = "";
	private StationSearchResult start;
	private StationSearchResult end;

	public HistoryStore(Context context) {
		prefs = context.getSharedPreferences("HistoryStore", Context.MODE_PRIVATE);
		refresh();
	}

	/** Reloads the state of the current city. */
	public void refresh() {
		city = BusApp.getAppContext().getCurrentCity().enName;
		start = read("start");
		end = read("end");
	}

	public StationSearchResult getStart() {
		return start;
	}

	public StationSearchResult getEnd() {
		return end;
	}

	public void saveStart(boolean set, StationSearchResult point) {
		start = set ? point : null;
		write("start", start == null ? null : gson.toJson(start));
	}

	public void saveEnd(boolean set, StationSearchResult point) {
		end = set ? point : null;
		write("end", end == null ? null : gson.toJson(end));
	}

	public void addRecord(boolean set, String lineName) {
		write("line", set ? lineName : null);
	}

	public void saveStation(boolean set, String stationName) {
		write("station", set ? stationName : null);
	}

	private StationSearchResult read(String key) {
		// A missing key gives null, and so does a city that has no saved state.
		String json = prefs.getString(city + "." + key, null);
		return json == null ? null : gson.fromJson(json, StationSearchResult.class);
	}

	private void write(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		// A null value removes the key instead of storing it. apply updates memory at once and
		// writes to disk in the background.
		if (value == null)
			editor.remove(city + "." + key);
		else
			editor.putString(city + "." + key, value);
		editor.apply();
	}
}
