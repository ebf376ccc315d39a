/*
 * Forwards start and end station results from a broadcast to one callback, choosing the branch by
 * an int extra rather than by the intent's action: code 21 delivers a SimpleData as the start
 * result, 22 as the end result.
 */
package cn.zaltador.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.zaltador.main.bean.SimpleData;

public class BusTransferStationReciever extends BroadcastReceiver {

    public static final String ACTION_STATION_START = "cn.zaltador.main.transfer.station.start";
    public static final String ACTION_STATION_END = "cn.zaltador.main.transfer.station.end";

    private StationResultCallback listener;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getExtras() != null) {
            // getInt yields 0 when the key is absent, which matches no case, so such broadcasts
            // are ignored.
            int action = intent.getExtras().getInt("busStationResult");

            switch (action) {
                case 21:
                    if (listener != null) {
                        // The listener is checked per case, so results arriving before setListener
                        // are dropped, not queued.
                        listener.onStartResult((SimpleData) intent.getExtras().getSerializable("busStationStartResult"));
                    }
                    break;
                case 22:
                    if (listener != null) {
                        listener.onEndResult((SimpleData) intent.getExtras().getSerializable("busStationEndResult"));
                    }
                    break;
            }
        }
    }

    public void setListener(StationResultCallback listener) {
        this.listener = listener;
    }

    public interface StationResultCallback {

        void onStartResult(SimpleData result);

        void onEndResult(SimpleData result);
    }
}
