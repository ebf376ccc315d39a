/*
 * Holds the current network type. It is read from NetworkUtil once when register creates the
 * receiver, and again on each connectivity broadcast.
 */
package cn.zaltador.common.network.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.zaltador.common.util.NetworkUtil;

/** Follows the connection: the network type is known at all times. */
public class ConnectivityReceiver extends BroadcastReceiver {
	public int networkType = 4;

	public static ConnectivityReceiver register(Context context) {
		ConnectivityReceiver receiver = new ConnectivityReceiver();
		receiver.networkType = NetworkUtil.getNetworkType(context);
		// Registration belongs to the caller, who must unregister the returned receiver with the
		// same context.
		context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		return receiver;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		networkType = NetworkUtil.getNetworkType(context);
	}
}
