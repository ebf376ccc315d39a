/*
 * Returns information about a network only when that network is currently connected.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public final class NetworkUtils {

    private NetworkUtils() {}

    /**
     * 已连接的网络：type 为 0 时取当前活动网络，否则取该类型的网络；未连接时为 null
     */
    @SuppressWarnings("deprecation")
    public static NetworkInfo getNetworkInfo(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        // A type of 0 always selects the active network; any other value is passed to
        // getNetworkInfo as a network type.
        NetworkInfo info = type == 0 ? cm.getActiveNetworkInfo() : cm.getNetworkInfo(type);
        // A network that exists but is not connected is also returned as null.
        return info != null && info.isConnected() ? info : null;
    }
}
