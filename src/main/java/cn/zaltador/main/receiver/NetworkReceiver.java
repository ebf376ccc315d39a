/*
 * Logs a connected or disconnected message on each received broadcast, based on what
 * NetworkUtils.getNetworkInfo(context, 0) returns; no listener is notified.
 */
package cn.zaltador.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import util.NetworkUtils;

import util.Logger;

/**
 * 用于获得网络状态的receiver
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface ResultCallback<T> {
        void onResult(T result);
        void onEmpty();
    }

    private static final String TAG = NetworkReceiver.class.getSimpleName();
    /**
     * Passed as the flag to every Logger.debug call in this class.
     */
    private static final boolean DEBUG = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        handleNetworkInfo(NetworkUtils.getNetworkInfo(context, 0));
    }

    private void handleNetworkInfo(NetworkInfo info) {
        // Only whether a NetworkInfo is returned decides the message; none of its state fields are
        // read.
        if (info != null) {
            logConnected();
        } else {
            logDisconnected();
        }
    }

    private void logDisconnected() {
        Logger.debug(DEBUG, TAG, "网络已断开");
    }

    private void logConnected() {
        Logger.debug(DEBUG, TAG, "连接到网络");
    }
}
