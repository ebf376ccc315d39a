/*
 * Keeps the chosen home stop and the offered stops for each user as Gson JSON in the
 * "home_station" preferences. They are stored under userId plus ".home" and userId plus ".homes";
 * one instance is shared.
 */
package cn.zaltador.home;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zaltador.common.app.AppContext;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Each user's home: the stop chosen as home and the stops offered for it, in the current city.
 */
public class HomeStationStore {
	private static HomeStationStore instance;
	private final AppContext app;
	private final SharedPreferences prefs;
	private final Gson gson = new Gson();

	private HomeStationStore(AppContext app) {
		this.app = app;
		prefs = app.getSharedPreferences("home_station", Context.MODE_PRIVATE);
	}

	public static synchronized HomeStationStore getInstance(AppContext app) {
		if (instance == null)
			instance = new HomeStationStore(app);
		return instance;
	}

	/** Whether the stop lies in the city chosen now. */
	public boolean contains(HomeStation station) {
		// Compares city names only: a stop saved while in one city gives false after switching to
		// another.
		return station.getCity().equals(app.getCurrentCity().name);
	}

	public HomeStation getHomeStation(String userId) {
		String json = prefs.getString(userId + ".home", null);
		// Null when the user has no home yet.
		return json == null ? null : gson.fromJson(json, HomeStation.class);
	}

	public List<HomeStation> getHomeStations(String userId) {
		String json = prefs.getString(userId + ".homes", null);
		// The TypeToken keeps the element type, so the JSON comes back as HomeStation objects.
		// When nothing is saved, a new empty list is returned.
		return json == null ? new ArrayList<HomeStation>()
				: gson.<List<HomeStation>>fromJson(json, new TypeToken<List<HomeStation>>() {}.getType());
	}

	public void setHomeStation(String userId, HomeStation station) {
		// apply writes in the background, but the new value can be read from these preferences at
		// once.
		prefs.edit().putString(userId + ".home", gson.toJson(station)).apply();
	}

	public void setHomeStations(String userId, List<HomeStation> stations) {
		prefs.edit().putString(userId + ".homes", gson.toJson(stations)).apply();
	}
}
