/*
 * Shows points on a Baidu MapView according to the "dataType" extra, and falls back to station
 * mode when that extra is missing. onCreate places one marker per point, links the points with a
 * blue polyline in walk and line modes, and centres the map on the first point. With no "data" it
 * may fill the list from nearbyStops. In pick mode a map tap becomes a TQPoint result and the
 * screen closes. The MapView receives the activity's resume, pause and destroy calls.
 */
package cn.zaltador.main.map.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.bus.data.BusQueryManager;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.locationServer.bean.CurrentPosition;
import cn.zaltador.main.R;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.ui.BaseSherlockActivity;

/**
 * 地图页。extra "dataType"：1 选点（点地图选定，以 "point" 返回），2 步行路线，3 站点，4 线路（标题为 "line"）；
 * "data" 为要显示的 TQPoint 列表。路线与线路把各点依次连起来。
 * 没有 "data" 而 mapMode 为 6 时显示当前位置附近的站点。
 */
public class TQMap extends BaseSherlockActivity implements BaiduMap.OnMapClickListener {

	public static final int TYPE_PICK = 1;
	public static final int TYPE_WALK = 2;
	public static final int TYPE_STATION = 3;
	public static final int TYPE_LINE = 4;
	/**
	 * Static, set from outside this class and shared by every TQMap screen; only the value 6 is
	 * checked here.
	 */
	public static int mapMode = 0;

	private MapView mapView;
	private int dataType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapView = new MapView(this);
		setContentView(mapView);
		dataType = getIntent().getIntExtra("dataType", TYPE_STATION);
		String title = getIntent().getStringExtra("line");
		getSupportActionBar().setTitle(dataType == TYPE_PICK ? "点击地图选点" : title != null ? title : "地图");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		BaiduMap map = mapView.getMap();
		map.setOnMapClickListener(this);
		// Unchecked cast: the extra must be a list of TQPoint, as MapLauncher and MapNavigator put
		// it.
		List<TQPoint> points = (List<TQPoint>) getIntent().getSerializableExtra("data");
		if (points == null && mapMode == 6) points = nearbyStops();
		// With nothing to show, the map keeps its default position and no overlays are added.
		if (points == null || points.isEmpty()) return;
		List<LatLng> line = new ArrayList<LatLng>();
		for (TQPoint p : points) {
			LatLng position = new LatLng(p.getLatitude(), p.getLongitude());
			line.add(position);
			map.addOverlay(new MarkerOptions().position(position).title(p.getName())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_normal)));
		}
		// A polyline needs at least two points, so a single point in walk or line mode gets only
		// its marker.
		if ((dataType == TYPE_WALK || dataType == TYPE_LINE) && line.size() > 1) {
			map.addOverlay(new PolylineOptions().points(line).color(Color.BLUE).width(6));
		}
		// The empty case returned above, so line has at least one entry here; the zoom level is
		// fixed at 15.
		map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(line.get(0), 15));
	}

	private List<TQPoint> nearbyStops() {
		AppContext app = BusApp.getAppContext();
		CurrentPosition here = app.getCurrentPosition();
		BusQueryManager data = app.getBusQueryManager();
		List<TQPoint> points = new ArrayList<TQPoint>();
		// If there is no query manager or no usable position, the list is empty, and onCreate then
		// returns without overlays.
		if (data == null || !here.isAvailable()) return points;
		for (StationSearchResult s : data.getNearStations(here.getLon(), here.getLat(), 1000)) {
			TQPoint p = new TQPoint();
			p.setName(s.getZhan());
			// Xzhan is read as longitude and Yzhan as latitude; a value that is not a number makes
			// parseDouble throw.
			p.setLongitude(Double.parseDouble(s.getXzhan()));
			p.setLatitude(Double.parseDouble(s.getYzhan()));
			points.add(p);
		}
		return points;
	}

	@Override
	public void onMapClick(LatLng position) {
		if (dataType != TYPE_PICK) return;
		TQPoint point = new TQPoint();
		point.setName("地图上的点");
		point.setLatitude(position.latitude);
		point.setLongitude(position.longitude);
		// The caller receives this point under "point" in onActivityResult, which is what
		// MapLauncher.open expects.
		setResult(RESULT_OK, new Intent().putExtra("point", point));
		finish();
	}

	@Override
	public void onMapPoiClick(MapPoi poi) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
