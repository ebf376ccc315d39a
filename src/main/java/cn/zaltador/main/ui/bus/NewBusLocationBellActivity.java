/*
 * Lists real-time bus reminders in a RecyclerView, with each row showing the line, the station and
 * how far away the nearest bus is. initViews sets up the list and loads the saved reminders
 * through BusLocationBellManager. While the page is in the foreground, the receiver listens for
 * the bell broadcast and passes each new list to onBusLocationsReceived. Both sources replace the
 * adapter's contents completely.
 */
package cn.zaltador.main.ui.bus;

import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bell.BusLocationBellManager;

import cn.zaltador.main.receiver.BusLocationBellReceiver;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.bus.model.BusLocationBell;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时公交提醒的列表（NewBusLocationBellService 的通知打开此页），随服务的广播更新
 */
public class NewBusLocationBellActivity extends BaseActivity implements BusLocationBellReceiver.BusLocationCallback {

    RecyclerView rcBell;

    /**
     * Registered in onResume and unregistered in onPause, so broadcasts are handled only while the
     * page is resumed. The two calls must stay paired.
     */
    private final BusLocationBellReceiver receiver = new BusLocationBellReceiver();
    private final BellAdapter adapter = new BellAdapter();

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("实时公交提醒");
        rcBell.setLayoutManager(new LinearLayoutManager(this));
        rcBell.setAdapter(adapter);
        // The listener is set once here, before onResume registers the receiver.
        receiver.setListener(this);
        refreshBells();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, new IntentFilter(BusLocationBellReceiver.ACTION_BUS_LOCATION_BELL));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    /** 重新读出保存的提醒 */
    public void refreshBells() {
        adapter.setBells(BusLocationBellManager.load());
    }

    @Override
    public void onBusLocationsReceived(List<BusLocationBell> bells) {
        adapter.setBells(bells);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    static class BellAdapter extends RecyclerView.Adapter<BellAdapter.Holder> {
        private final List<BusLocationBell> bells = new ArrayList<>();

        /**
         * Replaces the whole list, and a null list empties it. The elements are added to the
         * adapter's own ArrayList, so adding to or removing from the passed list later does not
         * change the rows.
         */
        void setBells(List<BusLocationBell> list) {
            bells.clear();
            if (list != null) bells.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the platform's two-line item, whose text1 and text2 views the Holder binds.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            BusLocationBell bell = bells.get(position);
            holder.title.setText(bell.getLineName() + " · " + bell.getStationName());
            // There are three states. A disabled reminder shows as closed. A negative stationsAway
            // shows that the bus position is still being fetched. Otherwise the count is shown, so
            // 3 gives "最近一辆车还有3站".
            holder.state.setText(!bell.isEnabled() ? "已关闭"
                    : bell.getStationsAway() < 0 ? "正在获取车辆位置" : "最近一辆车还有" + bell.getStationsAway() + "站");
        }

        @Override
        public int getItemCount() {
            return bells.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView state;

            Holder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(android.R.id.text1);
                state = (TextView) itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
