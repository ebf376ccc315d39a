/*
 * Queries ConnectivityManager for network state. getNetWorkInfo returns either the active network
 * or the network of a given type. Both boolean helpers call it and treat a missing NetworkInfo as
 * not connected.
 */
package cn.galrera.android.project.base.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil
{
    // type 为 0 时返回当前活动网络的信息
    public static NetworkInfo getNetWorkInfo(Context context, int type)
    {
        ConnectivityManager connectivityManager;
        // If the service is unavailable this is null, and both branches below then leave netInfo
        // null.
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = null;

        // Type 0 selects the active network, so ConnectivityManager.TYPE_MOBILE, whose value is
        // also 0, cannot be requested by type here.
        if (type == 0)
        {
            if (connectivityManager != null)
            {
                // 获取当前活动网络的信息
                netInfo = connectivityManager.getActiveNetworkInfo();
            }
        }
        else if (connectivityManager != null)
        {
            // 获取指定类型网络的信息
            netInfo = connectivityManager.getNetworkInfo(type);
        }

        return netInfo;
    }

    public static boolean isNetworkConnected(Context context)
    {
        // True only when an active network exists and reports isConnected.
        NetworkInfo info = getNetWorkInfo(context, 0);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context)
    {
        NetworkInfo info = getNetWorkInfo(context, ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }
}
