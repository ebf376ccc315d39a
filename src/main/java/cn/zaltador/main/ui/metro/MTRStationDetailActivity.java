/*
 * Shows one metro station's detail screen: first and last trains per line, the exits, and buttons
 * for a map, nearby hotels and a correction page. App.isOnline picks one of two paths. Offline,
 * onCreate reads the station's rows from the local metro database and renders them into two text
 * views. Online, it sends a lookup by name and, once a station code is known, a lookup by code;
 * the callback classes at the bottom store each reply on the activity and add inflated rows. The
 * click handler reads whichever result has arrived, and the map and hotel buttons do nothing while
 * it is still null.
 */
package cn.zaltador.main.ui.metro;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.ApiClient;
import cn.zaltador.main.MetroApi;
import cn.zaltador.main.R;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.api.bean.MTRExitInfo;
import cn.zaltador.main.api.bean.MTRLineX;
import cn.zaltador.main.api.bean.MTRStationExitInfos;
import cn.zaltador.main.api.bean.MTRStationLineXs;
import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.bean.ExitInfo;
import cn.zaltador.main.bean.History;
import cn.zaltador.main.bean.TrainStation;
import cn.zaltador.main.db.HistoryDBManager;
import cn.zaltador.main.db.MetroDatabase;
import cn.zaltador.main.db.StationQuery;
import cn.zaltador.main.helper.LoginHelper;
import cn.zaltador.main.util.ActivityInit;
import cn.zaltador.main.util.AppSettings;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.map.ui.TQMap;
import cn.zaltador.main.ui.BaseSherlockActivity;
import cn.zaltador.main.ui.OauthRegister;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.widget.IcsColorDrawable;
import com.actionbarsherlock.view.MenuItem;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.UserInfo;

/**
 * Implements OnClickListener itself, so one onClick switch serves the map, correction and hotel
 * views registered in onCreate.
 */
public class MTRStationDetailActivity extends BaseSherlockActivity implements
		View.OnClickListener {

	private final static boolean DEBUG = true;

	public static final String TAG = MTRStationDetailActivity.class
			.getSimpleName();

	/**
	 * Station being shown, read from the intent or saved state; its name drives every query, and
	 * its code may be filled in later by StationInfoCallback.
	 */
	SimpleMTRStation mSimpleMTRStation;

	/**
	 * Online reply with the station's coordinates and exits; stays null until StationInfoCallback
	 * succeeds, and onClick checks for that before using it.
	 */
	MTRStationExitInfos mMtrStationExitInfos;

	/**
	 * Online per-line timetable reply, stored by StationCodeCallback.
	 */
	MTRStationLineXs mMtrStationLineXs;

	/**
	 * Scratch builder reused by the online render methods; each clears it with setLength(0) before
	 * building a text, so earlier content never carries over.
	 */
	StringBuilder sb = new StringBuilder();
	/**
	 * Line name colors chosen by row position, so row i of a station gets colorArr[i]; the eight
	 * entries cover row indexes 0 to 7.
	 */
	public int[] colorArr = { Color.parseColor("#0075AB"),
			Color.parseColor("#009900"), Color.parseColor("#00A2C8"),
			Color.parseColor("#d6c02b"), Color.parseColor("#c72d7d"),
			Color.parseColor("#d209b8"), Color.parseColor("#04b4a1"),
			Color.parseColor("#2e8100") };
	/**
	 * Offline station rows, one per line through the station; stays null online or when the query
	 * found nothing, and onClick treats null as no data.
	 */
	ArrayList<TrainStation> stations;
	LayoutInflater mInflater;

	@ViewInject
	private TextView tv_stationTitle;
	@ViewInject
	LinearLayout ll_stationTime;
	@ViewInject
	private TextView ll_stationTime_detail;
	@ViewInject
	LinearLayout ll_stationExitInfos;
	@ViewInject
	private TextView ll_stationExitInfos_detail;

	@ViewInject
	private TextView tvCorrection;
	@ViewInject
	private TextView tvMap;
	@ViewInject
	private Button btn_nearbyHotel;

	/**
	 * City name for the online queries, from the "eCity" extra or saved state; empty or null means
	 * App.cityEnName is used.
	 */
	private String historyEcity;

	/**
	 * Looks the station up by its code in the history city, or in the current App.cityEnName when
	 * none was given. Callers invoke this only when the code is non-empty.
	 */
	final void queryStationByCode() {
		MetroApi.getInstance().queryStationByCode(
				TextUtils.isEmpty(historyEcity) ? App.cityEnName : historyEcity,
				mSimpleMTRStation.getCode(),
				new StationCodeCallback(this));
	}

	/**
	 * Blanks the placeholder pairs a timetable part may hold, so showLineTimes prints nothing
	 * after the direction; any other text is returned unchanged.
	 */
	private static String normalizeInfo(String info) {
		if ("/".equals(info) || "—/—".equals(info) || "null/null".equals(info))
			return "";
		return info;
	}

	/**
	 * Opens a hotel search around the station, or by city name when either coordinate is zero.
	 * Values above 1000 are taken as scaled by 100000: 11432150 becomes 114.3215, while 114.3215
	 * stays as is. The first argument, scaled, is passed first to searchHotels and the second
	 * argument second.
	 */
	private void openMapLocation(String lot, String lat) {

		if (Double.valueOf(lot) != 0 && Double.valueOf(lat) != 0) {
			double latd = Double.valueOf(lot);
			double lotd = Double.valueOf(lat);

			if (latd > 1000)
				latd = latd / 100000.0;

			if (lotd > 1000)
				lotd = lotd / 100000.0;

			LoginHelper.searchHotels(this, latd, lotd);
		} else {
			LoginHelper.searchHotelsByCity(this, App.cityName);
		}

	}

	/**
	 * Builds the offline exit text from the exits stored under the first row's station name: each
	 * exit name in black, then its address with full-width characters made half-width, then a
	 * blank line. The list is filled and the cursor closed before any text is built.
	 */
	private void showExitInfos(ArrayList<TrainStation> stations) {
		MetroDatabase.getInstance();
		String stationCname = stations.get(0).getcName();
		List<ExitInfo> stationsExitLists = new ArrayList<ExitInfo>();
		Cursor stationExit = StationQuery.queryExitInfos(stationCname);

		while (stationExit.moveToNext()) {
			ExitInfo stationExitInfo = new ExitInfo();
			stationExitInfo.setCname(stationExit.getString(stationExit
					.getColumnIndex("cname")));
			stationExitInfo.setExitName(stationExit.getString(stationExit
					.getColumnIndex("exitname")));
			stationExitInfo.setAddr(stationExit.getString(stationExit
					.getColumnIndex("addr")));
			stationsExitLists.add(stationExitInfo);
		}

		stationExit.close();

		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append("\n");
		int stepNum = stationsExitLists.size();
		for (int k = 0; k < stepNum; k++) {

			ExitInfo stationExitInfo = stationsExitLists.get(k);

			sb.append(stationExitInfo.getExitName());
			// The span covers only the exit name just appended, from the length before it to the
			// end.
			sb.setSpan(new ForegroundColorSpan(Color.BLACK), sb.length()
					- stationExitInfo.getExitName().length(), sb.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			sb.append("\n");
			sb.append(toHalfWidth(stationExitInfo.getAddr()));
			sb.append("\n\n");

		}
		ll_stationExitInfos_detail.setVisibility(View.VISIBLE);
		ll_stationExitInfos_detail.setText(sb);
	}

	// Adds one item per exit, listing the exit's addresses line by line
	static void showOnlineExitInfos(MTRStationDetailActivity activity,
			MTRStationExitInfos exitInfos) {
		// Reached only with a non-null exit list, which StationInfoCallback checks; each exit gets
		// one inflated row appended to ll_stationExitInfos.
		for (MTRExitInfo exitInfo : exitInfos.getExit()) {
			LinearLayout item = (LinearLayout) activity.mInflater.inflate(
					R.layout.mtr_exit_item, null);
			((TextView) item.findViewById(R.id.mtr_exit_name)).setText(exitInfo
					.getExitname());
			TextView addrView = (TextView) item.findViewById(R.id.mtr_exit_addr);
			// Clears the shared builder so this exit's addresses do not follow the previous
			// exit's.
			activity.sb.setLength(0);
			// Each address ends with a newline, so the addresses "A" and "B" give "A\nB\n".
			for (String addr : exitInfo.getAddr()) {
				activity.sb.append(addr);
				activity.sb.append("\n");
			}
			addrView.setText(activity.sb.toString());
			activity.ll_stationExitInfos.addView(item);
		}
	}

	// Adds one item per line with the first/last train times of both directions
	static void showOnlineLineTimes(MTRStationDetailActivity activity,
			MTRStationLineXs lineXs) {
		List<MTRLineX> lines = lineXs.getLines();
		// Row index i also picks the line name color from colorArr.
		for (int i = 0; i < lines.size(); i++) {
			MTRLineX line = lines.get(i);
			LinearLayout item = (LinearLayout) activity.mInflater.inflate(
					R.layout.mtr_line_time_item, null);
			TextView lineNameView = (TextView) item.findViewById(R.id.mtr_line_name);
			lineNameView.setText(line.getBusw());
			lineNameView.setTextColor(activity.colorArr[i]);
			TextView direction1View = (TextView) item.findViewById(R.id.mtr_line_direction1);
			// Direction 1 is hidden when both times are the dash placeholder or the direction name
			// is empty. Otherwise it reads as name, space, first/last, for example "X
			// 06:00/23:30".
			if ("—".equals(line.getStime()) && "—".equals(line.getEtime())) {
				direction1View.setVisibility(View.GONE);
			} else if (TextUtils.isEmpty(line.getFx1())) {
				direction1View.setVisibility(View.GONE);
			} else {
				activity.sb.setLength(0);
				activity.sb.append(line.getFx1());
				activity.sb.append(" ");
				activity.sb.append(line.getStime());
				activity.sb.append("/");
				activity.sb.append(line.getEtime());
				direction1View.setText(activity.sb.toString());
			}
			TextView direction2View = (TextView) item.findViewById(R.id.mtr_line_direction2);
			// Direction 2 follows the same rules, except that an empty first time shows only the
			// direction name.
			if ("—".equals(line.getStime2()) && "—".equals(line.getEtime2())) {
				direction2View.setVisibility(View.GONE);
			} else if (TextUtils.isEmpty(line.getFx2())) {
				direction2View.setVisibility(View.GONE);
			} else if (!TextUtils.isEmpty(line.getStime2())) {
				activity.sb.setLength(0);
				activity.sb.append(line.getFx2());
				activity.sb.append(" ");
				activity.sb.append(line.getStime2());
				activity.sb.append("/");
				activity.sb.append(line.getEtime2());
				direction2View.setText(activity.sb.toString());
			} else {
				direction2View.setText(line.getFx2());
			}
			// Rows are appended to the layout, not replacing what is already there.
			activity.ll_stationTime.addView(item);
		}
	}

	/**
	 * Builds the offline timetable text, one block per station row. stationInfo is split on '|'.
	 * The first part is shown for the direction toward the line's last station, the second for the
	 * direction toward its first station. A direction is left out when this station is that end of
	 * the line.
	 */
	private void showLineTimes(ArrayList<TrainStation> stations) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		int stepNum = stations.size();
		for (int i = 0; i < stepNum; i++) {

			TrainStation mTrainStation = stations.get(i);
			MetroDatabase.getInstance();
			Cursor line = StationQuery.queryLine(mTrainStation.getLineId());
			String lineName = "";

			if (line.moveToNext()) {
				lineName = line.getString(line
						.getColumnIndex("linename"));
			}

			line.close();
			// A null name, or one starting with this prefix, skips the row; i still advances, so
			// later rows keep their own colorArr index.
			if (null == lineName || lineName.startsWith("步行线")) {

				continue;
			}

			MetroDatabase.getInstance();
			ArrayList<String> lineStationList = MetroDatabase
					.getLineStationNames(mTrainStation.getLineId());// 获取线路的所有站点名称

			// Rows whose stationInfo has fewer than two '|' parts are skipped; for "a|b", a goes
			// with the last-station direction and b with the first.
			String fristAndLast[] = mTrainStation.getStationInfo().split("\\|");
			if (fristAndLast.length < 2)
				continue;

			String preFirsrTime = normalizeInfo(fristAndLast[0]);
			String preLastTime = normalizeInfo(fristAndLast[1]);

			// Relies on the line having at least one station name; the first and last entries name
			// the two ends.
			String preFirstStatioon = lineStationList.get(0);// 获取某条路线站点的第一个站点
			String preLastStation = lineStationList.get(lineStationList.size() - 1);

			sb.append("\n" + lineName);
			// The span colors only the appended line name, not the leading newline.
			sb.setSpan(new ForegroundColorSpan(colorArr[i]), sb.length()
					- lineName.length(), sb.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// At the line's last station there is no train toward it, so that direction is left
			// out; the next check does the same at the first station.
			if (!mSimpleMTRStation.getZhan().equals(preLastStation)) {
				sb.append("\n往" + preLastStation + "方向" + "  " + preFirsrTime);
			}
			if (!mSimpleMTRStation.getZhan().equals(preFirstStatioon)) {

				sb.append("\n往" + preFirstStatioon + "方向" + "  " + preLastTime);
			}
			// A blank line separates blocks but none follows the last row; if the last row is
			// skipped, the previous block's separator stays in place.
			if (i < stepNum - 1) {
				sb.append("\n\n");
			}

		}
		sb.append("\n");

		ll_stationTime_detail.setVisibility(View.VISIBLE);
		ll_stationTime_detail.setText(sb);

	}

	/**
	 * Maps full-width forms U+FF01 to U+FF5E onto ASCII by subtracting 65248 (0xFEE0), and the
	 * ideographic space U+3000 onto a plain space. For example 'Ａ' (65313) becomes 'A' (65); other
	 * characters are unchanged.
	 */
	private static String toHalfWidth(String str) {
		char[] a = str.toCharArray();
		for (int i = 0; i < a.length; i++) {
			if (a[i] == '\u3000')
				a[i] = ' ';
			else if (a[i] > '\uFF00' && a[i] < '\uFF5F')
				a[i] -= 65248;
		}
		return new String(a);
	}

	/**
	 * Builds the correction page address from App.cityEnName, the station name URL-encoded in
	 * GB2312 and the account sid, then opens it. The name is the online station name or the first
	 * offline row's name. If encoding fails, the trace is printed and the page opens with an empty
	 * station parameter.
	 */
	static void openCorrectionPage(MTRStationDetailActivity activity) {
		StringBuilder url = new StringBuilder();
		url.append("https://partner.transit.example/tcldt/wap.php?act=zhan_jiucuo");
		url.append("&ecity=");
		// This rewrites the shared App.cityEnName itself, so the "taipei" spelling stays in effect
		// beyond this URL.
		if (App.cityEnName.equals("taibei")) {
			App.cityEnName = "taipei";
		}
		url.append(App.cityEnName);
		try {
			url.append("&zhan=");
			url.append(URLEncoder.encode(App.isOnline ? activity.mSimpleMTRStation
					.getZhan() : activity.stations.get(0).getcName(), "gb2312"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LoginHelper.openUrl(activity,
				url.append("&sid=").append(AccountInfo.getSid()).toString(), true);
	}

	/**
	 * Starts a fresh login; AccountCallback opens the correction page on success or sends the user
	 * to registration on failure.
	 */
	static void requestAccount(MTRStationDetailActivity activity) {
		AccountInfo.login(new AccountCallback(activity));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Hotel search uses the offline row coordinates or the online station's, and does nothing
		// until that data exists.
		case R.id.btn_nearbyHotel:
			MobclickAgent.onEvent(this, "地铁-站点附近酒店");
			if (!App.isOnline) {
				if (this.stations == null)
					break;
				openMapLocation(this.stations.get(0).getLot(), this.stations
						.get(0).getLat());
			} else {
				if (this.mMtrStationExitInfos == null)
					break;
				openMapLocation(this.mMtrStationExitInfos.getZhan()
						.getXzhanbd(), this.mMtrStationExitInfos.getZhan()
						.getYzhanbd());
			}
			break;

		// Opens TQMap with a one-point list built from this station's name and coordinates.
		case R.id.tvMap: {
			if (!App.isOnline) {
				ArrayList<TrainStation> stations = this.stations;
				if (stations == null)
					break;
				Intent intent = new Intent(this, TQMap.class);
				intent.putExtra("dataType", 3);
				TrainStation mTrainStation = stations.get(0);
				TQPoint point = new TQPoint();
				// Offline coordinates may be unparseable; a toast is shown and the map is not
				// opened.
				try {
					point.setLatitude(Double.parseDouble(mTrainStation.getLat()));
					point.setLongitude(Double.parseDouble(mTrainStation.getLot()));
				} catch (Exception e) {
					Toast.makeText(this, "抱歉，无法定位当前站点", Toast.LENGTH_SHORT).show();
					break;
				}
				point.setName(mTrainStation.getcName());
				point.setContent("");
				point.setId(0);
				point.setDistance(0);
				ArrayList<TQPoint> data = new ArrayList<TQPoint>();
				data.add(point);
				intent.putExtra("data", data);
				startActivity(intent);
			} else {
				MTRStationExitInfos tQLine_simple = this.mMtrStationExitInfos;
				if (tQLine_simple == null)
					break;
				Intent intent = new Intent(this, TQMap.class);
				intent.putExtra("dataType", 3);
				TQPoint point = new TQPoint();
				// Online, the y value is used as latitude and the x value as longitude.
				point.setLatitude(Double.parseDouble(tQLine_simple.getZhan().getYzhanbd()));
				point.setLongitude(Double.parseDouble(tQLine_simple.getZhan().getXzhanbd()));
				point.setName(tQLine_simple.getZhan().getZhan());
				point.setContent("");
				point.setId(0);
				point.setDistance(0);
				ArrayList<TQPoint> data = new ArrayList<TQPoint>();
				data.add(point);
				intent.putExtra("data", data);
				startActivity(intent);
			}
		}
			break;

		// Correction needs a live session. Logged-in users get a server session check first,
		// handled by HotelSearchCallback; others are sent to registration.
		case R.id.tvCorrection: {
			if (AccountInfo.isLoggedIn()) {
				String sid = AccountInfo.getSid();
				ApiClient.getInstance().checkSession(sid, new HotelSearchCallback(this));
			} else {
				Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, OauthRegister.class);
				startActivity(intent);
			}
		}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mtr_station_detail_activity);
		ActivityInit.inject(this);

		// onSaveInstanceState stores the station and the history city. When no history city was
		// given, the online query falls back to App.cityEnName.
		if (savedInstanceState != null) {
			mSimpleMTRStation = (SimpleMTRStation) savedInstanceState
					.getSerializable("simple_mtr_station");
			historyEcity = savedInstanceState.getString("eCity");
		} else {
			// A fresh launch needs an extras bundle holding "simple_mtr_station"; the "eCity"
			// extra may be absent.
			Bundle extras = getIntent().getExtras();
			mSimpleMTRStation = (SimpleMTRStation) extras
					.getSerializable("simple_mtr_station");
			historyEcity = getIntent().getExtras().getString("eCity");
		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("站点详情");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		int headerColor = getResources().getInteger(R.integer.header_color);
		actionBar.setBackgroundDrawable(new IcsColorDrawable(headerColor));
		mInflater = getLayoutInflater();
		tv_stationTitle.setText(mSimpleMTRStation.getZhan());

		tvMap.setOnClickListener(this);
		tvCorrection.setOnClickListener(this);
		btn_nearbyHotel.setOnClickListener(this);
		ArrayList<TrainStation> mStations;
		// Online, the lookup by name fetches exits and the station code. The lookup by code is
		// sent here only when the code is already known. Otherwise StationInfoCallback sends it
		// after filling the code from the reply.
		if (App.isOnline) {
			String eCity = historyEcity;
			if (TextUtils.isEmpty(historyEcity)) {
				eCity = App.cityEnName;
			}
			MetroApi.getInstance().queryStationByName(eCity, mSimpleMTRStation.getZhan(),
					new StationInfoCallback(this));
			if (!TextUtils.isEmpty(mSimpleMTRStation.getCode())) {
				queryStationByCode();
			}
		} else {
			// Offline, opens the current city's database, then turns each row matching the station
			// name into a TrainStation.
			MetroDatabase.getInstance().open(AppSettings.getInstance().getCurrentCity());
			MetroDatabase.getInstance();
			mStations = new ArrayList<TrainStation>();
			Cursor mStationsCurstor = StationQuery
					.queryStations(mSimpleMTRStation.getZhan());
			while (mStationsCurstor.moveToNext()) {
				TrainStation mTrainStation = new TrainStation();
				mTrainStation.setcName(mStationsCurstor
						.getString(mStationsCurstor
								.getColumnIndex("cname")));
				mTrainStation.setExitInfo(mStationsCurstor
						.getString(mStationsCurstor
								.getColumnIndex("exitinfo")));
				mTrainStation.setLat(mStationsCurstor
						.getString(mStationsCurstor
								.getColumnIndex("lat")));
				mTrainStation.setLineId(mStationsCurstor
						.getString(mStationsCurstor
								.getColumnIndex("lineid")));
				mTrainStation.setLot(mStationsCurstor
						.getString(mStationsCurstor
								.getColumnIndex("lot")));
				mTrainStation.setNextTime(mStationsCurstor
						.getInt(mStationsCurstor
								.getColumnIndex("nexttime")));
				mTrainStation.setPm(mStationsCurstor.getInt(mStationsCurstor
						.getColumnIndex("pm")));
				mTrainStation.setpName(mStationsCurstor
						.getString(mStationsCurstor
								.getColumnIndex("pname")));
				mTrainStation.setPreTime(mStationsCurstor
						.getInt(mStationsCurstor
								.getColumnIndex("pretime")));
				mTrainStation.setStationInfo(mStationsCurstor
						.getString(mStationsCurstor
								.getColumnIndex("stationinfo")));
				mTrainStation.setTransfer(mStationsCurstor
						.getInt(mStationsCurstor
								.getColumnIndex("transfer")));
				mTrainStation.setX(mStationsCurstor.getString(mStationsCurstor
						.getColumnIndex("x")));
				mTrainStation.setY(mStationsCurstor.getString(mStationsCurstor
						.getColumnIndex("y")));
				mTrainStation.setPreLen(mStationsCurstor
						.getFloat(mStationsCurstor
								.getColumnIndex("prelength")));
				mTrainStation.setNextLen(mStationsCurstor
						.getFloat(mStationsCurstor
								.getColumnIndex("nextlength")));
				mTrainStation.setKind(mStationsCurstor.getInt(mStationsCurstor
						.getColumnIndex("kind")));

				mStations.add(mTrainStation);
			}
			mStationsCurstor.close();
			// With no rows, stations stays null, so map and hotel clicks do nothing.
			if (mStations.size() == 0) {
				Toast.makeText(this, "无法查询此站点信息", Toast.LENGTH_SHORT).show();

			} else {
				stations = mStations;
				showLineTimes(mStations);
				showExitInfos(mStations);
			}
		}

		// Every open, online or offline, records a STATION history entry with the station name and
		// a yyyyMMddHHmmss timestamp of the current time.
		HistoryDBManager.getInstance(this)
				.insert(
						new History(AppSettings.getInstance().getCityName(), AppSettings.getInstance().getCurrentCity(),
								"STATION", "0", null, null, mSimpleMTRStation
										.getZhan(), new SimpleDateFormat(
										"yyyyMMddHHmmss")
										.format(Calendar.getInstance()
												.getTime())));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Reads the station again from the key onCreate used; historyEcity keeps the value onCreate
	 * restored.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mSimpleMTRStation = (SimpleMTRStation) savedInstanceState
				.getSerializable("simple_mtr_station");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The station and city are stored before calling super so they are part of the saved bundle.
		outState.putSerializable("simple_mtr_station", mSimpleMTRStation);
		outState.putString("eCity", historyEcity);
		super.onSaveInstanceState(outState);
	}

}

/** 站点的各线路与首末班车 */
class StationCodeCallback extends ResultCallback<MTRStationLineXs> {
	final MTRStationDetailActivity activity;

	StationCodeCallback(MTRStationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(MTRStationLineXs lines) {
		// The reply is kept even when it has no lines; rows are added only for a non-null list.
		activity.mMtrStationLineXs = lines;
		if (lines.getLines() != null) MTRStationDetailActivity.showOnlineLineTimes(activity, lines);
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 站点与出口；还不知道站点编码时，取到后再按编码查线路 */
class StationInfoCallback extends ResultCallback<MTRStationExitInfos> {
	final MTRStationDetailActivity activity;

	StationInfoCallback(MTRStationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(MTRStationExitInfos infos) {
		// Stored before rendering, so the map and hotel buttons can use the coordinates even when
		// the exit list is null.
		activity.mMtrStationExitInfos = infos;
		if (infos.getExit() != null) MTRStationDetailActivity.showOnlineExitInfos(activity, infos);
		// Fills a missing code from the reply and only then asks for line times; when the code was
		// known at launch, onCreate already asked.
		if (TextUtils.isEmpty(activity.mSimpleMTRStation.getCode()) && infos.getZhan() != null) {
			activity.mSimpleMTRStation.setCode(infos.getZhan().getCode());
			activity.queryStationByCode();
		}
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 纠错前查登录会话：有效时打开纠错页，过期时重新登录 */
class HotelSearchCallback extends ResultCallback<UserInfo> {
	final MTRStationDetailActivity activity;

	HotelSearchCallback(MTRStationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserInfo result) {
		// A valid session leads straight to the correction page.
		MTRStationDetailActivity.openCorrectionPage(activity);
	}

	@Override
	public void onError(String errMsg) {
		// Any session-check error is handled as an expired session and starts a new login.
		MTRStationDetailActivity.requestAccount(activity);
	}
}

/** 重新登录后打开纠错页 */
class AccountCallback extends ResultCallback<UserInfo> {
	final MTRStationDetailActivity activity;

	AccountCallback(MTRStationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(UserInfo result) {
		MTRStationDetailActivity.openCorrectionPage(activity);
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(activity, "请重新登录", Toast.LENGTH_SHORT).show();
		activity.startActivity(new Intent(activity, OauthRegister.class));
	}
}
