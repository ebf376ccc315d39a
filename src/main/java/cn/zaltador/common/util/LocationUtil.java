/*
 * Static location helpers that keep no state of their own. isAvailable asks the system location
 * service which providers are on, isNetworkAvailable relies on NetworkUtil's type code, and
 * requestLocation passes the app location manager's result on to a LocationCallback.
 */
package cn.zaltador.common.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import cn.zaltador.common.locationServer.LocationListener;
import cn.zaltador.common.locationServer.bean.CurrentPosition;
import cn.zaltador.main.app.BusApp;

/** Checks and requests around the device position. */
public class LocationUtil {

	/** Whether a provider can give a position. */
	public static boolean isAvailable(Context context) {
		android.location.LocationManager lm = (android.location.LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// Either the network or the GPS provider is enough; a missing service counts as
		// unavailable instead of throwing.
		return lm != null && (lm.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
				|| lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER));
	}

	public static boolean isLocationEnabled(Context context) {
		return isAvailable(context);
	}

	public static void showUnavailable(Context context) {
		Toast.makeText(context, "无法获取您的位置，请开启定位服务", Toast.LENGTH_SHORT).show();
	}

	public static void showLocationSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}

	public static boolean isNetworkAvailable(Context context) {
		// 4 is NetworkUtil's code for no connection, so wifi, mobile and any other connected
		// network all count.
		return NetworkUtil.getNetworkType(context) != 4;
	}

	/** Whether the position lies in the chosen city. */
	public static boolean isInCurrentCity(CurrentPosition position) {
		return BusApp.getAppContext().getCurrentCity().enName.equals(position.getEnCity());
	}

	public static void requestLocation(final LocationCallback callback) {
		// Adapts the app's LocationListener to a LocationCallback and hands over the position
		// unchanged.
		BusApp.getInstance().getLocationManager().requestLocation(new LocationListener() {
			public void onLocated(CurrentPosition position) {
				callback.onLocation(position);
			}
		});
	}
}
