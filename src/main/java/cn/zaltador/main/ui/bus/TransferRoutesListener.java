/*
 * Fills the two items that TransferPlanListener built once the routes arrive: index 0 from the
 * walking route, and index 1 from the driving route plus a fare. A null route leaves its item
 * unchanged.
 */
package cn.zaltador.main.ui.bus;

import cn.zaltador.main.bean.SimpleData;
import cn.zaltador.main.ui.bus.model.TransferRouteModel;
import cn.zaltador.main.widget.TransferItem;

import com.baidu.mapapi.search.route.RouteLine;

import java.util.List;

/**
 * 步行与打车路线到达：填入对应的走法（打车附上车费）
 */
class TransferRoutesListener implements TransferRouteModel.OnRoutesListener {

    private final BusTransferActivity activity;
    private final List<TransferItem> items;

    TransferRoutesListener(BusTransferActivity activity, List<TransferItem> items, SimpleData start, SimpleData end) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onRoutes(RouteLine walking, RouteLine driving) {
        // Walking has no fare, so null is passed in its place.
        if (walking != null) items.get(0).bind(walking.getDistance(), walking.getDuration(), null);
        if (driving != null) {
            // The distance is divided by 1000 before the fare is worked out, so 5200 becomes 5.2.
            String fare = BusTransferActivity.callCalculateFare(activity, driving.getDistance() / 1000.0);
            items.get(1).bind(driving.getDistance(), driving.getDuration(), fare);
        }
    }
}
