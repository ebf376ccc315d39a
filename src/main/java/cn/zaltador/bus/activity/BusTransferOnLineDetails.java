/*
 * Shows one online bus transfer plan received through the launching intent. onCreate reads the
 * plan and the start and end stations, fills in station coordinates that are "0.0" by looking the
 * station up by name, and then adds one row per leg to the container: walking legs (no lines) with
 * an estimated distance, and bus legs with every alternative line. Leg i runs from station i to
 * station i+1 of getZhan. The share button builds its text from buildLineSummary and
 * buildTransferSummary, and the bell button sends the points from collectBellPoints to
 * AddBellsOnlineActivity. titleView is assigned only in initTitleUI, so that callback must have
 * run before onCreate sets the title.
 */
package cn.zaltador.bus.activity;

import cn.zaltador.main.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.NearHotelsActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.analytics.AppAnalytics;
import cn.zaltador.bus.BusExtraKeys;
import cn.zaltador.bus.data.BusQueryManager;
import cn.zaltador.bus.bean.LineSearchResult;
import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.bus.bean.TransferOnLineData;
import cn.zaltador.bus.bean.TransferOnLineStation;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.locationServer.bean.CurrentPosition;
import cn.zaltador.common.util.NetworkUtil;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.common.view.WrapLayout;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.avtivity.BaseActivity;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.map.util.GeoDistance;
import cn.zaltador.plugin.ActivityBusBellPluginSetting;
import cn.zaltador.plugin.BellPluginChecker;
import cn.zaltador.share.ShareHelper;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BusTransferOnLineDetails extends BaseActivity implements
		View.OnClickListener {
	private AppContext appState;
	private int transferIndex = 0;
	private int lineIndex = 0;
	private TransferOnLineData transferData;
	private BusApp app;
	private StringBuffer routeBuffer = new StringBuffer();
	StationSearchResult startStation;
	StationSearchResult endStation;
	String startName;
	String endName;
	private TextView titleView;

	/**
	 * Looks up coordinates through BusQueryManager. A name such as "A(B)" is split at its first
	 * "(" and first ")" into the parts "A" and "B", while any other name is queried whole with
	 * null. The first match is renamed to the full station name. The result is null when there is
	 * no match or when the match lies at longitude 0 and latitude 0.
	 */
	private TQPoint findStationPoint(String stationName) {
		getApplication();
		BusQueryManager queryManger = BusApp.getInstance().getBusQueryManager();
		ArrayList<TQPoint> pointList;
		if (stationName.contains("(") && stationName.contains(")")) {
			int strPartIndex = stationName.indexOf("(");
			int endPartIndex = stationName.indexOf(")");
			String startPart = stationName.substring(0, strPartIndex);
			String endPart = stationName.substring(strPartIndex + 1,
					endPartIndex);
			pointList = queryManger.queryPoints(startPart, endPart);
		} else {
			pointList = queryManger.queryPoints(stationName, null);
		}
		if (pointList.size() > 0) {
			TQPoint point = pointList.get(0);
			point.setName(stationName);
			if (point.getLongitude() == 0 && point.getLatitude() == 0) {
				point = null;
			}
			return point;
		} else {
			return null;
		}
	}

	/**
	 * A station is looked up again by name only when one of its coordinate strings is exactly
	 * "0.0". A successful lookup writes back longitude as x and latitude as y. A failed lookup
	 * leaves "0.0", which later keeps that end's hotel button hidden.
	 */
	private void fillStationCoordinates(StationSearchResult stationResult) {
		if ("0.0".equals(stationResult.getXzhan())
				|| "0.0".equals(stationResult.getYzhan())) {
			TQPoint point = findStationPoint(stationResult.getZhan());
			if (point != null) {
				stationResult.setXzhan(String.valueOf(point.getLongitude()));
				stationResult.setYzhan(String.valueOf(point.getLatitude()));
			}
		}
	}

	/**
	 * 构建转车摘要信息
	 */
	private static CharSequence buildTransferSummary(TransferOnLineData data) {
		// hc is the transfer count, and "0" selects the direct-route wording instead of "换乘N次".
		String num = String.valueOf(data.getHc());
		// pm is parsed as a double and rounded to a whole stop count, so "12.6" becomes 13.
		String stopCount = String.valueOf((int) Math.round(Double.parseDouble(data.getPm())));
		SpannableStringBuilder transferInfo = new SpannableStringBuilder();
		if (!"0".equals(num)) {
			transferInfo.append("换乘");
			transferInfo.append(num);
			transferInfo.append("次");
		} else {
			num = "直达";
			transferInfo.append("直达");
		}
		List<List<LineSearchResult>> lines = data.getLine();
		List<TransferOnLineStation> stations = data.getZhan();
		// num was replaced by "直达" above, so this branch runs only for plans with at least one
		// transfer.
		if (!"直达".equals(num)) {
			transferInfo.append("(");
			StringBuffer changeStations = new StringBuffer();
			// The station after leg i counts as a change point only when the leg has lines and
			// that station is not the last one. With four stations and three bus legs, stations 1
			// and 2 are listed but station 3, the destination, is not.
			for (int i = 0; i < lines.size(); i++) {
				List<LineSearchResult> line = lines.get(i);
				TransferOnLineStation stationName = stations.get(i + 1);
				if (line != null && line.size() > 0 && i + 1 < stations.size() - 1) {
					changeStations.append(stationName.getZhan() + "、");
				}
			}
			// Cuts off the trailing "、" left by the loop.
			String changeStationString = changeStations.substring(0,changeStations.length() - 1);
			transferInfo.append(changeStationString);

			// The span covers only the station names just appended, measured back from the
			// builder's end by their length. A full result reads like "换乘1次(X 换乘) 共13站".
			transferInfo.setSpan(
					new ForegroundColorSpan(Color.parseColor("#FF7011")),
					transferInfo.length() - changeStationString.length(),
					transferInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			transferInfo.append(" 换乘");
			transferInfo.append(")");
		}
		transferInfo.append(" ");
		transferInfo.append("共");
		transferInfo.append(stopCount);
		transferInfo.append("站");
		return transferInfo;
	}

	/**
	 * 生成搭乘信息摘要
	 */
	private static CharSequence buildLineSummary(List<List<LineSearchResult>> lines) {
		// For each non-empty leg, at most the first two line names are written, joined by "/" and
		// followed by "..." when the leg has more. Legs are separated by "→". For example, legs
		// [[1路,2路,3路],[],[5路]] give "1路/2路...→5路".
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			List<LineSearchResult> line = lines.get(i);
			if (line != null && line.size() > 0) {
				// The arrow is added only after something has been written, so leading walking
				// legs produce no leading arrow.
				if (i != 0 && buf.toString().trim().length() > 0) {
					buf.append("→");
				}
				int haveadd = 0;
				for (int j = 0; j < line.size(); j++) {
					if (haveadd <= 1) {
						buf.append(line.get(j).getBusw());
						if (line.size() > 1 && haveadd <= 0) {
							buf.append("/");
						}
						haveadd++;
					}
				}
				// 假如大于2就加省略号
				if (line.size() > 2) {
					buf.append("...");
				}
			}
		}
		String linesummary = buf.toString().trim();
		// A trailing "/" is dropped; an empty result stays empty.
		if (linesummary.length() > 0) {
			if (linesummary.toString().endsWith("/")) {
				linesummary = linesummary.substring(0, linesummary.length() - 1);
			} else {
				linesummary = linesummary.substring(0, linesummary.length());
			}
		} else {
			linesummary = "";
		}
		return linesummary;
	}

	/**
	 * 收集到站点坐标
	 */
	private ArrayList<TQPoint> collectBellPoints() {
		// Drops the station reached by each walking leg (station i+1 for empty leg i), then turns
		// every remaining station except the start into a point. A station uses its own x and y
		// when both are present and not "0.0"; otherwise it is looked up by name. Stations that
		// still have no coordinates are left out.
		ArrayList<TQPoint> points = new ArrayList<TQPoint>();
		List<TransferOnLineStation> stationList = new ArrayList<TransferOnLineStation>();
		// Removal works on this new list, leaving the station list inside transferData unchanged.
		stationList.addAll(transferData.getZhan());

		// 去掉步行的站点
		List<TransferOnLineStation> deleteList = new ArrayList<TransferOnLineStation>();
		List<Integer> removePos = findEmptyLineIndexes(transferData.getLine());
		stationList.iterator();
		for (int i = 0; i < removePos.size(); i++) {
			deleteList.add(stationList.get(removePos.get(i) + 1));
		}
		// removeAll drops every element equal to a collected walking destination.
		stationList.removeAll(deleteList);
		// 遍历搭乘站点，跳过起点，所以bellindex从1开始

		for (int bellIndex = 1; bellIndex < stationList.size(); bellIndex++) {
			TQPoint bellPoint = new TQPoint();
			if (stationList.get(bellIndex).getX() != null
					&& stationList.get(bellIndex).getY() != null
					&& !"0.0".equals(stationList.get(bellIndex).getX())
					&& !"0.0".equals(stationList.get(bellIndex).getY())) {
				bellPoint.setName(stationList.get(bellIndex).getZhan());
				bellPoint.setLongitude(Double.parseDouble(stationList.get(
						bellIndex).getX()));
				bellPoint.setLatitude(Double.parseDouble(stationList.get(
						bellIndex).getY()));
			} else {
				bellPoint = findStationPoint(stationList.get(bellIndex).getZhan());
			}
			if (bellPoint != null)
				points.add(bellPoint);
		}
		return points;
	}

	private static List<Integer> findEmptyLineIndexes(
			List<List<LineSearchResult>> lines) {
		// Collects the positions of null or empty line lists, which mark walking legs.
		List<Integer> emptyLineIndexes = new ArrayList<Integer>();
		List<LineSearchResult> line;
		for (int i = 0; i < lines.size(); i++) {
			line = lines.get(i);
			if (line == null || line.size() == 0) {
				emptyLineIndexes.add(i);
			}
		}
		return emptyLineIndexes;
	}

	/**
	 * 打开附近酒店的Activity
	 */
	public final void openNearHotels(double lat, double lng) {
		// Wraps the coordinates in a CurrentPosition under "key_hotels", together with the
		// "jump_form" marker the hotels screen receives.
		CurrentPosition currentPosition = new CurrentPosition();
		currentPosition.setLat(lat);
		currentPosition.setLon(lng);
		Intent intent = new Intent(this, NearHotelsActivity.class);
		intent.putExtra("key_hotels", currentPosition);
		intent.putExtra("jump_form", "jump_form_near_hotels");
		startActivity(intent);
	}

	@Override
	public void addContentView(RelativeLayout bodyView) {
		// Inflates the details layout and adds it to the body supplied by BaseActivity, filling it
		// in both directions.
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.bus_transfer_details, null);
		android.view.ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		bodyView.addView(contentView, vlp);
	}

	@Override
	public void initTitleUI(Button btnLeft, Button btnRight, TextView titleTxt,
			TextView txtRight, final ImageView imgRefresh) {
		// Routes the back button to onClick and keeps the right-hand text view as the title view.
		btnLeft.setOnClickListener(this);
		txtRight.setVisibility(View.VISIBLE);
		titleView = txtRight;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "换乘查询", " 换乘方案列表点击查看在线方案");
		app = (BusApp) this.getApplication();
		appState = BusApp.getInstance();
		Intent intent = getIntent();
		transferData = (TransferOnLineData) intent
				.getSerializableExtra(BusExtraKeys.KEY_TRANSFER_DATA);
		// Both indexes default to 0 when the extras are absent.
		transferIndex = intent.getIntExtra(BusExtraKeys.KEY_TRANSFER_INDEX, 0);
		lineIndex = intent.getIntExtra(BusExtraKeys.KEY_LINE_INDEX, 0);
		startStation = (StationSearchResult) intent
				.getSerializableExtra(BusExtraKeys.KEY_START_STATION);
		// Coordinates are filled before names and hotel checks are read, so lookup results take
		// effect in those checks.
		fillStationCoordinates(startStation);
		endStation = (StationSearchResult) intent
				.getSerializableExtra(BusExtraKeys.KEY_END_STATION);
		fillStationCoordinates(endStation);
		startName = startStation.getZhan();
		endName = endStation.getZhan();
		String mode = PreferenceUtil.getString(this, "Query_Mode",
				"Query_Mode_Key", "Query_Mode_default_value");
		// While the stored query mode still has its default value, the first and last plan
		// stations take the endpoint coordinates. Walking distances and bell points at the ends
		// then use the chosen start and end.
		if ("Query_Mode_default_value".equals(mode)) {
			transferData.getZhan().get(0).setX(startStation.getXzhan());
			transferData.getZhan().get(0).setY(startStation.getYzhan());
			transferData.getZhan()
					.get(transferData.getZhan().size() - 1)
					.setX(endStation.getXzhan());
			transferData.getZhan()
					.get(transferData.getZhan().size() - 1)
					.setY(endStation.getYzhan());
		}
		titleView.setText("方案详情");
		TextView fromText = ((TextView) findViewById(R.id.tv_start_station));
		fromText.setText(startName);
		// A start name beginning with "@" gets StartStationClickListener. For the end, an "@"
		// anywhere in the name selects EndStationClickListener.
		if (startName.indexOf("@") == 0) {
			findViewById(R.id.btn_show_map_start).setOnClickListener(
					new StartStationClickListener(this));
		} else {
			findViewById(R.id.btn_show_map_start).setOnClickListener(
					new StartNameClickListener(this));
		}
		// The nearby-hotel button appears only when both start coordinates are set and NetworkUtil
		// reports a network type other than 4.
		if (!"0.0".equals(startStation.getXzhan())
				&& !"0.0".equals(startStation.getYzhan())) {
			if (NetworkUtil.getNetworkType(this) != 4) {
				View viewStart = findViewById(R.id.btn_near_hotel_start);
				viewStart.setVisibility(View.VISIBLE);
				viewStart
						.setOnClickListener(new StartNearHotelsListener(this));
			}
		}
		TextView toText = ((TextView) findViewById(R.id.tv_end_station));
		toText.setText(endName);
		if (endName.indexOf("@") >= 0) {
			findViewById(R.id.btn_show_map_end).setOnClickListener(
					new EndStationClickListener(this));
		} else {
			findViewById(R.id.btn_show_map_end).setOnClickListener(
					new EndNameClickListener(this));
		}
		// Same rule as for the start, applied to the end station.
		if (!"0.0".equals(endStation.getXzhan())
				&& !"0.0".equals(endStation.getYzhan())) {
			if (NetworkUtil.getNetworkType(this) != 4) {
				View viewEnd = findViewById(R.id.btn_near_hotel_end);
				viewEnd.setVisibility(View.VISIBLE);
				viewEnd.setOnClickListener(new EndNearHotelsListener(this));
			}
		}

		TransferOnLineData transferLineInfo = this.transferData;
		List<TransferOnLineStation> lineStationList = transferLineInfo.getZhan();
		List<List<LineSearchResult>> lineList = transferLineInfo.getLine();
		// Each leg indxPos spans stations indxPos and indxPos+1, so the station list must have at
		// least one more entry than the line list.
		for (int indxPos = 0; indxPos < lineList.size(); indxPos++) {
			List<LineSearchResult> line = lineList.get(indxPos);
			TransferOnLineStation sstation = lineStationList.get(indxPos);
			TransferOnLineStation estation = lineStationList.get(indxPos + 1);
			LinearLayout containLayout = (LinearLayout) findViewById(R.id.container);
			LayoutInflater infalter = LayoutInflater.from(this);
			View childview = infalter.inflate(
					R.layout.busline_transfer_details_item, null);
			ImageView dotimg = (ImageView) childview.findViewById(R.id.circle);
			WrapLayout innercontiner = (WrapLayout) childview
					.findViewById(R.id.innercontiner);
			TextView look_detail = (TextView) childview
					.findViewById(R.id.look_detail);
			String tmpEndStation = estation.getZhan();
			// A null or empty line list marks a walking leg.
			if (line == null || line.size() == 0) {
				// BUS步行item
				dotimg.setBackgroundResource(R.drawable.donwfoot);
				View linestart = infalter.inflate(
						R.layout.line_spaceband, null);
				TextView footText = (TextView) linestart
						.findViewById(R.id.bandText);
				// 计算搭乘下一班车走的距离
				StringBuffer sb = new StringBuffer();
				sb.append("步行");
				// Distance is computed only when all four coordinates are present and not "0.0".
				// It is truncated to whole metres, so 0.7 m gives "0" and the text stays "步行至 ".
				if (sstation.getX() != null
						&& sstation.getY() != null
						&& estation.getX() != null
						&& estation.getY() != null
						&& !"0.0".equals(sstation.getX())
						&& !"0.0".equals(sstation.getY())
						&& !"0.0".equals(estation.getX())
						&& !"0.0".equals(estation.getY())) {
					double length = GeoDistance
							.distance(Double.valueOf(sstation.getX()),
									Double.valueOf(sstation.getY()),
									Double.valueOf(estation.getX()),
									Double.valueOf(estation.getY()));
					String lengthString = String.valueOf((int) length);
					// 距离大于0时才显示
					if (Integer.parseInt(lengthString) > 0) {
						sb.append("约").append(lengthString).append("米");
					}
				}
				sb.append("至 ");
				// When the leg ends at the destination name, "终点 " is appended.
				if (endName.equals(tmpEndStation)) {
					sb.append("终点 ");
				}
				footText.setText(sb.toString());
				innercontiner.addView(linestart);
				// The station-detail link is shown only for intermediate stops. It is left out at
				// the destination, for stations whose tp is "1", and for a station literally named
				// "终点".
				if (!endName.equals(tmpEndStation) && !"1".equals(estation.getTp()) && !tmpEndStation.equals("终点")) {
					look_detail.setVisibility(View.VISIBLE);
					look_detail.setGravity(Gravity.CENTER_VERTICAL);
					look_detail.setText(estation.getZhan());
					look_detail
							.setOnClickListener(new StepStationClickListener(
									this, estation));
				}
			} else {
				// BUS车item
				dotimg.setBackgroundResource(R.drawable.busicon);
				// Alternative lines for one leg sit between a leading "乘" band and a trailing "到"
				// band. Each cell is tagged with a line URI built from its name, which
				// BusLineTagClickListener receives.
				for (int z = 0; z < line.size(); z++) {
					if (z == 0) {
						View spaceBand = infalter.inflate(R.layout.line_spaceband,null);
						TextView bandText = (TextView) spaceBand.findViewById(R.id.bandText);
						bandText.setText("乘");
						innercontiner.addView(spaceBand);
					}
					View lineLayout = infalter.inflate(R.layout.line_cell_info, null);
					TextView lineName = (TextView) lineLayout.findViewById(R.id.lineName);
					lineName.setText(line.get(z).getBusw());
					lineLayout.setTag("8684://line/" + line.get(z).getBusw());
					lineLayout.setOnClickListener(new BusLineTagClickListener(this));
					TextView lineSite = (TextView) lineLayout.findViewById(R.id.lineSite);
					lineSite.setText(line.get(z).getZhans());
					innercontiner.addView(lineLayout);
					if (z == line.size() - 1) {
						View spaceBand = infalter.inflate(R.layout.line_spaceband,null);
						TextView bandText = (TextView) spaceBand.findViewById(R.id.bandText);
						bandText.setText("到");
						innercontiner.addView(spaceBand);
					}
				}
				// Same link rule as for walking legs, without the "终点" name check.
				if (!endName.equals(tmpEndStation) && !"1".equals(estation.getTp())) {
					look_detail.setVisibility(View.VISIBLE);
					look_detail.setText(estation.getZhan());
					look_detail
							.setOnClickListener(new StepStationClickListener(
									this, estation));
				}
			}
			containLayout.addView(childview);
		}
		findViewById(R.id.shareBtn).setOnClickListener(this);
		findViewById(R.id.setBellBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			this.finish();
			break;
		case R.id.shareBtn:
			String strShare = "我在使用@示例公交 查询到"
					+ startName
					+ "站 到"
					+ endName
					+ "站的乘车方案，";
			// Both summaries are built from transferData at share time. Each is followed by "，"
			// before the pieces are concatenated.
			String strLineShare = "搭乘" + buildLineSummary(transferData.getLine()) + "，";
			String strTransferShare = buildTransferSummary(transferData) + "，";
			ShareHelper shareHelper = new ShareHelper();
			shareHelper.share(strShare + strLineShare + strTransferShare, this, "", -1);
			break;
		case R.id.setBellBtn:
			MobclickAgent.onEvent(this, "到站提醒", "换乘详情点击到站提醒");
			// Points are collected only when BellPluginChecker accepts version 4 for the installed
			// plugin.
			if (BellPluginChecker.isVersionSupported(getApplicationContext(), 4)) {
				ArrayList<TQPoint> pointList = collectBellPoints();
				// A toast replaces navigation when no station yielded coordinates.
				if (pointList == null || pointList.size() == 0) {
					Toast.makeText(this, "抱歉，没有相关站点坐标数据。", Toast.LENGTH_SHORT).show();
				} else {
					Intent intentBellPlugin = new Intent(this,
							AddBellsOnlineActivity.class);
					intentBellPlugin.putExtra("extra_point", pointList);
					startActivity(intentBellPlugin);
				}
			} else {
				Toast.makeText(getApplicationContext(),"使用此功能，请先升级到新版闹铃插件", Toast.LENGTH_LONG).show();
				Intent intentCheckUpdate = new Intent(this,ActivityBusBellPluginSetting.class);
				// Opens the plugin settings with request code 1. onActivityResult only delegates
				// to the superclass.
				startActivityForResult(intentCheckUpdate, 1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		AppAnalytics.onResume(this);
	}
}
