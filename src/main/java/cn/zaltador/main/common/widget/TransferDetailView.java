/*
 * Builds a vertical itinerary for one transfer plan: station rows alternate with the walking or
 * riding segments that join them, each with a drawn line indicator. generatePlanView walks the
 * plan's station list, picks each station's role from the segments on either side, and appends the
 * segment view and then the station view to one container. Ride segments carry a collapsible list
 * of intermediate stations, built on first expand. Taps on stations, lines, walk maps and the
 * expand toggle are reported through the listener, and the container scales rows in and out as
 * they are added or removed.
 */
package cn.zaltador.main.common.widget;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.bean.TfDetail;
import cn.zaltador.main.bean.TfDetailPlan;
import cn.zaltador.main.bean.TfDetailStation;
import cn.telrinex.libs.app.common.StringUtils;
import cn.telrinex.libs.app.common.widget.AbstractCustomView;

import java.util.List;
import java.util.Locale;

public class TransferDetailView extends AbstractCustomView {

    /**
     * Role of a station row, chosen in generatePlanView from the types of its neighbouring
     * segments; it decides how the line indicator is drawn around the station point.
     */
    public enum Step {
        START,
        GET_ON,
        GO_ON,
        CHANGE,
        GET_DOWN,
        END
    }

    /**
     * Holds all generated rows in order: station 0, segment 0, station 1, segment 1 and so on; it
     * carries the scale layout transition.
     */
    private LinearLayout layoutContainer;
    /**
     * Must be set before generatePlanView runs, because that method reads its station and line
     * lists without a null check.
     */
    private TfDetailPlan transferPlan;
    /**
     * Station clicks are wired only if this is set when the rows are built, while line and
     * walk-map clicks read it at tap time, so set it before generating the plan.
     */
    private TransferPlanViewListener listener;

    public interface TransferPlanViewListener {
        void onClickLine(TfDetail tfDetail);

        void onClickStation(TfDetailStation station);

        void onClickWalkMap(SimpleStation start, SimpleStation end);

        void onStationToggle(boolean open);
    }

    public TransferDetailView(Context context, ViewGroup parentView) {
        super(context, parentView);
        init();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parentView) {
        View view = inflater.inflate(R.layout.view_transfer_plan, parentView);
        layoutContainer = view.findViewById(R.id.layoutContainer);
        setUpStationLayoutAnim(layoutContainer);
        return view;
    }

    @Override
    protected void initData() {
        if (transferPlan != null) {
            generatePlanView();
        }
    }

    /**
     * Rebuilds the whole itinerary; removeAllViews first lets it be called again after the plan
     * changes. Lines entry i-1 joins station i-1 to station i, so the lines list needs at least
     * one entry fewer than the stations list. Example with 3 stations and 2 line groups: i=0 has
     * no previous group and is START; i=1 sits between groups 0 and 1; i=2 has a previous group,
     * but 2 is not less than 2, so next is null and it is END.
     */
    public void generatePlanView() {
        layoutContainer.removeAllViews();
        for (int i = 0; i < transferPlan.getZhans().size(); i++) {
            TfDetailStation preStation = null;
            if (i > 0) {
                preStation = transferPlan.getZhans().get(i - 1);
            }
            TfDetailStation currStation = transferPlan.getZhans().get(i);
            // Each line entry is a list of alternative details; only the first one decides the
            // segment type, code and colour.
            List<TfDetail> preTfDetail = (i == 0) ? null : transferPlan.getLines().get(i - 1);
            List<TfDetail> nextTfDetail = (i < transferPlan.getLines().size()) ? transferPlan.getLines().get(i) : null;
            // type 0 is a walking segment, type 1 a ride
            Step step;
            if (preTfDetail == null) {
                // 起点站
                step = Step.START;
            } else if (nextTfDetail == null) {
                // 终点站
                step = Step.END;
            } else if (preTfDetail.get(0).getType() == 0
                    && nextTfDetail.get(0).getType() == 1) {
                // 上车
                step = Step.GET_ON;
            } else if (preTfDetail.get(0).getType() == 1
                    && nextTfDetail.get(0).getType() == 0) {
                // 下车
                step = Step.GET_DOWN;
            } else if (preTfDetail.get(0).getType() == 1
                    && nextTfDetail.get(0).getType() == 1) {
                // 换乘
                step = Step.CHANGE;
            } else {
                step = Step.GO_ON;
            }
            // -1 means no ride colour: the side is missing or is a walk. Only ride segments look
            // up a colour by line code.
            int preLineColor = -1;
            int nextLineColor = -1;
            if (preTfDetail != null && preTfDetail.get(0).getType() != 0) {
                preLineColor = App.getInstance().getLineColor(preTfDetail.get(0).getCode());
            }
            if (nextTfDetail != null && nextTfDetail.get(0).getType() != 0) {
                nextLineColor = App.getInstance().getLineColor(nextTfDetail.get(0).getCode());
            }
            // The segment arriving at this station is added before the station itself, so the
            // container alternates station and segment rows.
            if (preTfDetail != null) {
                if (preTfDetail.get(0).getType() == 0) {
                    // 步行
                    generateWaklView(layoutContainer, preTfDetail, preStation, currStation);
                } else {
                    generateTakeView(preTfDetail, layoutContainer);
                }
            }
            generateStationView(step, currStation, layoutContainer, preLineColor, nextLineColor);
        }
    }

    /**
     * Inflates one station row, draws its part of the route line according to the step, and
     * appends it to the parent. At START preLineColor is always -1 because no segment precedes it,
     * and at END nextLineColor is always -1.
     */
    private View generateStationView(Step step, TfDetailStation changeStation, ViewGroup parent, int preLineColor, int nextLineColor) {
        View changeView = inflater.inflate(R.layout.layout_transfer_change, parent, false);
        ViewGroup layoutLineContainer = changeView.findViewById(R.id.layoutLineContainer);
        TransferDetailLineView tplv = new TransferDetailLineView(context, layoutLineContainer);
        tplv.initData();
        switch (step) {
            case START:
                tplv.setLineStart(2, preLineColor, -1);
                tplv.setLinePointStartOrEnd(R.color.disabled_or_hint, 1, 1);
                tplv.setLineEnd(2, nextLineColor, -1);
                break;
            case GET_ON:
                // 上车
                tplv.setLinePoint(8, nextLineColor, -1, 0, 1, 1);
                tplv.setLineEnd(2, nextLineColor, -1);
                break;
            case CHANGE:
                // 换乘
                tplv.setLineStart(2, preLineColor, -1);
                tplv.setLinePoint(8, preLineColor, -1, 0, 1, 1);
                tplv.setLineEnd(2, nextLineColor, -1);
                break;
            case GET_DOWN:
                // 下车
                tplv.setLineStart(2, preLineColor, -1);
                tplv.setLinePoint(8, preLineColor, -1, 0, 1, 1);
                break;
            case END:
                // 终点站
                tplv.setLineStart(2, preLineColor, -1);
                tplv.setLinePointStartOrEnd(R.color.disabled_or_hint, 1, 1);
                break;
            default:
                // GO_ON uses the hint colour for the point, since neither side has a ride colour.
                tplv.setLinePoint(8, R.color.disabled_or_hint, -1, 0, 1, 1);
                break;
        }
        TextView tvChangeStation = changeView.findViewById(R.id.tvChangeStation);
        tvChangeStation.setText(changeStation.getZhan());
        tvChangeStation.setTextColor(context.getResources().getColor(R.color.colorAccent));
        // A start or end station with no code gets a normal typeface; other stations keep the
        // layout's style.
        if (step == Step.START || step == Step.END) {
            if (TextUtils.isEmpty(changeStation.getCode())) {
                tvChangeStation.setTypeface(null, Typeface.NORMAL);
            }
        }
        // Only stations with a code become clickable, and only when a listener already exists at
        // build time.
        if (listener != null && !TextUtils.isEmpty(changeStation.getCode())) {
            tvChangeStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickStation(changeStation);
                }
            });
        }
        parent.addView(changeView);
        return changeView;
    }

    /**
     * Appends a walking row whose title is formatted with the distance of the first detail. The
     * walk map button gets a handler only when both end stations are known; generatePlanView
     * always passes both, because it calls this only for i greater than 0.
     */
    private View generateWaklView(ViewGroup parent, List<TfDetail> tfDetailList, TfDetailStation startStation, TfDetailStation endStation) {
        TfDetail tfDetail = tfDetailList.get(0);
        View walkView = inflater.inflate(R.layout.layout_transfer_walk, parent, false);
        ViewGroup layoutLineContainer = walkView.findViewById(R.id.layoutLineContainer);
        TransferDetailLineView tplv = new TransferDetailLineView(context, layoutLineContainer);
        tplv.setLinePointDrawable(R.drawable.ic_walk, 0, -1, 0, 0, 0);
        TextView tvTitle = walkView.findViewById(R.id.tvTitle);
        tvTitle.setText(String.format(Locale.getDefault(), "\u6b65\u884c \u7ea6%d\u7c73", tfDetail.getDist()));
        TextView tvMap = walkView.findViewById(R.id.tvWalkMap);
        if (startStation != null && endStation != null) {
            SimpleStation start = new SimpleStation();
            start.setZhan(startStation.getZhan());
            // Longitude goes into the x field and latitude into the y field of the simple station.
            start.setXzhan(startStation.getLng());
            start.setYzhan(startStation.getLat());
            SimpleStation end = new SimpleStation();
            end.setZhan(endStation.getZhan());
            end.setXzhan(endStation.getLng());
            end.setYzhan(endStation.getLat());
            // Stations are matched by name: a walk starting at the plan's first station is START,
            // otherwise the rider has just got off; a walk ending at the last station is END,
            // otherwise the rider is about to get on.
            if (TextUtils.equals(transferPlan.getZhans().get(0).getZhan(), startStation.getZhan())) {
                start.setStep(SimpleStation.Step.START);
            } else {
                start.setStep(SimpleStation.Step.GET_DOWN);
            }
            if (TextUtils.equals(transferPlan.getZhans().get(transferPlan.getZhans().size() - 1).getZhan(), endStation.getZhan())) {
                end.setStep(SimpleStation.Step.END);
            } else {
                end.setStep(SimpleStation.Step.GET_ON);
            }
            tvMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClickWalkMap(start, end);
                    }
                }
            });
        }
        parent.addView(walkView);
        return walkView;
    }

    /**
     * Appends a ride row followed by a separate container for its intermediate stations, and
     * returns only the ride row. The bus or subway icon and the line colour come from the first
     * detail; the other details are listed as alternatives.
     */
    private View generateTakeView(List<TfDetail> tfDetailList, ViewGroup parent) {
        TfDetail tfDetail = tfDetailList.get(0);
        View takeView = inflater.inflate(R.layout.layout_transfer_take, parent, false);
        ViewGroup layoutLineContainer = takeView.findViewById(R.id.layoutLineContainer);
        TransferDetailLineView tplv = new TransferDetailLineView(context, layoutLineContainer);
        tplv.initData();
        int iconRes = tfDetail.isBus() ? R.drawable.ic_bus : R.drawable.ic_subway;
        int lineColor = App.getInstance().getLineColor(tfDetail.getCode());
        tplv.setLineStart(2, lineColor, -1);
        tplv.setLinePointDrawable(iconRes, 4, lineColor, 2, 0, 0);
        tplv.setLineEnd(2, lineColor, -1);
        tplv.setLinePointDrawableColor(android.R.color.white);
        TextView tvTakeLine = takeView.findViewById(R.id.tvTakeLine);
        tvTakeLine.setText(tfDetail.getBusw());
        tvTakeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Line taps are forwarded only for details with a code.
                if (listener != null && !TextUtils.isEmpty(tfDetail.getCode())) {
                    listener.onClickLine(tfDetail);
                }
            }
        });
        TextView tvTakeLineMore = takeView.findViewById(R.id.tvTakeLineMore);
        if (tfDetailList.size() > 1) {
            tvTakeLineMore.setVisibility(View.VISIBLE);
        }
        // Alternatives are joined onto a fixed prefix. With three details: at i=1 the text becomes
        // the prefix, then the prefix plus a space plus the second name; at i=2 the third name is
        // appended after another space.
        for (int i = 1; i < tfDetailList.size(); i++) {
            TfDetail tfDetailMore = tfDetailList.get(i);
            if (i == 1) {
                tvTakeLineMore.setText("\u6216");
            }
            tvTakeLineMore.setText(String.format("%s %s", tvTakeLineMore.getText(), tfDetailMore.getBusw()));
        }
        TextView tvTakeMsg = takeView.findViewById(R.id.tvTakeMsg);
        tvTakeMsg.setText(StringUtils.formatTimeMinute(tfDetail.getDuration()));
        View takeContainer = inflater.inflate(R.layout.layout_transfer_take_container, parent, false);
        // Pivot at the top, so the scaleY animations of the layout transition grow and shrink this
        // container from its top edge.
        takeContainer.setPivotY(0);
        ViewGroup layoutTakeStation = takeContainer.findViewById(R.id.layoutTakeStation);
        TextView tvTakeCount = takeView.findViewById(R.id.tvTakeCount);
        // A null station list hides the count. A non-null list shows its size plus one, e.g. 4
        // intermediate stations gives a count of 5, but the count is clickable only when the list
        // has at least one entry.
        if (tfDetail.getZhans() != null) {
            tvTakeCount.setVisibility(View.VISIBLE);
            final String zhanCountStr = String.format(Locale.getDefault(), "%d\u7ad9", tfDetail.getZhans().size() + 1);
            tvTakeCount.setText(zhanCountStr);
            if (tfDetail.getZhans().size() >= 1) {
                tvTakeCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // station rows are built lazily on first expand
                        if (layoutTakeStation.getChildCount() == 0) {
                            for (TfDetailStation takeStation : tfDetail.getZhans()) {
                                View takeStationView = inflater.inflate(R.layout.layout_transfer_take_station, layoutTakeStation, false);
                                ViewGroup layoutLineContainer = takeStationView.findViewById(R.id.layoutLineContainer);
                                TransferDetailLineView tplv = new TransferDetailLineView(context, layoutLineContainer);
                                tplv.initData();
                                // Intermediate station points use the ride's colour on both sides,
                                // so the expanded list reads as a continuation of the line.
                                tplv.setLineStart(2, lineColor, -1);
                                tplv.setLinePoint(8, lineColor, -1, 1, 1, 1);
                                tplv.setLineEnd(2, lineColor, -1);
                                TextView tvTakeStation = takeStationView.findViewById(R.id.tvTakeStation);
                                tvTakeStation.setText(takeStation.getZhan());
                                if (listener != null && !TextUtils.isEmpty(takeStation.getCode())) {
                                    tvTakeStation.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.onClickStation(takeStation);
                                        }
                                    });
                                }
                                layoutTakeStation.addView(takeStationView);
                            }
                        }
                        // GONE turns into VISIBLE; any other state, including INVISIBLE, turns
                        // into GONE. The label shows a fixed text while expanded and the count
                        // string while collapsed.
                        layoutTakeStation.setVisibility(layoutTakeStation.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                        tvTakeCount.setText(layoutTakeStation.getVisibility() == View.VISIBLE ? "\u6536\u8d77" : zhanCountStr);
                        if (listener != null) {
                            // Reports the new expanded state after each toggle.
                            listener.onStationToggle(layoutTakeStation.getVisibility() == View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            tvTakeCount.setVisibility(View.GONE);
        }
        // Ride row first, then its station container, so the expanded stations appear directly
        // below the ride.
        parent.addView(takeView);
        parent.addView(takeContainer);
        return takeView;
    }

    public TfDetailPlan getTransferPlan() {
        return transferPlan;
    }

    public void setTransferPlan(TfDetailPlan transferPlan) {
        this.transferPlan = transferPlan;
    }

    /**
     * Added children scale vertically from 0 to 1 and removed children from 1 to 0, all at linear
     * speed. Removal waits 20 ms; the others start at once. The animators have no target, because
     * LayoutTransition sets each animated child as the target itself.
     */
    private void setUpStationLayoutAnim(ViewGroup viewGroup) {
        LayoutTransition lt = new LayoutTransition();
        lt.setStartDelay(LayoutTransition.APPEARING, 0);
        lt.setStartDelay(LayoutTransition.DISAPPEARING, 20);
        lt.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
        lt.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        lt.setInterpolator(LayoutTransition.APPEARING, new LinearInterpolator());
        lt.setInterpolator(LayoutTransition.DISAPPEARING, new LinearInterpolator());
        lt.setInterpolator(LayoutTransition.CHANGE_APPEARING, new LinearInterpolator());
        lt.setInterpolator(LayoutTransition.CHANGE_DISAPPEARING, new LinearInterpolator());
        Animator addingAnim = ObjectAnimator.ofFloat(null, "scaleY", 0.0f, 1.0f);
        lt.setAnimator(LayoutTransition.APPEARING, addingAnim);
        Animator removingAnim = ObjectAnimator.ofFloat(null, "scaleY", 1.0f, 0.0f);
        lt.setAnimator(LayoutTransition.DISAPPEARING, removingAnim);
        viewGroup.setLayoutTransition(lt);
    }

    public void setListener(TransferPlanViewListener listener) {
        this.listener = listener;
    }
}
