/*
 * Shows one ViewPager page per transfer plan, each with a row of line labels, the trip time, ride
 * and walk distances, and a save button. Page views are inflated once per position and kept in
 * viewMap, so instantiateItem rebinds a cached view instead of inflating again. Because
 * getItemPosition answers POSITION_NONE, notifyDataSetChanged from setPlanSaved or setPlansSaved
 * makes the pager rebuild every page, and that is how the save buttons pick up the new saved
 * state. setTfDetailPlanList must run before the pager asks for pages, since it creates viewMap.
 * Save clicks go to the listener set through setListener.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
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
import cn.zaltador.main.bean.TfDetail;
import cn.zaltador.main.bean.TfDetailPlan;
import cn.zaltador.main.bean.TfDetailStation;
import cn.telrinex.libs.app.common.StringUtils;
import cn.galrera.android.project.base.common.UnitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apmem.tools.layouts.FlowLayout;

public class TransferDetailInfoVPAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TfDetailPlan> tfDetailPlanList;
    /**
     * Positions whose plan is already saved. Duplicates may be added, but they only feed contains,
     * so they change nothing on screen.
     */
    private List<Integer> savedItem = new ArrayList<>();
    /**
     * Inflated page views by position. The map is created in setTfDetailPlanList and still holds a
     * view after destroyItem, so a page that comes back reuses it.
     */
    private HashMap<Integer, View> viewMap;

    public TransferDetailInfoVPAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tfDetailPlanList==null ? 0 : tfDetailPlanList.size();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone makes notifyDataSetChanged destroy and re-instantiate all
        // pages, so changes to the saved state reach the buttons.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = viewMap.get(position);
        if (view==null){
            view = inflater.inflate(R.layout.item_vp_transfer_plan_detail_info, container, false);
            viewMap.put(position, view);
        }

        final TfDetailPlan plan = getItem(position);

        // A saved position gets a disabled button. Otherwise a click passes this plan and its
        // position to the listener, if one is set.
        Button btnSave = (Button) view.findViewById(R.id.btnSave);
        if (savedItem.contains(position)) {
            btnSave.setEnabled(false);
            btnSave.setText("已保存");
        } else {
            btnSave.setText("保存");
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null)
                        listener.savePlan(plan, position);
                }
            });
        }

        FlowLayout layoutTransferLine = (FlowLayout) view.findViewById(R.id.layoutTransferLine);
        // Clearing first means setUpTransferLineView always starts from an empty layout, even when
        // a cached view was filled earlier.
        layoutTransferLine.removeAllViews();
        setUpTransferLineView(layoutTransferLine, plan);

        TextView tvTakeTime = (TextView) view.findViewById(R.id.tvTakeTime);
        TextView tvTakeDistance = (TextView) view.findViewById(R.id.tvTakeDistance);
        TextView tvWalkDistance = (TextView) view.findViewById(R.id.tvWalkDistance);

        tvTakeTime.setText(String.format(Locale.getDefault(), "%d分钟", plan.getDuration()));

        List<TfDetailStation> stations = plan.getZhans();
        // Ride distance is shown only if every station has a nonzero latitude and longitude. One
        // station with either value at 0 hides it, and an empty station list leaves it shown.
        boolean isShowTakeDistance = true;
        for (TfDetailStation tfDetailStation:stations){
            if (tfDetailStation.getLatD()==0 || tfDetailStation.getLngD()==0){
                isShowTakeDistance = false;
                break;
            }
        }
        tvTakeDistance.setVisibility(isShowTakeDistance ? View.VISIBLE : View.GONE);
        tvTakeDistance.setText(String.format("距离%s", StringUtils.formatDistance(plan.getDist())));
        tvWalkDistance.setText(String.format("步行%s", StringUtils.formatDistance(plan.getWalk())));

        // The added view is also the key object that isViewFromObject compares by identity.
        container.addView(view);
        return view;
    }

    /**
     * Fills the flow layout with one label per leg whose first detail has type 1, with arrow
     * images between labels. A plan with exactly one leg whose first detail has pm 0 gets only the
     * walk label. tfLineChildIndex is the child slot for the next label; starting from an empty
     * layout it always equals the child count, so labels are appended. Example with two type-1
     * legs: the first label goes to slot 0 and the index becomes 1. The second label is appended
     * at 1, an arrow is inserted before it at 1, and the index ends at 3, giving label, arrow,
     * label.
     */
    private void setUpTransferLineView(FlowLayout layoutTfLine, TfDetailPlan plan) {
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
                        // If children already exist, the slot is reused. A non-text child in that
                        // slot is taken as an arrow and skipped, and the label after it is used.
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
                            tfDetail.isBus() ? R.drawable.ic_bus : R.drawable.ic_subway
                    );
                    if (d != null) {
                        // mutate gives this drawable its own state, so the tint below does not
                        // change other uses of the same icon. Explicit bounds are needed because
                        // setCompoundDrawables draws with whatever bounds are already set.
                        d.mutate();
                        d.setBounds(0, 0,
                                d.getMinimumWidth(),
                                d.getMinimumHeight());
                    }

                    // The icon is tinted with the line color looked up by the leg's code. SRC_IN
                    // keeps the icon's shape and replaces its color.
                    int colorRes = App.getInstance().getLineColor(tfDetail.getCode());
                    Drawable wrapDrawable = DrawableCompat.wrap(d);
                    DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(colorRes));
                    DrawableCompat.setTintMode(wrapDrawable, android.graphics.PorterDuff.Mode.SRC_IN);
                    tvLine.setCompoundDrawables(wrapDrawable, null, null, null);
                    tvLine.setCompoundDrawablePadding(UnitUtil.dp2px(context, 2));

                    // Every label after the first needs an arrow just before it. An ImageView
                    // already in that slot is made visible; otherwise a new arrow is inserted at
                    // the label's index, which pushes the label one slot right, so the index has
                    // to move past both.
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

    public TfDetailPlan getItem(int position) {
        // Returns null while no list has been set.
        return tfDetailPlanList == null ? null : tfDetailPlanList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view leaves the container but stays in viewMap for reuse when the position is shown
        // again.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setTfDetailPlanList(List<TfDetailPlan> tfDetailPlanList) {
        this.tfDetailPlanList = tfDetailPlanList;
        // Replaces the plan list and starts a fresh view cache sized to it, so the list must not
        // be null. This method does not call notifyDataSetChanged.
        viewMap = new HashMap<>(this.tfDetailPlanList.size());
    }

    private TransferPlanDetailVPListener listener;

    public interface TransferPlanDetailVPListener {
        void savePlan(TfDetailPlan plan, int position);
    }

    public void setListener(TransferPlanDetailVPListener listener) {
        this.listener = listener;
    }

    public void setPlanSaved(int position){
        // Records the position and rebuilds every page through POSITION_NONE, so that page's
        // button shows as saved.
        savedItem.add(position);
        notifyDataSetChanged();
    }

    public void setPlansSaved(List<Integer> positionList){
        savedItem.addAll(positionList);
        notifyDataSetChanged();
    }
}
