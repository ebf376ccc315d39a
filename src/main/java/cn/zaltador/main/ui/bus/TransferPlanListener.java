/*
 * Receives the loaded transfer plans for BusTransferActivity. It ends loading, builds one pager
 * page per plan, then adds a walking item and a taxi item and starts the route queries that fill
 * them. On error it ends loading, shows the no-data text and shows the message as a toast.
 */
package cn.zaltador.main.ui.bus;

import android.view.View;
import android.widget.LinearLayout;

import adapter.TransferPagerAdapter;

import cn.zaltador.main.widget.TransferItem;

import java.util.ArrayList;
import java.util.List;

import presenter.TransferPlanPresenter;

/**
 * 换乘方案到达：每个方案一页；页下列出步行与打车两种走法，再查这两种路线
 */
class TransferPlanListener implements TransferPlanPresenter.OnTransferPlanListener {

    private final BusTransferActivity activity;

    TransferPlanListener(BusTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlansLoaded(List<String> plans) {
        activity.onLoadFinished();
        activity.hideLoading();
        // The no-data text is visible exactly when there are no plans.
        activity.tvNoData.setVisibility(plans.isEmpty() ? View.VISIBLE : View.GONE);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < plans.size(); i++) {
            views.add(BusTransferActivity.callCreateTransferView(activity, plans.get(i), activity.start, activity.end));
        }
        activity.busTransferPagerAdapter = new TransferPagerAdapter(views, plans);
        activity.vpTransfer.setAdapter(activity.busTransferPagerAdapter);
        // The tab strip is attached to the pager only when there is at least one page.
        if (!plans.isEmpty()) activity.tptTransfer.setViewPager(activity.vpTransfer);

        List<TransferItem> items = new ArrayList<>();
        // The item order matters: TransferRoutesListener fills index 0 with the walking route and
        // index 1 with the driving route.
        for (String way : new String[]{"步行", "打车"}) {
            TransferItem item = new TransferItem(activity, way);
            activity.layoutContainer.addView(item, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            items.add(item);
        }
        BusTransferActivity.callQueryTransferRoutes(activity, items, activity.start, activity.end);
    }

    @Override
    public void onError(String msg) {
        activity.onLoadFinished();
        activity.hideLoading();
        activity.tvNoData.setVisibility(View.VISIBLE);
        activity.showToast(msg);
    }
}
