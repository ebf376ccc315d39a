/*
 * Relays bus location bell lists from a broadcast to one registered callback: onReceive matches
 * the action constant, pulls the list from the extras and hands it on, and drops it when no
 * listener is set.
 */
package cn.zaltador.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.zaltador.main.ui.bus.model.BusLocationBell;

import java.util.List;

/**
 * 用于后台service向前台activity传回数据的receiver
 * 字符串常量ACTION_BUS_LOCATION_BELL需要和定义service中发送的广播的action相同
 */
public class BusLocationBellReceiver extends BroadcastReceiver {

    public static final String ACTION_BUS_LOCATION_BELL = "cn.zaltador.main.BusLocationBell";

    private BusLocationCallback listener;

    public void setListener(BusLocationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(ACTION_BUS_LOCATION_BELL)) {
            if (listener!= null) {
                // The key must match the extra the sending service writes; the cast is unchecked,
                // so a wrong element type shows up only when the list is read.
                List<BusLocationBell> bells = (List<BusLocationBell>) intent.getExtras().get("busLocationBells");
                listener.onBusLocationsReceived(bells);
            }
        }
    }

    public interface BusLocationCallback {
        void onBusLocationsReceived(List<BusLocationBell> bells);
    }
}
