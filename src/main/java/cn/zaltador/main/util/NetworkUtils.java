/*
 * Reports the state of the active network. getNetworkType maps it to small codes: 0 for wifi, 1
 * for mobile, 2 for any other connected type, and TYPE_NONE when nothing is connected.
 */
package cn.zaltador.main.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public final class NetworkUtils {

	/** 无网络时 getNetworkType 的值 */
	public static final int TYPE_NONE = 4;

	private NetworkUtils() {
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated the same as no network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * 网络类型：0 wifi，1 移动网络，2 其它，4 无网络
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		// A network that exists but is not yet connected counts as none.
		if (info == null || !info.isConnected()) return TYPE_NONE;
		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return 0;
		case ConnectivityManager.TYPE_MOBILE:
			return 1;
		default:
			return 2;
		}
	}
}
