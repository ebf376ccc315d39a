/*
 * Lists transfer plans in a RecyclerView and, when enabled, inserts one extra price card into the
 * list. The card sits at adapter position 2, or at the last position when there are fewer than
 * three items. getItemViewType, getItem and the row click handler all apply the same shift, so
 * positions after the card map one index back into planList. Binding a plan fills a FlowLayout
 * route strip by reusing and growing its existing children. setPlanList and showDiDi each replace
 * state and refresh the whole list, and Listener receives taps on the card's buttons.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import java.util.List;
import java.util.Locale;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Description：换乘方案列表适配器
 */

public class TransferPlanAdapter extends ItemClickRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<TfDetailPlan> planList;
    /**
     * Chooses which figure is highlighted when a plan row is bound; LESS_TRANSFER highlights
     * nothing.
     */
    private PlanType planType;

    /**
     * When true, getItemCount adds one slot for the price card and the positions after it are
     * shifted.
     */
    private boolean isShowDiDi = false;
    /**
     * Card data, set together by showDiDi; the promote button shows only when both its text and
     * its URL are non-empty.
     */
    private String didiPrice;
    private String didiPromoteText;
    private String didiPromoteUrl;

    /**
     * Notified of card button taps; it is checked for null at tap time, so it may be set after
     * binding.
     */
    private Listener listener;

    public TransferPlanAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource id itself, so it is inflated directly; any other
        // value leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case R.layout.item_list_didi:
                holder = new DiDiVH(inflater.inflate(viewType, parent, false));
                break;
            case R.layout.item_list_transfer_plan:
                holder = new PlanVH(inflater.inflate(viewType, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (!isShowDiDi) {
            type = R.layout.item_list_transfer_plan;
        } else {
            // With the card shown, one plan gives two items, so position 1 is the card; four plans
            // give five items, the card is at position 2, and plans sit at 0, 1, 3 and 4.
            if (getItemCount() < 3 && position == getItemCount() - 1) {
                type = R.layout.item_list_didi;
            } else {
                if (position == 2) {
                    type = R.layout.item_list_didi;
                } else {
                    type = R.layout.item_list_transfer_plan;
                }
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured once, so the click handler below reports the position as it was at bind time.
        final int layoutPosition = holder.getLayoutPosition();
        switch (getItemViewType(position)) {
            case R.layout.item_list_didi:
                //处理滴滴
                DiDiVH diDiVH = (DiDiVH) holder;
                // Shows an estimated price in yuan, using the raw string passed to showDiDi.
                diDiVH.tvDiDiPrice.setText("估算约 " + didiPrice + "元");
                // The URL is only tested for presence here; the tap itself only calls the
                // listener.
                if (!TextUtils.isEmpty(didiPromoteText) && !TextUtils.isEmpty(didiPromoteUrl)) {
                    diDiVH.btnPromote.setVisibility(View.VISIBLE);
                    diDiVH.btnPromote.setText(didiPromoteText);
                } else {
                    diDiVH.btnPromote.setVisibility(View.GONE);
                }
                diDiVH.btnPromote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickDiDiPromote();
                        }
                    }
                });
                // The call button always gets a handler, unlike the promote button, which may be
                // hidden.
                diDiVH.btnCallDiDi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickDiDi();
                        }
                    }
                });
                break;
            case R.layout.item_list_transfer_plan:
                //处理换乘
                if (onItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the plan's index in planList rather than its adapter
                            // position; past the card at position 2 one is subtracted, so position
                            // 3 reports 2.
                            onItemClickListener.onItemClick(
                                    v,
                                    planList,
                                    !isShowDiDi || layoutPosition < 2 ? layoutPosition :
                                            layoutPosition - 1);
                        }
                    });
                }

                // getItem applies the same card shift; it returns null only for the card position,
                // which never reaches this branch.
                TfDetailPlan plan = getItem(layoutPosition);
                PlanVH planVH = (PlanVH) holder;
                setUpTransferLineView(planVH.layoutTransferLine, plan);

                planVH.tvTakeTime.setText(StringUtils.formatTimeMinute(plan.getDuration()));
                //计算是否显示乘车距离
                boolean isShowTakeDistance = true;
                // A single station with a zero latitude or longitude hides the ride distance line.
                for (TfDetailStation zhan : plan.getZhans()) {
                    if (zhan.getLatD() == 0 || zhan.getLngD() == 0) {
                        isShowTakeDistance = false;
                        break;
                    }
                }
                planVH.tvTakeDistance.setVisibility(isShowTakeDistance ? View.VISIBLE : View.GONE);
                // A zero distance yields empty text rather than hiding the view.
                planVH.tvTakeDistance.setText(plan.getDist() == 0 ? "" : String.format(Locale
                        .getDefault(), "・距离%s", StringUtils.formatDistance(plan.getDist())));
                // Walking distance is blanked the same way at zero; both use
                // StringUtils.formatDistance.
                planVH.tvWalkDistance.setText(plan.getWalk() == 0 ? "" : String.format(Locale
                        .getDefault(), "・步行%s", StringUtils.formatDistance(plan.getWalk())));
                // Highlights the figure this list is sorted by; LESS_TRANSFER leaves both figures
                // in their layout colors.
                if (planType == PlanType.LESS_TIME) {
                    planVH.tvTakeTime.setTextColor(context.getResources().getColor(R.color
                            .colorAccent));
                } else if (planType == PlanType.LESS_WALK) {
                    planVH.tvWalkDistance.setTextColor(context.getResources().getColor(R.color
                            .colorAccent));
                }
                break;
        }
    }

    /**
     * Builds the route strip in place: it shows one text child for each line group of type 1, with
     * an arrow image between consecutive ones, and adds children only when the strip runs short.
     * Children keep the order text, arrow, text and so on.
     */
    private void setUpTransferLineView(FlowLayout layoutTfLine, TfDetailPlan plan) {
        //先将所有内容设为隐藏
        for (int i = 0; i < layoutTfLine.getChildCount(); i++) {
            // Hiding everything first keeps children left over from a longer plan invisible.
            layoutTfLine.getChildAt(i).setVisibility(View.GONE);
        }
        //处理线路PM英文
        TextView tvLine;
        ImageView ivArrow;
        int tfLineChildIndex = 0;
        TfDetail tfDetail;
        // A plan with one line group whose first segment has pm 0 is shown as walking only; get(0)
        // expects that group to be non-empty.
        if (plan.getLines().size() == 1 && plan.getLines().get(0).get(0).getPm() == 0) {
            //全步行
            if (layoutTfLine.getChildCount() > 0 && layoutTfLine.getChildAt(0) instanceof TextView) {
                // Reuses the first child when it is a text view and clears any icon left from an
                // earlier bind.
                tvLine = (TextView) layoutTfLine.getChildAt(0);
                tvLine.setCompoundDrawables(null, null, null, null);
            } else {
                tvLine = new TextView(context);
                tvLine.setTextSize(14);
                tvLine.setGravity(Gravity.CENTER_VERTICAL);
                tvLine.setTextColor(context.getResources().getColor(R.color.text));
                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, UnitUtil.dp2px(context, 2), 0, UnitUtil.dp2px(context, 2));
                tvLine.setLayoutParams(lp);
                layoutTfLine.addView(tvLine);
            }
            tvLine.setVisibility(View.VISIBLE);
            tvLine.setText("步行");
            return;
        } else {
            for (List<TfDetail> lines : plan.getLines()) {
                // Only the first segment of each group decides its label, icon and color; groups
                // of other types add nothing to the strip.
                tfDetail = lines.get(0);
                //地铁公交分别另外处理
                if (tfDetail.getType() == 1) {
                    //线路文本框，按需新增
                    if (tfLineChildIndex == layoutTfLine.getChildCount()) {
                        // The index has reached the end of the children, so a new text child is
                        // appended.
                        tvLine = new TextView(context);
                        tvLine.setTextSize(14);
                        tvLine.setGravity(Gravity.CENTER_VERTICAL);
                        tvLine.setTextColor(context.getResources().getColor(R.color.text));
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams
                                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                                        .WRAP_CONTENT);
                        lp.setMargins(0, UnitUtil.dp2px(context, 2), 0, UnitUtil.dp2px(context, 2));
                        tvLine.setLayoutParams(lp);
                        layoutTfLine.addView(tvLine);
                    } else {
                        //判断当前内容器是TextView还是ImageView
                        View currView = layoutTfLine.getChildAt(tfLineChildIndex);
                        // A non-text child here is an arrow left from an earlier bind, so the
                        // index steps past it to the text child that follows.
                        if (currView instanceof TextView) {
                            tvLine = (TextView) layoutTfLine.getChildAt(tfLineChildIndex);
                        } else {
                            tfLineChildIndex++;
                            tvLine = (TextView) layoutTfLine.getChildAt(tfLineChildIndex);
                        }
                    }
                    tvLine.setVisibility(View.VISIBLE);
                    tvLine.setText(tfDetail.getBusw());
                    // Picks the bus or subway icon; mutate keeps the tint below from changing
                    // other users of the same drawable resource, and setBounds is needed because
                    // setCompoundDrawables uses the bounds as given.
                    Drawable d = context.getResources().getDrawable(tfDetail.isBus() ? R.drawable
                            .ic_bus : R.drawable.ic_subway);
                    if (d != null) {
                        d.mutate();
                        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                    }
                    // The line color comes from App by line code; SRC_IN paints that color over
                    // the icon's shape.
                    int colorRes = App.getInstance().getLineColor(tfDetail.getCode());
                    Drawable wrapDrawable = DrawableCompat.wrap(d);
                    DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(colorRes));
                    DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN);
                    tvLine.setCompoundDrawables(wrapDrawable, null, null, null);
                    tvLine.setCompoundDrawablePadding(UnitUtil.dp2px(context, 2));

                    //箭图标，按需新增
                    if (tfLineChildIndex > 0) {
                        View preView = layoutTfLine.getChildAt(tfLineChildIndex - 1);
                        if (preView instanceof ImageView) {
                            ivArrow = (ImageView) preView;
                            ivArrow.setVisibility(View.VISIBLE);
                        } else {
                            // No arrow precedes this text child, as when it was just appended
                            // after another text child, so one is created.
                            ivArrow = new ImageView(context);
                            ivArrow.setImageResource(R.drawable.ic_arrow_right_transfer_history);
                            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams
                                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                                            .WRAP_CONTENT);
                            lp.setMargins(UnitUtil.dp2px(context, 4), 0, UnitUtil.dp2px(context, 4),
                                    0);
                            ivArrow.setLayoutParams(lp);
                            // Inserting at the current index pushes the text child one slot right,
                            // so the index is advanced to keep pointing at it. Three groups on an
                            // empty strip give text, arrow, text, arrow, text; a later bind with
                            // two groups reuses the first three children and leaves the rest
                            // hidden.
                            layoutTfLine.addView(ivArrow, tfLineChildIndex);
                            tfLineChildIndex++;
                        }
                    }
                    //指针下移，处理下一条线路
                    tfLineChildIndex++;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Plans plus one slot for the card when it is shown; with no plan list and the card shown,
        // the count is 1 and position 0 is the card.
        return (planList == null ? 0 : planList.size()) + (isShowDiDi ? 1 : 0);
    }

    /**
     * Maps an adapter position to a plan by undoing the card shift used in getItemViewType; it
     * returns null for the card position, and for every position when planList is null.
     */
    public TfDetailPlan getItem(int position) {
        TfDetailPlan plan = null;
        if (!isShowDiDi) {
            if (planList != null) {
                plan = planList.get(position);
            }
        } else {
            if (getItemCount() < 3 && position == getItemCount() - 1) {
                //滴滴，走默认
            } else {
                if (position == 2) {
                    //滴滴，走默认
                } else {
                    if (planList != null) {
                        // Positions after the card at 2 step back one, so position 4 returns
                        // planList index 3.
                        plan = planList.get(position >= 2 ? position - 1 : position);
                    }
                }
            }
        }
        return plan;
    }

    /**
     * Replaces the plans and the highlight type, then redraws every row.
     */
    public void setPlanList(List<TfDetailPlan> planList, PlanType planType) {
        this.planList = planList;
        this.planType = planType;
        notifyDataSetChanged();
    }

    /**
     * 设置是否显示滴滴，如果显示则传入其他数据
     *
     * @param isShowDiDi      是否显示滴滴
     * @param price           滴滴价格
     * @param didiPromoteUrl  滴滴宣传链接，如果为空则不显示宣传按钮
     * @param didiPromoteText 滴滴宣传按钮文字
     */
    public void showDiDi(boolean isShowDiDi,
                         String price,
                         String didiPromoteUrl,
                         String didiPromoteText) {
        // The card slot appears or disappears with this flag, so the whole list is refreshed.
        this.isShowDiDi = isShowDiDi;
        this.didiPrice = price;
        this.didiPromoteUrl = didiPromoteUrl;
        this.didiPromoteText = didiPromoteText;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onClickDiDiPromote();

        void onClickDiDi();
    }

    /**
     * Sort criterion of a plan list; TransferPlanVPAdapter also maps it to page titles.
     */
    public enum PlanType {
        LESS_TIME, LESS_WALK, LESS_TRANSFER
    }

    /**
     * Holds the route strip and the three figure views of a plan row.
     */
    public static class PlanVH extends RecyclerView.ViewHolder {
        private FlowLayout layoutTransferLine;
        private TextView tvTakeTime, tvTakeDistance, tvWalkDistance;

        public PlanVH(View itemView) {
            super(itemView);
            layoutTransferLine = itemView.findViewById(R.id.layoutTransferLine);
            tvTakeTime = itemView.findViewById(R.id.tvTakeTime);
            tvTakeDistance = itemView.findViewById(R.id.tvTakeDistance);
            tvWalkDistance = itemView.findViewById(R.id.tvWalkDistance);
        }
    }

    /**
     * Holds the price text and the two buttons of the card.
     */
    public static class DiDiVH extends RecyclerView.ViewHolder {

        TextView tvDiDiPrice;
        Button btnPromote, btnCallDiDi;

        public DiDiVH(View itemView) {
            super(itemView);
            tvDiDiPrice = itemView.findViewById(R.id.tv_DiDiPrice);
            btnPromote = itemView.findViewById(R.id.btn_Promote);
            btnCallDiDi = itemView.findViewById(R.id.btn_CallDiDi);
        }
    }

}
