package cn.zaltador.common.locationServer;

import android.content.Context;

import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.app.CityInfo;
import cn.zaltador.common.locationServer.bean.CurrentPosition;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device through the location client and keeps the result as the app's current
 * position; the city of the position is looked up in the city list.
 */
public class LocationManager extends BDAbstractLocationListener {
	private final LocationClient client;
	private final AppContext app;
	private LocationListener locationListener;
	private final List<LocationListener> pending = new ArrayList<LocationListener>();

	public LocationManager(Context context, AppContext app) {
		this.app = app;
		client = new LocationClient(context);
		client.registerLocationListener(this);
	}

	/** Told of every position from now on. */
	public void setLocationListener(LocationListener listener) {
		this.locationListener = listener;
		if (!client.isStarted())
			client.start();
	}

	/** Told once, of the next position. */
	public void requestLocation(LocationListener listener) {
		pending.add(listener);
		if (client.isStarted())
			client.requestLocation();
		else
			client.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		CurrentPosition position = app.getCurrentPosition();
		position.setLat(location.getLatitude());
		position.setLon(location.getLongitude());
		position.setName(location.getAddrStr() == null ? "" : location.getAddrStr());
		String city = location.getCity() == null ? "" : location.getCity();
		position.setCity(city);
		position.setEnCity("");
		for (CityInfo info : app.getDatabase().getCities())
			if (city.startsWith(info.name))
				position.setEnCity(info.enName);
		position.setCurrentTime(System.currentTimeMillis());
		List<LocationListener> once = new ArrayList<LocationListener>(pending);
		pending.clear();
		for (LocationListener l : once)
			l.onLocated(position);
		if (locationListener != null)
			locationListener.onLocated(position);
		else if (pending.isEmpty())
			client.stop();
	}
}
