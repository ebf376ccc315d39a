/*
 * Runnable that puts the activity's stored map status change listener back on its map. It does
 * nothing while the map is null.
 */
package cn.zaltador.main.ui.bus;

/**
 * 定位移动地图后，把地图状态监听装回去
 */
class MapStatusListenerRestorer implements Runnable {

    private final BusSearchActivity activity;

    MapStatusListenerRestorer(BusSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.baiduMap != null) {
            activity.baiduMap.setOnMapStatusChangeListener(activity.mapStatusChangeListener);
        }
    }
}
