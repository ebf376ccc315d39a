package cn.zaltador.map.ui;

import android.app.Activity;
import android.os.Bundle;

import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.bus.data.BusQueryManager;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.locationServer.bean.CurrentPosition;
import cn.zaltador.main.R;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.map.bean.TQPoint;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows points on the map: those given as "data", or in mode 6 the stops near the current
 * position.
 */
public class TQMap extends Activity {
	public static int mapMode = 0;
	private MapView mapView;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapView = new MapView(this);
		setContentView(mapView);
		List<TQPoint> points = (List<TQPoint>) getIntent().getSerializableExtra("data");
		if (points == null && mapMode == 6)
			points = nearbyStops();
		if (points == null || points.isEmpty())
			return;
		for (TQPoint p : points)
			mapView.getMap().addOverlay(new MarkerOptions().position(new LatLng(p.getLatitude(), p.getLongitude()))
					.title(p.getName()).icon(BitmapDescriptorFactory.fromResource(R.drawable.busicon)));
		TQPoint first = points.get(0);
		mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(
				new LatLng(first.getLatitude(), first.getLongitude()), 16));
	}

	private List<TQPoint> nearbyStops() {
		AppContext app = BusApp.getAppContext();
		CurrentPosition here = app.getCurrentPosition();
		BusQueryManager data = app.getBusQueryManager();
		List<TQPoint> points = new ArrayList<TQPoint>();
		if (data == null || !here.isAvailable())
			return points;
		for (StationSearchResult s : data.getNearStations(here.getLon(), here.getLat(), 1000)) {
			TQPoint p = new TQPoint();
			p.setName(s.getZhan());
			p.setLongitude(Double.parseDouble(s.getXzhan()));
			p.setLatitude(Double.parseDouble(s.getYzhan()));
			points.add(p);
		}
		return points;
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
