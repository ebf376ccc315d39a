/*
 * Renders a route plan as a list with one row per sub-plan plus a final row for the destination.
 * Row 0 is the origin with the first leg's line and direction. Middle rows are transfer stations
 * showing the next leg. The last row reuses the last sub-plan to show its end station. Tapping a
 * row's line area flips that row's entry in integerBooleanHashMap and redraws, which shows or
 * hides a nested ListView of the leg's via stations. Tapping a station title opens
 * MTRStationDetailActivity with that station's name and code.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.bean.SubPlan;
import cn.zaltador.main.bean.TrainStation;
import cn.zaltador.main.bean.TrainTransfer;
import cn.zaltador.main.ui.metro.MTRStationDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MTRTransferAdapter extends BaseAdapter {

    /**
     * Set through isShowVarStations and read back through getShowState.
     */
    private boolean isShow;
    Context context;
    private TrainTransfer plan;
    /**
     * Row position to expanded state, seeded false for each index from 0 to the sub-plan count
     * minus 1.
     */
    HashMap<Integer, Boolean> integerBooleanHashMap = new HashMap<Integer, Boolean>();

    public MTRTransferAdapter(Context context, TrainTransfer plan){
        this.context = context;
        this.plan = plan;

        // The constructor needs a non-null sub-plan list, because it reads its size here.
        for(int i =0;i<plan.getSubPlanSet().size();i++){
            integerBooleanHashMap.put(i, false);
        }
    }

    @Override
    public int getCount() {
        // One extra row for the destination: 3 legs give 4 rows.
        return plan.getSubPlanSet() == null ? 0 : plan.getSubPlanSet().size()+1;
    }

    @Override
    public Object getItem(int i) {
        // Indexes the sub-plan list directly, so it is valid only for positions below the sub-plan
        // count.
        return plan.getSubPlanSet().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Cache cache = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.list_item_mtr_transfer_route, null);
            cache = new Cache();
            cache.transferItemTitle = view.findViewById(R.id.transferItemTitle);
            cache.stationTypeIcon = (ImageView) view.findViewById(R.id.stationTypeIcon);
            cache.stationName = (TextView) view.findViewById(R.id.stationName);
            cache.transferInfo = view.findViewById(R.id.transferInfo);
            cache.headerLine = (ImageView) view.findViewById(R.id.headerLine);
            cache.lineName = (TextView) view.findViewById(R.id.lineName);
            cache.stationsNo = (TextView) view.findViewById(R.id.stationsNo);
            cache.transferItemInfo = (ListView) view.findViewById(R.id.transferItemInfo);
            cache.lineClick = (LinearLayout) view.findViewById(R.id.lineClick);
            view.setTag(cache);
        } else
            cache = (Cache) view.getTag();

        // The listener is replaced on every bind so it captures this row's position, not that of a
        // recycled view's earlier row.
        cache.lineClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag; notifyDataSetChanged then rebinds every row so the via-station
                // list appears or disappears.
                if(!integerBooleanHashMap.get(position))
                    integerBooleanHashMap.put(position, true);
                else
                    integerBooleanHashMap.put(position, false);
                MTRTransferAdapter.this.notifyDataSetChanged();
            }
        });


        String station = null;
        String code = null;

        ArrayList<SubPlan> subPlanSet = plan.getSubPlanSet();
        // The destination row has position equal to the size, so it falls back to the previous
        // sub-plan. With 2 legs, rows 0 and 1 use legs 0 and 1, and row 2 reuses leg 1 for its end
        // station.
        SubPlan p = subPlanSet.size() > position ? subPlanSet.get(position) : subPlanSet.get(position - 1);
        if (position == 0) {// 起点
            cache.transferItemTitle.setBackgroundResource(R.drawable.title_middle_bg);
            cache.stationTypeIcon.setImageResource(R.drawable.ic_start_station);
            station = p.getStartStation().getcName();
            code = p.getStartStation().getCode();
            cache.stationName.setText(station);
            cache.transferInfo.setVisibility(View.VISIBLE);
            String lineName = p.getLine().getLineName();
            SpannableStringBuilder sb1 = new SpannableStringBuilder();
            // A line name starting with "步行线" marks a walking leg, shown as "walk to" its end
            // station instead of a line and direction.
            if (lineName.startsWith("步行线")) {
                sb1.append("步行至 ");
                int s = sb1.length();
                sb1.append(p.getEndStation().getcName());
                // Only the text appended since s is coloured, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
                // later appends from taking that colour.
                sb1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), s, sb1.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb1.append("乘坐 ");
                int s = sb1.length();
                sb1.append(lineName);
                sb1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), s, sb1.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb1.append("\n往");
                int l = sb1.length();
                sb1.append(p.getDirection());
                sb1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), l, sb1.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb1.append("方向");
            }
            cache.lineName.setText(sb1);
            // Evaluated left to right as integers first, so 4 via stations give 4 + 1 = 5 and then
            // "5站".
            cache.stationsNo.setText(p.getViaStations().size() + 1 + "站");

            // 头部线路
            cache.headerLine.setBackgroundResource(R.drawable.train_mid_bg);
            // When the row is expanded, a fresh sub-adapter is built each bind; this branch passes
            // 1 and the transfer branch passes 2. The adapter is set before refreshHeight is
            // called on the nested list.
            if (integerBooleanHashMap.get(position)) {
                ArrayList<TrainStation> viaStationList = p.getViaStations();
                if (viaStationList != null && viaStationList.size() != 0) {
                    MTRTransferSubItemBaseAdapter ba = new MTRTransferSubItemBaseAdapter(context,
                            viaStationList, 1);
                    cache.transferItemInfo.setAdapter(ba);
                    ba.notifyDataSetChanged();
                    ba.refreshHeight(cache.transferItemInfo);
                    cache.transferItemInfo.setVisibility(View.VISIBLE);
                } else {
                    cache.transferItemInfo.setVisibility(View.GONE);
                }
            } else {
                cache.transferItemInfo.setVisibility(View.GONE);
            }

        } else if (position == subPlanSet.size()) {// 终点
            cache.transferItemTitle.setBackgroundResource(R.drawable.title_bottom_bg);
            cache.stationTypeIcon.setImageResource(R.drawable.ic_end_station);
            station = p.getEndStation().getcName();
            code = p.getEndStation().getCode();
            cache.stationName.setText(station);
            cache.transferInfo.setVisibility(View.GONE);
        } else {// 中间换乘
            cache.transferItemTitle.setBackgroundResource(R.drawable.title_top_bg);
            cache.stationTypeIcon.setImageResource(R.drawable.ic_middle_station);
            // A transfer row names the station where the next leg starts, which is that leg's
            // start station.
            station = p.getStartStation().getcName();
            code = p.getStartStation().getCode();

            cache.stationName.setText(station);
            cache.transferInfo.setVisibility(View.VISIBLE);
            String lineName = p.getLine().getLineName();
            SpannableStringBuilder sb2 = new SpannableStringBuilder();
            if (lineName.startsWith("步行线")) {
                sb2.append("步行至 ");
                int s = sb2.length();
                sb2.append(p.getEndStation().getcName());
                sb2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), s, sb2.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb2.append("换乘 ");
                int s = sb2.length();
                sb2.append(lineName);
                sb2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), s, sb2.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb2.append("\n往");
                int l = sb2.length();
                sb2.append(p.getDirection());
                sb2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), l, sb2.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb2.append("方向");
            }
            cache.lineName.setText(sb2);
            cache.stationsNo.setText(p.getViaStations().size() + 1 + "站");

            cache.headerLine.setBackgroundResource(R.drawable.train_end_bg);
            if (integerBooleanHashMap.get(position)) {
                ArrayList<TrainStation> viaStationList = p.getViaStations();
                if (viaStationList != null && viaStationList.size() != 0) {
                    MTRTransferSubItemBaseAdapter ba = new MTRTransferSubItemBaseAdapter(context,
                            viaStationList, 2);
                    cache.transferItemInfo.setAdapter(ba);
                    ba.notifyDataSetChanged();
                    ba.refreshHeight(cache.transferItemInfo);
                    cache.transferItemInfo.setVisibility(View.VISIBLE);
                } else {
                    cache.transferItemInfo.setVisibility(View.GONE);
                }
            } else {
                cache.transferItemInfo.setVisibility(View.GONE);
            }

        }

        // 站名点击
        cache.transferInfo.setOnClickListener(null);
        // station and code come from whichever branch ran above, so each row opens its own
        // station.
        cache.transferItemTitle.setOnClickListener(new MyListener(station, code));

        return view;
    }

    /**
     * Captures a station name and code at bind time and, on click, wraps them in a
     * SimpleMTRStation passed under "simple_mtr_station" to the detail screen.
     */
    class MyListener implements View.OnClickListener {
        private String stationName;
        private String stationCode;

        public MyListener(String stationName, String stationCode) {
            super();
            this.stationName = stationName;
            this.stationCode = stationCode;
        }

        @Override
        public void onClick(View v) {
            SimpleMTRStation simpleMTRStation = new SimpleMTRStation();
            simpleMTRStation.setZhan(stationName);
            simpleMTRStation.setCode(stationCode);
            Intent intent = new Intent(context, MTRStationDetailActivity.class);
            intent.putExtra("simple_mtr_station", simpleMTRStation);
            context.startActivity(intent);

        }
    }

    /**
     * View holder kept in each row's tag, so recycled rows skip repeated findViewById calls.
     */
    static class Cache {
        View transferItemTitle;
        ImageView stationTypeIcon;
        TextView stationName;
        View transferInfo;
        ImageView headerLine;
        TextView lineName;
        TextView stationsNo;
        ListView transferItemInfo;
        LinearLayout lineClick;
    }

    /**
     * Refreshes the list only when the flag actually changes.
     */
    public void isShowVarStations(boolean isShow){
        if(this.isShow != isShow) {
            this.isShow = isShow;
            notifyDataSetChanged();
        }
    }

    public boolean getShowState(){
        return isShow;
    }

}
