/*
 * Builds the detail screen for one metro transfer plan. It inflates a layout whose ListView gets a
 * summary header (rank, stations, transfers, time, fare) followed by the plan's segment rows.
 * While it builds the adapter, it also composes a plain-text route description for sharing. The
 * constructor runs initView, which calls getHeaderView and then getAdapter. getShareContent
 * returns the text that this single construction pass produced.
 */
package cn.zaltador.main.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.adapter.MTRTransferAdapter;
import cn.zaltador.main.bean.SubPlan;
import cn.zaltador.main.bean.TrainTransfer;
import cn.zaltador.main.util.stats.ActionTracker;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;

public class MTRTransferDetailView {

    private final boolean DEBUG = true;
    private final String TAG = MTRTransferDetailView.class.getSimpleName();

    private View mView;
    private SherlockFragmentActivity mContext;
    private ListView transferListView;
    private MTRTransferAdapter mMTRTransferAdapter;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    private boolean flag = false;
    /**
     * Filled only by getAdapter, which appends and never clears it, so each extra call would add a
     * second copy of the route text; initView calls it exactly once.
     */
    private StringBuilder description = new StringBuilder();

    public MTRTransferDetailView(SherlockFragmentActivity context, TrainTransfer trainTransfer, String rate) {
        mContext = context;
        initView(context, trainTransfer, rate);

    }

    /**
     * Needs at least one SubPlan, because get(0) and get(size - 1) run before the loop. For a ride
     * from A to B on line L toward C, then a walk from B to D, the loop writes "A(LC方向)→B(步行)→D。".
     */
    private BaseAdapter getAdapter(TrainTransfer trainTransfer) {
        ArrayList<SubPlan> subPlans = trainTransfer.getSubPlanSet();
        description.append("地铁换乘，").append(subPlans.get(0).getStartStation().getcName()).append("到")
                .append(subPlans.get(subPlans.size() - 1).getEndStation().getcName()).append("：");
        int len = subPlans.size();
        for (int i = 0; i < len; i++) {
            SubPlan subPlan = subPlans.get(i);
            String line = subPlan.getLine().getLineName();
            // Line names that begin with "步行线" become plain "步行". The check below then treats any
            // name starting with "步行" as a walk and leaves out the direction.
            if (line.startsWith("步行线")) {
                line = "步行";
            }
            description.append(subPlan.getStartStation().getcName()).append("(");
            if (!line.startsWith("步行")) {
                description.append(line).append(subPlan.getDirection()).append("方向)→");
            } else {
                description.append("步行)→");
            }
            // Only the final segment writes its end station. Earlier segments write just their
            // start station, so each transfer station appears once, as the start of the next
            // segment.
            if (i == len - 1) {
                description.append(subPlan.getEndStation().getcName()).append("。");
            }
        }
        description.append("票价").append(trainTransfer.gettPrice()).append("元，").append("换乘")
                .append(trainTransfer.getTransferTimes()).append("次。");
        ActionTracker.track();
        mMTRTransferAdapter = new MTRTransferAdapter(mContext, trainTransfer);
        return mMTRTransferAdapter;
    }

    private View getHeaderView(SherlockFragmentActivity context, TrainTransfer trainTransfer, String rate) {
        View mheaderView = LayoutInflater.from(context).inflate(R.layout.listitem_combinationtowntransfersadapter, null);
        TextView mask = (TextView) mheaderView.findViewById(R.id.default_mask);
        TextView mspendtime = (TextView) mheaderView.findViewById(R.id.default_spendtime);
        TextView mprice = (TextView) mheaderView.findViewById(R.id.default_price);
        TextView mstation = (TextView) mheaderView.findViewById(R.id.default_station);
        TextView mtransfer = (TextView) mheaderView.findViewById(R.id.default_transfer);

        if (rate.equals("0")) {
            // 如果是推荐线路
            mask.setTextColor(Color.rgb(236, 23, 23));
        }

        // rate is a zero-based rank held as a string, shown one-based: "0" displays "1" in red. A
        // non-numeric rate makes parseInt throw NumberFormatException.
        mask.setText(String.valueOf(Integer.parseInt(rate) + 1));
        mstation.setText("途经：" + trainTransfer.getTotalStation() + "个站");
        mtransfer.setText("换乘：" + trainTransfer.getTransferTimes() + "次");
        mspendtime.setText("估计耗时：" + trainTransfer.getTotalTime() + "分钟");
        // A fare of 0 hides the price row instead of showing "票价：0元".
        if (trainTransfer.gettPrice() == 0) {
            mprice.setVisibility(View.GONE);
        } else {
            mprice.setText("票价：" + trainTransfer.gettPrice() + "元");
        }
        return mheaderView;
    }

    private void initView(SherlockFragmentActivity context, TrainTransfer trainTransfer, String rate) {
        mView = LayoutInflater.from(context).inflate(R.layout.mtrtransferdetailview, null);

        transferListView = (ListView) mView.findViewById(R.id.transferbusline_Layout);
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        transferListView.addHeaderView(getHeaderView(context, trainTransfer, rate));
        transferListView.setAdapter(getAdapter(trainTransfer));
        transferListView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Holds text only after the constructor has run getAdapter; later calls return the same
     * string.
     */
    public String getShareContent() {
        return description.toString();
    }

    public View getView() {
        return mView;
    }

}
