/*
 * Answers one city's queries from two offline sources, with the city named by its English name.
 * The TQLib engine serves line groups, stop searches, nearby stops and transfers. OfflineDBHelper
 * serves a line's detail and its stops, and it is switched to this city on each lookup. Results
 * are mapped into the bus module's beans. The version comes from CityModule's downloaded-data
 * record, not from either source.
 */
package cn.zaltador.bus.data;

import cn.telrinex.lib.SearchStation;
import cn.telrinex.lib.TQLib;
import cn.zaltador.bus.bean.BusLine;
import cn.zaltador.bus.bean.BusStation;
import cn.zaltador.bus.bean.LineSearchResult;
import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.bus.bean.TransferOnLineData;
import cn.zaltador.bus.bean.TransferOnLineStation;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.main.common.db.OfflineDBHelper;
import cn.zaltador.main.module.CityModule;
import cn.zaltador.main.pojo.DownloadedOfflineData;
import cn.zaltador.main.pojo.Line;
import cn.zaltador.main.pojo.LineDetail;
import cn.zaltador.main.pojo.OfflineLineDetailStation;
import cn.zaltador.main.pojo.TransferDetail;
import cn.zaltador.main.pojo.TransferDetailPlan;
import cn.zaltador.main.pojo.TransferDetailStation;
import cn.zaltador.main.pojo.TransferResult;
import cn.zaltador.main.pojo.response.BusApiResult;
import cn.zaltador.main.map.TQPoint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Queries on a city's offline data: its version, lines by group, stops, positions, nearby stops,
 * a line's stops and transfers.
 */
public class BusQueryManager {
	private final String enName;
	private final TQLib tq;

	/**
	 * TQLib.init with the app runs before getTQLib, and the engine loads a data file only when
	 * CityModule reports a path for this city.
	 */
	private BusQueryManager(AppContext app, String enName) {
		this.enName = enName;
		TQLib.init(app);
		tq = TQLib.getTQLib();
		String path = CityModule.Companion.getOfflineDataPath(enName);
		if (path != null)
			tq.init(path);
	}

	public static BusQueryManager create(AppContext app, String enName) {
		return new BusQueryManager(app, enName);
	}

	/** The data version, the date of the data (yyyyMMdd), "" if the city has none. */
	public String getVersion() {
		DownloadedOfflineData data = CityModule.Companion.getDownloadedOfflineData(enName);
		return data == null ? "" : data.getDbVer();
	}

	public int getVersionCode() {
		String version = getVersion();
		// Only 1 to 9 digits are parsed, which keeps the value inside int range; "12345" gives
		// 12345, while "" or "v2" give 0.
		return version.matches("\\d{1,9}") ? Integer.parseInt(version) : 0;
	}

	/** The date of the data as yyyyMMddHHmmss. */
	public String getDataDate() {
		// Appends six zeros for HHmmss; an empty version gives just "000000".
		return getVersion() + "000000";
	}

	public List<String> getLineGroups() {
		return tq.getLineTypes();
	}

	public List<String> getLinesOfGroup(String group) {
		List<String> lines = new ArrayList<String>();
		// Several category ids may carry the same group name, and the lines of every matching
		// category are appended in the map's iteration order.
		for (Map.Entry<Integer, String> e : tq.getLineCategory().entrySet())
			if (e.getValue().equals(group))
				lines.addAll(tq.getLineByCategory(e.getKey()));
		return lines;
	}

	public List<LineSearchResult> getAllLines() {
		List<LineSearchResult> lines = new ArrayList<LineSearchResult>();
		// An empty query lists every line, and each LineSearchResult parses its leading digits
		// from the name.
		for (String name : tq.searchLine(""))
			lines.add(new LineSearchResult(name, ""));
		return lines;
	}

	public List<StationSearchResult> getAllStations() {
		return toResults(tq.searchZhan(""));
	}

	public List<StationSearchResult> getNearStations(double lon, double lat, int range) {
		return toResults(new ArrayList<SearchStation>(tq.getNearZhan(lon, lat, range)));
	}

	private static List<StationSearchResult> toResults(List<? extends SearchStation> found) {
		List<StationSearchResult> list = new ArrayList<StationSearchResult>();
		for (SearchStation s : found) {
			StationSearchResult r = new StationSearchResult();
			r.setZhan(s.getName());
			r.setEzhan(s.getPinyin() == null ? "" : s.getPinyin());
			r.setZid(s.getZid());
			r.setXzhan(String.valueOf(s.getLongitude()));
			r.setYzhan(String.valueOf(s.getLatitude()));
			list.add(r);
		}
		return list;
	}

	/** Stops named name (and, when sub is given, holding it too), with their positions. */
	public ArrayList<TQPoint> queryPoints(String name, String sub) {
		ArrayList<TQPoint> points = new ArrayList<TQPoint>();
		for (SearchStation s : tq.searchZhan(name)) {
			// A null sub turns the filter off; otherwise only names containing sub are kept.
			if (sub != null && !s.getName().contains(sub))
				continue;
			TQPoint p = new TQPoint();
			p.setName(s.getName());
			p.setLatitude(s.getLatitude());
			p.setLongitude(s.getLongitude());
			points.add(p);
		}
		return points;
	}

	private LineDetail lineDetail(String name) {
		// The shared helper is pointed at this city before searching, so it does not answer for
		// whichever city it was last set to.
		OfflineDBHelper db = OfflineDBHelper.Companion.getInstance();
		db.changeCity(enName);
		// Only an exact busw match counts. The first such line's detail is returned, and null if
		// none of the search hits match exactly.
		for (Line line : db.searchLine(name))
			if (line.getBusw().equals(name))
				return db.getLineDetail(line.getCode());
		return null;
	}

	/** The line of this name, null if the city has none. */
	public BusLine queryLine(String name) {
		LineDetail d = lineDetail(name);
		return d == null ? null : new BusLine(d.getBusw(), d.getPiao(), d.getShijian(), d.getZxdate(), d.getGjgs(), d.getNote());
	}

	/** The stops of the line, outbound (kind 1), return (2) and single trip (3), each in order. */
	public List<BusStation> queryLineStations(String name) {
		List<BusStation> stations = new ArrayList<BusStation>();
		LineDetail d = lineDetail(name);
		if (d == null)
			return stations;
		List<OfflineLineDetailStation> stops = OfflineDBHelper.Companion.getInstance().getLineDetailStations(d.getId());
		// Each stop row carries a position for all three kinds. Kinds are appended in the order 1,
		// 2, 3, and inside a kind the TreeMap sorts stops by pm. A null or non-positive pm leaves
		// the stop out of that kind, and two stops with the same pm keep only the later one. For
		// example, pm1 3 with pm2 0 puts the stop third on the outbound trip only.
		for (int kind = 1; kind <= 3; kind++) {
			Map<Integer, BusStation> ordered = new java.util.TreeMap<Integer, BusStation>();
			for (OfflineLineDetailStation s : stops) {
				Integer pm = kind == 1 ? s.getPm1() : kind == 2 ? s.getPm2() : s.getPm3();
				String lon = kind == 1 ? s.getLon1() : kind == 2 ? s.getLon2() : s.getLon3();
				String lat = kind == 1 ? s.getLat1() : kind == 2 ? s.getLat2() : s.getLat3();
				if (pm != null && pm > 0)
					ordered.put(pm, new BusStation(s.getZhan(), kind, number(lon), number(lat)));
			}
			stations.addAll(ordered.values());
		}
		return stations;
	}

	/**
	 * Null or unparsable coordinate text becomes 0, so one bad stop does not stop the whole list.
	 */
	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return 0;
		}
	}

	/** Transfer plans between two stops; a walking leg has an empty line list. */
	public List<TransferOnLineData> queryTransfer(String from, String to) {
		List<TransferOnLineData> plans = new ArrayList<TransferOnLineData>();
		// The engine answers with JSON, and a null or empty answer means there are no plans.
		String json = tq.transfer(from, to);
		if (json == null || json.length() == 0)
			return plans;
		BusApiResult<TransferResult> result = new Gson().fromJson(json,
				new TypeToken<BusApiResult<TransferResult>>() {}.getType());
		if (result == null || result.getData() == null || result.getData().getLessTransferList() == null)
			return plans;
		for (TransferDetailPlan plan : result.getData().getLessTransferList()) {
			TransferOnLineData data = new TransferOnLineData();
			data.setHc(plan.getHc());
			data.setPm(String.valueOf(plan.getPm()));
			List<TransferOnLineStation> zhan = new ArrayList<TransferOnLineStation>();
			if (plan.getZhans() != null)
				for (TransferDetailStation s : plan.getZhans()) {
					TransferOnLineStation t = new TransferOnLineStation();
					t.setZhan(s.getZhan());
					t.setX(String.valueOf(s.getLngD()));
					t.setY(String.valueOf(s.getLatD()));
					t.setTp("0");
					zhan.add(t);
				}
			List<List<LineSearchResult>> lines = new ArrayList<List<LineSearchResult>>();
			// Each inner list of getLines is one leg, and it becomes one list of rides.
			for (List<TransferDetail> leg : plan.getLines()) {
				List<LineSearchResult> rides = new ArrayList<LineSearchResult>();
				for (TransferDetail d : leg)
					if (d.getBusw().length() > 0)
						rides.add(new LineSearchResult(d.getBusw(), d.getPm() + "站"));
				lines.add(rides);
			}
			data.setZhan(zhan);
			data.setLine(lines);
			// lnum counts every leg, including walking legs that have no rides.
			data.setLnum(lines.size());
			plans.add(data);
		}
		return plans;
	}
}
