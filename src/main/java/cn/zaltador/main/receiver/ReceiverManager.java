/*
 * Holds one network receiver and one data-state receiver and registers both on the application
 * context when register is called. The network receiver listens for connectivity changes, and the
 * state receiver gets the three data actions that StateReceiver defines.
 */
package cn.zaltador.main.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 在应用的 Context 上注册网络与数据状态的接收器（每个进程一次，见 BaseActivity.onResume）
 */
public final class ReceiverManager {

    private static final ReceiverManager INSTANCE = new ReceiverManager();

    private final NetworkReceiver networkReceiver = new NetworkReceiver();
    private final StateReceiver stateReceiver = new StateReceiver();

    private ReceiverManager() {}

    public static ReceiverManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context) {
        // The application context keeps the receivers registered beyond the lifetime of the
        // calling activity.
        Context app = context.getApplicationContext();
        app.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        IntentFilter filter = new IntentFilter();
        filter.addAction(StateReceiver.ACTION_DATA_START);
        filter.addAction(StateReceiver.ACTION_DATA_ERROR);
        filter.addAction(StateReceiver.ACTION_DATA_FINISH);
        app.registerReceiver(stateReceiver, filter);
    }
}
