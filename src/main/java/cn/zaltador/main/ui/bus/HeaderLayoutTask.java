/*
 * Runnable that puts the header into the station list, sizes it to half the screen height plus
 * margin, and then asks the presenter to show the station.
 */
package cn.zaltador.main.ui.bus;

import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 列表回到顶部后把地图放进表头（高度为屏幕的一半，上留 margin），再标出站点
 */
class HeaderLayoutTask implements Runnable {

    private final BusStationDetailActivity activity;
    private final ViewGroup header;
    private final int margin;

    HeaderLayoutTask(BusStationDetailActivity activity, ViewGroup header, int margin) {
        this.activity = activity;
        this.header = header;
        this.margin = margin;
    }

    @Override
    public void run() {
        // For example, a screen 1920 px tall with a margin of 48 gives a header of 960 + 48 = 1008
        // px.
        int height = activity.getResources().getDisplayMetrics().heightPixels / 2;
        activity.pullToZoomListViewEx.setHeaderView(header);
        activity.pullToZoomListViewEx.setHeaderLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height + margin));
        // Called only after the header and its size are set.
        activity.presenter.showStation();
    }
}
