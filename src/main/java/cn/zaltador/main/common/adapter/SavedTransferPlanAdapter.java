/*
 * Lists saved transfer plans in a RecyclerView and lets the user pick plans for removal in an edit
 * mode. Each row shows the first and last station of a plan, plus a chain of line labels that
 * setUpTranferLineView builds by reusing the row's FlowLayout children across binds. Outside edit
 * mode a row tap goes to the inherited item listener. In edit mode, a row tap or a direct press on
 * the checkbox adds the plan to selectedPlan or removes it. setEdit(false) deletes the selected
 * plans from planList and empties the selection, so getSelectedPlanDBId has to be read before that
 * call.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.TfDetail;
import cn.zaltador.main.bean.TfDetailPlan;
import cn.galrera.android.project.base.common.UnitUtil;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apmem.tools.layouts.FlowLayout;

public class SavedTransferPlanAdapter extends ItemClickRecyclerViewAdapter<SavedTransferPlanAdapter.SavedTransferPlanVH> {

    /**
     * Held by reference, not copied, so removals made in setEdit(false) also change the caller's
     * list.
     */
    private List<TfDetailPlan> planList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Decides whether the checkbox is shown and whether a row tap toggles selection or opens the
     * item.
     */
    private boolean isEdit = false;
    /**
     * Plans ticked in edit mode; contains and remove match through TfDetailPlan's equals. Emptied
     * whenever edit mode is turned off.
     */
    private List<TfDetailPlan> selectedPlan = new ArrayList<>();

    public SavedTransferPlanAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SavedTransferPlanVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SavedTransferPlanVH(inflater.inflate(R.layout.item_list_saved_transfer_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(final SavedTransferPlanVH holder, int position) {
        // The position comes from the holder rather than the parameter, and it is captured for the
        // click listener.
        final int _position = holder.getAdapterPosition();
        final TfDetailPlan plan = getItem(_position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        // This setChecked is programmatic, so the checkbox listener below ignores
                        // it (isPressed is false). The list is therefore updated only here, and
                        // the plan is not added twice.
                        boolean checked = !holder.cbSelect.isChecked();
                        holder.cbSelect.setChecked(checked);
                        if (checked) {
                            selectedPlan.add(plan);
                        } else {
                            selectedPlan.remove(plan);
                        }
                    } else {
                        onItemClickListener.onItemClick(v, plan, _position);
                    }
                }
            });
        }

        // Expects every plan to have at least one station; for stations A, B, C the header reads
        // "A → C".
        String start = plan.getZhans().get(0).getZhan();
        String end = plan.getZhans().get(plan.getZhans().size() - 1).getZhan();

        holder.tvFromTo.setText(String.format(Locale.getDefault(), "%s → %s", start, end));
        setUpTranferLineView(holder.flowLayout, plan);

        // The checked state is restored from selectedPlan on each bind, because a recycled holder
        // still carries the previous row's state.
        holder.cbSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            holder.cbSelect.setChecked(selectedPlan.contains(plan));
            holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed filters out the setChecked calls made on bind and on row tap, so
                    // only a real touch on the checkbox reaches this branch.
                    if (buttonView.isPressed()) {
                        if (isChecked) {
                            selectedPlan.add(plan);
                        } else {
                            selectedPlan.remove(plan);
                        }
                    }
                }
            });
        }
    }

    /**
     * Lays out one plan as a label per qualifying segment, with an arrow image between consecutive
     * labels. All children are hidden first and then reused in order, so new views are created
     * only when the layout holds too few. tfLineChildIndex is the next child slot: each label
     * advances it by one, and a newly inserted arrow advances it by one more.
     */
    private void setUpTranferLineView(FlowLayout layoutTfLine, TfDetailPlan plan) {
        // hide all ImageView and TextView, waiting for reuse
        for (int i = 0; i < layoutTfLine.getChildCount(); i++) {
            layoutTfLine.getChildAt(i).setVisibility(View.GONE);
        }

        int tfLineChildIndex = 0;
        for (List<TfDetail> list : plan.getLines()) {
            // Only the first detail of each segment decides whether it is shown and how.
            TfDetail tfDetail = list.get(0);
            // 只显示公交或地铁的图标
            if (tfDetail.getType() == 1) {
                TextView tvLine;
                // When the index equals the child count, no child is left to reuse, so a new label
                // is appended at the end.
                if (tfLineChildIndex == layoutTfLine.getChildCount()) {
                    // TextView not exist, create
                    tvLine = new TextView(context);
                    tvLine.setTextSize(14f);
                    tvLine.setGravity(Gravity.CENTER_VERTICAL);
                    tvLine.setTextColor(context.getResources().getColor(R.color.text));
                    FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, UnitUtil.dp2px(context, 2), 0, UnitUtil.dp2px(context, 2));
                    tvLine.setLayoutParams(lp);
                    layoutTfLine.addView(tvLine);
                } else {
                    // TextView exist, use directly
                    View currView = layoutTfLine.getChildAt(tfLineChildIndex);
                    if (currView instanceof TextView) {
                        tvLine = (TextView) layoutTfLine.getChildAt(tfLineChildIndex);
                    } else {
                        // If the slot holds an arrow, the label is taken from the slot after it.
                        tfLineChildIndex++;
                        tvLine = (TextView) layoutTfLine.getChildAt(tfLineChildIndex);
                    }
                }
                tvLine.setVisibility(View.VISIBLE);
                tvLine.setText(tfDetail.getBusw());
                // mutate keeps the tint below from reaching other users of the same resource.
                // Bounds must be set because setCompoundDrawables draws using the drawable's own
                // bounds.
                Drawable d = context.getResources().getDrawable(tfDetail.isBus() ? R.drawable.ic_bus : R.drawable.ic_subway);
                if (d != null) {
                    d.mutate();
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                }
                // The colour comes from the app-wide line colour lookup by line code; SRC_IN
                // paints the icon's shape in that colour.
                int colorRes = App.getInstance().getLineColor(tfDetail.getCode());
                Drawable wrapDrawable = DrawableCompat.wrap(d);
                DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(colorRes));
                DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN);
                tvLine.setCompoundDrawables(wrapDrawable, null, null, null);
                tvLine.setCompoundDrawablePadding(UnitUtil.dp2px(context, 2));

                // Every label after the first needs an arrow just before it. An existing arrow is
                // shown again; otherwise one is inserted at the label's slot, which pushes the
                // label on by one. Example, first bind with two labels: the label goes at 0 and
                // the index becomes 1. The second label is appended at 1, an arrow is inserted at
                // 1, the label moves to 2, and the index ends at 3.
                if (tfLineChildIndex > 0) {
                    View preView = layoutTfLine.getChildAt(tfLineChildIndex - 1);
                    if (preView instanceof ImageView) {
                        preView.setVisibility(View.VISIBLE);
                    } else {
                        // ImageView not exist, create
                        ImageView ivArrow = new ImageView(context);
                        ivArrow.setImageResource(R.drawable.ic_arrow_right_transfer_history);
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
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

    /**
     * Returns null when no list is set; a position outside the list throws from List.get.
     */
    public TfDetailPlan getItem(int position) {
        return planList != null ? planList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // Zero rows until setPlanList is called.
        return planList != null ? planList.size() : 0;
    }

    /**
     * Replaces the list and redraws every row; selectedPlan is left as it is.
     */
    public void setPlanList(List<TfDetailPlan> planList) {
        this.planList = planList;
        notifyDataSetChanged();
    }

    /**
     * Caches the route header, the line flow container and the selection checkbox of one row.
     */
    class SavedTransferPlanVH extends RecyclerView.ViewHolder {

        TextView tvFromTo;
        FlowLayout flowLayout;
        CheckBox cbSelect;

        public SavedTransferPlanVH(View itemView) {
            super(itemView);
            tvFromTo = (TextView) itemView.findViewById(R.id.tvFromTo);
            flowLayout = (FlowLayout) itemView.findViewById(R.id.flowLayout);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cbSelect);
        }
    }

    /**
     * Turning edit mode off applies the selection: the selected plans are removed from planList
     * and the selection is emptied. Turning it on keeps whatever selectedPlan holds.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!isEdit) {
            if (!selectedPlan.isEmpty()) {
                planList.removeAll(selectedPlan);
            }
            selectedPlan.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Maps the current selection to the plans' getId values, in the order the plans were ticked.
     */
    public List<Long> getSelectedPlanDBId() {
        List<Long> _selectedPlan = new ArrayList<>();
        for (TfDetailPlan plan : selectedPlan) {
            _selectedPlan.add(plan.getId());
        }
        return _selectedPlan;
    }
}
