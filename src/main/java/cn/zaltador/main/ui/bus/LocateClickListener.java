/*
 * Click handler that forwards a tap to locate on the map page, which requests the user's position.
 */
package cn.zaltador.main.ui.bus;

import android.view.View;

/**
 * 线路地图的定位按钮
 */
class LocateClickListener implements View.OnClickListener {

    private final BusLineDetialMapActivity activity;

    LocateClickListener(BusLineDetialMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.locate();
    }
}
