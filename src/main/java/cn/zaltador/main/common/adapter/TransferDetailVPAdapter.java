/*
 * Shows one ViewPager page per transfer plan, each combining a scrolling step-by-step
 * TransferDetailView, a header with line labels and a one-line summary, and a save button. Page
 * views and their detail views are cached per position in two maps. The detail view is built only
 * the first time a position is shown, while the header and the save button are rebound on every
 * instantiation. Taps on stations, lines and walk segments in the detail view start the matching
 * detail activities. setTfDetailPlanList creates both maps, so it must come before any page is
 * requested. setPlanSaved and setPlansSaved refresh all pages because getItemPosition answers
 * POSITION_NONE.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.SimpleLine;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.bean.TfDetail;
import cn.zaltador.main.bean.TfDetailPlan;
import cn.zaltador.main.bean.TfDetailStation;
import cn.zaltador.main.common.widget.TransferDetailView;
import cn.zaltador.main.ui.detail.LineDetailActivity_;
import cn.zaltador.main.ui.detail.StationDetailActivity_;
import cn.zaltador.main.ui.map.WalkMapActivity_;
import cn.telrinex.libs.app.common.StringUtils;
import cn.galrera.android.project.base.common.UnitUtil;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class TransferDetailVPAdapter extends PagerAdapter {

    /**
     * Inflated page layouts by position, kept after destroyItem so a returning page reuses its
     * view.
     */
    private HashMap<Integer, View> infoViewMap;
    /**
     * One TransferDetailView per position, bound to the scroll view of that position's page.
     */
    private HashMap<Integer, TransferDetailView> detailViewMap;

    private List<TfDetailPlan> tfDetailPlanList;
    /**
     * Positions already saved. Only contains reads it, so duplicate entries have no effect.
     */
    private List<Integer> savedItem = new ArrayList<>();

    @Override
    public int getCount() {
        return tfDetailPlanList==null ? 0 : tfDetailPlanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be destroyed and re-instantiated on notifyDataSetChanged, which
        // rebinds the save buttons and header.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Activities below are started from the pager's own context.
        final Context context = container.getContext();

        final TfDetailPlan plan = getItem(position);

        View view = infoViewMap.get(position);
        if (view == null) {
            view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_vp_transfer_detail, container, false);
            infoViewMap.put(position, view);
        }

        ObservableScrollView scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        // 需要保证每个DetailView是独立的
        TransferDetailView detailView = detailViewMap.get(position);
        // Built once per position. The plan and listener are set before generatePlanView, so the
        // generated view has both. Later visits to this position skip the whole block and keep the
        // existing content.
        if (detailView == null) {
            detailView = new TransferDetailView(container.getContext(), scrollView);
            detailViewMap.put(position, detailView);

            detailView.setTransferPlan(plan);
            detailView.setListener(new TransferDetailView.TransferPlanViewListener() {
                @Override
                public void onStationToggle(boolean isOpen) {
                }

                @Override
                public void onClickStation(TfDetailStation station) {
                    // The tapped station becomes a station search result: its name fills both zhan
                    // and t_name, longitude goes to xzhan and latitude to yzhan. The result is
                    // passed under the key "station".
                    SearchResult result = new SearchResult();
                    result.setResultType(SearchResult.RESULT_TYPE.STATION);

                    final SimpleStation st = new SimpleStation();
                    st.setZhan(station.getZhan());
                    st.setT_name(station.getZhan());
                    st.setCode(station.getCode());
                    st.setXzhan(station.getLng());
                    st.setYzhan(station.getLat());
                    result.setStation(st);

                    Intent i = new Intent(context, StationDetailActivity_.class);
                    i.putExtra("station", result);
                    context.startActivity(i);
                }

                @Override
                public void onClickLine(TfDetail tfDetail) {
                    // A tapped line is wrapped as a line search result holding only its name and
                    // code, and passed under the key "line".
                    SearchResult result = new SearchResult();
                    result.setResultType(SearchResult.RESULT_TYPE.LINE);

                    SimpleLine line = new SimpleLine();
                    line.setBusw(tfDetail.getBusw());
                    line.setCode(tfDetail.getCode());
                    result.setLine(line);

                    Intent i = new Intent(context, LineDetailActivity_.class);
                    i.putExtra("line", result);
                    context.startActivity(i);
                }

                @Override
                public void onClickWalkMap(SimpleStation startStation, SimpleStation endStation) {
                    // Both ends of the walk segment go to the walk map under "start_station" and
                    // "end_station".
                    Intent intent = new Intent(context, WalkMapActivity_.class);
                    intent.putExtra("start_station", startStation);
                    intent.putExtra("end_station", endStation);
                    context.startActivity(intent);
                }
            });
            detailView.generatePlanView();
        }

        // Bottom Bar
        Button btnSave = (Button) view.findViewById(R.id.btnSave);
        // A saved position gets a disabled button. Otherwise a click passes this plan and its
        // position to the listener, if one is set.
        if (savedItem.contains(position)) {
            btnSave.setEnabled(false);
            btnSave.setText("已保存");
        } else {
            btnSave.setText("保存");
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.savePlan(plan, position);
                }
            });
        }

        // Head Bar
        FlowLayout layoutTransferLine = (FlowLayout) view.findViewById(R.id.layoutTransferLine);
        // Clearing first lets setUpTransferLineView start from an empty layout even when a cached
        // view was filled before.
        layoutTransferLine.removeAllViews();
        setUpTransferLineView(context, layoutTransferLine, plan);

        TextView tv_PlanInfo = (TextView) view.findViewById(R.id.tv_PlanInfo);

        List<TfDetailStation> stations = plan.getZhans();
        // Any station with a latitude or longitude of exactly 0 hides the distance part of the
        // summary. An empty station list keeps it.
        boolean isShowTakeDistance = true;
        for (TfDetailStation tfDetailStation:stations){
            if (tfDetailStation.getLatD()==0 || tfDetailStation.getLngD()==0){
                isShowTakeDistance = false;
                break;
            }
        }

        // The summary is the formatted duration, then "・距离" plus the distance unless the distance
        // is 0 or hidden, then "・步行" plus the walk unless the walk is 0. For example, with a
        // distance of 0 and a nonzero walk, only the time and the walk part appear.
        tv_PlanInfo.setText(
                StringUtils.formatTimeMinute(plan.getDuration())
                        + (plan.getDist() == 0 || !isShowTakeDistance ? "" : "・距离" + StringUtils.formatDistance(plan.getDist()))
                        + (plan.getWalk() == 0 ? "" : "・步行" + StringUtils.formatDistance(plan.getWalk())));

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view passed in is removed. It is the same object instantiateItem
        // returned for that position.
        container.removeView((View) object);
    }

    public TfDetailPlan getItem(int position) {
        // Returns null while no list has been set.
        return tfDetailPlanList == null ? null : tfDetailPlanList.get(position);
    }

    // copy TransferDetailInfoVPAdapter
    private void setUpTransferLineView(Context context, FlowLayout layoutTfLine, TfDetailPlan plan) {
        // Same layout rules as the pager's info adapter: a single leg whose first detail has pm 0
        // shows only the walk label; otherwise each leg whose first detail has type 1 gets a
        // label, with arrows between labels. Starting empty, three type-1 legs give label, arrow,
        // label, arrow, label, and the index ends at 5, equal to the child count.
        int tfLineChildIndex = 0;
        if (plan.getLines().size() == 1 && plan.getLines().get(0).get(0).getPm()==0) {
            // single walk only
            TextView tvLine = new TextView(context);
            tvLine.setTextSize(14);
            tvLine.setGravity(Gravity.CENTER_VERTICAL);
            tvLine.setTextColor(context.getResources().getColor(R.color.text));
            tvLine.setText("步行");

            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, UnitUtil.dp2px(context, 2), 0, UnitUtil.dp2px(context, 2));
            tvLine.setLayoutParams(lp);
            layoutTfLine.addView(tvLine);
        } else {
            for (List<TfDetail> list : plan.getLines()) {
                TfDetail tfDetail = list.get(0);

                if (tfDetail.getType() == 1) {
                    TextView tvLine;
                    // 一个plan下线路数量超了
                    if (tfLineChildIndex == layoutTfLine.getChildCount()) {
                        tvLine = new TextView(context);
                        tvLine.setTextSize(14);
                        tvLine.setGravity(Gravity.CENTER_VERTICAL);
                        tvLine.setTextColor(context.getResources().getColor(R.color.text));

                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, UnitUtil.dp2px(context, 2), 0, UnitUtil.dp2px(context, 2));
                        tvLine.setLayoutParams(lp);
                        layoutTfLine.addView(tvLine);
                    } else {
                        // 线路需要加入的索引位置
                        View currView = layoutTfLine.getChildAt(tfLineChildIndex);
                        // With children already present, the slot is reused; a non-text child
                        // there is treated as an arrow and the label after it is used.
                        if (currView instanceof TextView) {
                            tvLine = (TextView) layoutTfLine.getChildAt(tfLineChildIndex);
                        } else {
                            tfLineChildIndex++;
                            tvLine = (TextView) layoutTfLine.getChildAt(tfLineChildIndex);
                        }
                    }
                    tvLine.setVisibility(View.VISIBLE);
                    tvLine.setText(tfDetail.getBusw());

                    Drawable d = context.getResources().getDrawable(
                            tfDetail.isBus()? R.drawable.ic_bus : R.drawable.ic_subway
                    );
                    if (d != null) {
                        // mutate keeps the tint from spreading to other uses of the icon. The
                        // bounds are set here because setCompoundDrawables does not size the
                        // drawable itself.
                        d.mutate();
                        d.setBounds(0, 0,
                                d.getMinimumWidth(),
                                d.getMinimumHeight());
                    }

                    // The bus or subway icon is tinted with the line color found by code, and
                    // SRC_IN swaps the icon's color while keeping its shape.
                    int colorRes = App.getInstance().getLineColor(tfDetail.getCode());
                    Drawable wrapDrawable = DrawableCompat.wrap(d);
                    DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(colorRes));
                    DrawableCompat.setTintMode(wrapDrawable, android.graphics.PorterDuff.Mode.SRC_IN);
                    tvLine.setCompoundDrawables(wrapDrawable, null, null, null);
                    tvLine.setCompoundDrawablePadding(UnitUtil.dp2px(context, 2));

                    // Each label after the first needs an arrow before it. An existing ImageView
                    // is shown again; otherwise a new arrow is inserted at the label's index,
                    // shifting the label right, so the index advances once more.
                    if (tfLineChildIndex > 0) {
                        View preView = layoutTfLine.getChildAt(tfLineChildIndex - 1);
                        if (preView instanceof ImageView) {
                            preView.setVisibility(View.VISIBLE);
                        } else {
                            ImageView ivArrow = new ImageView(context);
                            ivArrow.setImageResource(R.drawable.ic_arrow_right_transfer_history);
                            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(UnitUtil.dp2px(context, 4), 0, UnitUtil.dp2px(context, 4), 0);
                            ivArrow.setLayoutParams(lp);
                            layoutTfLine.addView(ivArrow, tfLineChildIndex);
                            tfLineChildIndex++;
                        }
                    }
                    tfLineChildIndex++;
                }
            }
        }
    }

    public void setTfDetailPlanList(List<TfDetailPlan> tfDetailPlanList) {
        // Both caches are replaced, so every page is rebuilt from the new plans. The list must not
        // be null because its size sizes the maps.
        this.tfDetailPlanList = tfDetailPlanList;
        this.infoViewMap = new HashMap<>(this.tfDetailPlanList.size());
        this.detailViewMap = new HashMap<>(this.tfDetailPlanList.size());
        // Unlike the info adapter's setter, this one refreshes the pager itself.
        notifyDataSetChanged();
    }

    public void setPlanSaved(int position){
        // Records the position and rebuilds every page, so the button at that position shows as
        // saved and disabled.
        savedItem.add(position);
        notifyDataSetChanged();
    }

    public void setPlansSaved(List<Integer> positionList){
        savedItem.addAll(positionList);
        notifyDataSetChanged();
    }

    private TransferPlanDetailVPListener listener;

    public interface TransferPlanDetailVPListener {
        void savePlan(TfDetailPlan plan, int position);
    }

    public void setListener(TransferPlanDetailVPListener listener) {
        this.listener = listener;
    }
}
