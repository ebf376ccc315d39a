/*
 * Wraps a Baidu LocationClient set to bd09ll coordinates, addresses and a 10-second scan interval,
 * and turns each fix into a CurrentPosition. requestLocation sets one-shot mode, so the first fix
 * stops the client. startLocation keeps fixes coming until stop is called. Every fix passes
 * through onLocation, which reports it to the current callback and, on success, also stores it in
 * App.currentLocation.
 */
package cn.zaltador.main.map;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import cn.zaltador.main.App;
import cn.zaltador.main.api.ResultCallback;

/**
 * 定位（百度定位）：requestLocation 定一次位，startLocation 持续定位直到 stop。
 * 定到的位置也记在 App.currentLocation。
 */
public class LocationHelper {

	private final LocationClient client;
	private ResultCallback<CurrentPosition> callback;
	private boolean once;

	private LocationHelper(Context context) {
		client = new LocationClient(context.getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(10000);
		client.setLocOption(option);
		client.registerLocationListener(new BDAbstractLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				onLocation(location);
			}
		});
	}

	public static LocationHelper getInstance(Context context) {
		// Builds a new helper, with its own client, on every call, so callers must keep the
		// returned object to stop it later.
		return new LocationHelper(context);
	}

	final void onLocation(BDLocation location) {
		// In one-shot mode stop() clears the callback field, so the field is copied first and this
		// fix is still delivered.
		ResultCallback<CurrentPosition> cb = callback;
		if (once) stop();
		if (cb == null) return;
		// A null location counts as a failure, and so does a fix at exactly latitude 0 and
		// longitude 0.
		if (location == null || location.getLatitude() == 0 && location.getLongitude() == 0) {
			cb.onError("定位失败");
			return;
		}
		CurrentPosition position = new CurrentPosition();
		position.setName(location.getAddrStr());
		// Drops the 市 character from the city name and uses an empty string when the city is null.
		position.setCity(location.getCity() == null ? "" : location.getCity().replace("市", ""));
		position.setLon(location.getLongitude());
		position.setLat(location.getLatitude());
		position.setCurrentTime(System.currentTimeMillis());
		App.currentLocation = position;
		cb.onSuccess(position);
	}

	public void requestLocation(ResultCallback<CurrentPosition> callback) {
		once = true;
		this.callback = callback;
		// Only the one-shot path calls onStart.
		callback.onStart();
		client.start();
		client.requestLocation();
	}

	public LocationHelper startLocation(ResultCallback<CurrentPosition> callback) {
		once = false;
		this.callback = callback;
		client.start();
		return this;
	}

	public void stop() {
		callback = null;
		if (client.isStarted()) client.stop();
	}
}
