package cn.zaltador.common.app;

import android.app.Application;

import cn.zaltador.bus.bean.LineSearchResult;
import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.bus.data.BusCacheManager;
import cn.zaltador.bus.data.BusQueryManager;
import cn.zaltador.common.CommonExtraKeys;
import cn.zaltador.common.db.local.ConnectivityReceiver;
import cn.zaltador.common.locationServer.bean.CurrentPosition;
import cn.zaltador.common.util.PreferenceUtil;

import com.zaltador.squarelibs.prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The application's data: the chosen city and its lines and stations, the city list, the last
 * position, the caches and the flags the screens share.
 */
public class AppContext extends Application {
	public static boolean cityChanged = false;
	public static boolean cityChecked = false;
	public static boolean cityLoaded = false;
	public static boolean hasNewVersion = false;
	public static boolean hasNewFeature = false;
	private static boolean adOpen = false;
	protected static AppContext instance;

	private static final List<LineSearchResult> lines = new ArrayList<LineSearchResult>();
	private static final List<StationSearchResult> stations = new ArrayList<StationSearchResult>();
	private static final List<String> cityNames = new ArrayList<String>();
	private static final List<List<CityInfo>> cityGroups = new ArrayList<List<CityInfo>>();
	private static final List<String> groupNames = new ArrayList<String>();

	public int messageCount = 0;
	public int launchCount = 0;
	public int lineKindsRefreshCycle = 3;

	private CityInfo currentCity = new CityInfo();
	private final CurrentPosition currentPosition = new CurrentPosition();
	private final Map<String, List<String>> lineCache = new HashMap<String, List<String>>();
	private final List<CityInfo> cities = new ArrayList<CityInfo>();
	private final Account account = new Account();
	private BusCacheManager busCacheManager;
	private BusQueryManager busQueryManager;
	private ConnectivityReceiver database;
	private cn.zaltador.common.network.receiver.ConnectivityReceiver connectivityReceiver;

	/** The signed-in account: how the user signed in last. */
	public static class Account {
		public String loginType = "";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static List<LineSearchResult> getLines() {
		return lines;
	}

	public static List<StationSearchResult> getStations() {
		return stations;
	}

	public static List<String> cityNames() {
		return cityNames;
	}

	public static List<List<CityInfo>> cityGroups() {
		return cityGroups;
	}

	public static List<String> groupNames() {
		return groupNames;
	}

	public static void setAdOpen(boolean open) {
		adOpen = open;
	}

	/** Ads may show unless the user turned them off in the system settings. */
	public static boolean isAdAvailable() {
		return instance == null || !Boolean.parseBoolean(PreferenceUtil.getPreference(instance,
				CommonExtraKeys.AD_SWITCH_PREF, CommonExtraKeys.AD_SWITCH_KEY, "true"));
	}

	/** Ads can only be removed while they are open. */
	public static boolean isAdRemovalEnabled() {
		return adOpen;
	}

	public CityInfo getCurrentCity() {
		return currentCity;
	}

	public void setCityInfo(CityInfo cityInfo) {
		this.currentCity = cityInfo;
	}

	public CurrentPosition getCurrentPosition() {
		return currentPosition;
	}

	public Account getAccount() {
		PrefsUtil.init(this);
		account.loginType = PrefsUtil.getString("accountType", "");
		return account;
	}

	public BusCacheManager getBusCacheManager() {
		return busCacheManager;
	}

	public void setBusCacheManager(BusCacheManager busCacheManager) {
		this.busCacheManager = busCacheManager;
	}

	public BusQueryManager getBusQueryManager() {
		return busQueryManager;
	}

	public void setBusQueryManager(BusQueryManager busQueryManager) {
		this.busQueryManager = busQueryManager;
	}

	public void setConnectivityReceiver(cn.zaltador.common.network.receiver.ConnectivityReceiver receiver) {
		this.connectivityReceiver = receiver;
	}

	/** The local city list. */
	public ConnectivityReceiver getDatabase() {
		if (database == null)
			database = new ConnectivityReceiver();
		return database;
	}

	/** Lines of each line group, filled as the groups are opened. */
	public Map<String, List<String>> lineCache() {
		return lineCache;
	}

	public List<String> linesOfGroup(String group) {
		List<String> list = lineCache.get(group);
		if (list == null) {
			list = busQueryManager == null ? new ArrayList<String>() : busQueryManager.getLinesOfGroup(group);
			lineCache.put(group, list);
		}
		return list;
	}

	/** Reads the city list. */
	public void loadCities() {
		cities.clear();
		cities.addAll(getDatabase().getCities());
	}

	/** Reads the line groups of the current city. */
	public void loadGroups() {
		groupNames.clear();
		if (busQueryManager != null)
			groupNames.addAll(busQueryManager.getLineGroups());
	}

	/** The provinces of the city list, in list order. */
	public void fillCityNames() {
		cityNames.clear();
		cityNames.addAll(groupCities().keySet());
	}

	/** The cities of each province, in the order of cityNames. */
	public void fillCityGroups() {
		cityGroups.clear();
		cityGroups.addAll(groupCities().values());
	}

	private Map<String, List<CityInfo>> groupCities() {
		Map<String, List<CityInfo>> groups = new LinkedHashMap<String, List<CityInfo>>();
		for (CityInfo city : cities) {
			List<CityInfo> group = groups.get(city.province);
			if (group == null)
				groups.put(city.province, group = new ArrayList<CityInfo>());
			group.add(city);
		}
		return groups;
	}

	/** Reloads the lines and stations of the current city. */
	public void refreshCityData() {
		lines.clear();
		stations.clear();
		if (busQueryManager != null) {
			lines.addAll(busQueryManager.getAllLines());
			stations.addAll(busQueryManager.getAllStations());
		}
		cityLoaded = true;
	}

	/** Makes the city with this English name the current one and loads its data. */
	public void changeCity(String enName) {
		for (CityInfo city : getDatabase().getCities()) {
			if (city.enName.equals(enName)) {
				cityChanged = !enName.equals(currentCity.enName);
				currentCity = city;
				PreferenceUtil.putValue(this, "city_choose_by_user", "CurrentCity", city.name);
				PreferenceUtil.putValue(this, "city_choose_by_user", "EnCurrentCity", city.enName);
				PreferenceUtil.putValue(this, "city_choose_by_user", "CurrentProvince", city.province);
				busQueryManager = BusQueryManager.create(this, enName);
				lineCache.clear();
				refreshCityData();
				return;
			}
		}
	}
}
