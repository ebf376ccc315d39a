/*
 * Handler that, for message 0, scrolls the station page's list back to its first row. Other
 * messages, or a null list, are ignored.
 */
package cn.zaltador.main.ui.bus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 线路列表装好后（消息 0）让列表回到顶部，露出表头
 */
class StationHandler extends Handler {

    private final BusStationDetailActivity activity;

    StationHandler(BusStationDetailActivity activity) {
        // Bound to the main looper, so the list is changed on the UI thread whichever thread sends
        // the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && activity.pullToZoomListViewEx != null) {
            activity.pullToZoomListViewEx.getPullRootView().setSelection(0);
        }
    }
}
