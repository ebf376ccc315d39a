/*
 * Watches data start, error and finish broadcasts; start and error are only logged, while finish
 * also notifies every registered DataFinishListener in the order they were added, provided
 * TipUtils reports a non-empty current city. Listeners accumulate through addListener until
 * clearListeners empties the list.
 */
package cn.zaltador.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.zaltador.main.TipUtils;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

public class StateReceiver extends BroadcastReceiver {

    public static final String ACTION_DATA_START = "cn.zaltador.main.data.start";
    public static final String ACTION_DATA_ERROR = "cn.zaltador.main.data.error";
    public static final String ACTION_DATA_FINISH = "cn.zaltador.main.data.finish";

    private final boolean enabled = true;
    private final String TAG = StateReceiver.class.getSimpleName();

    public interface DataFinishListener {
        void onDataFinished();
    }

    private List<DataFinishListener> listeners = new ArrayList<>();

    public StateReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        dispatchAction(context, intent);
    }

    private void dispatchAction(Context context, Intent intent) {
        // Switching on a null String throws NullPointerException, so action-less intents must
        // return here first.
        if (intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case ACTION_DATA_START:
                Logger.info(enabled, TAG, ACTION_DATA_START);
                break;
            case ACTION_DATA_FINISH:
                Logger.info(enabled, TAG, ACTION_DATA_FINISH);
                // Concatenating with an empty string logs a null city as the text null instead of
                // failing.
                Log.e("RECEVICER", TipUtils.getCurrentCity() + "");
                // A finish broadcast with no city set is logged but notifies nobody.
                if (listeners != null && !TextUtils.isEmpty(TipUtils.getCurrentCity())) {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onDataFinished();
                    }

                }
                break;
            case ACTION_DATA_ERROR:
                Logger.info(enabled, TAG, ACTION_DATA_ERROR);
                break;
        }
    }

    public void addListener(DataFinishListener listener) {
        // No duplicate check: adding the same listener twice makes it run twice per finish
        // broadcast.
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }
}
