/*
 * A toolbar header whose title area grows to show a long title over several lines and whose
 * container of extra views below it can be shown or hidden. expand and close start two
 * ValueAnimators that resize the title height and fade the text out and back in, switching its
 * line count after the halfway point while it is faint. setTitle and setIsShowAllTitleLines
 * retarget both animators, and onAnimationEnd reports finished animations to a listener. isExpand
 * is shared state written by expand, close and both animators and read by a layout-transition
 * callback.
 */
package cn.zaltador.main.common.widget;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.galrera.android.project.base.common.UnitUtil;
import cn.telrinex.libs.app.common.widget.AbstractCustomView;

public class StationLineToolbarView extends AbstractCustomView implements Animator.AnimatorListener{

    /**
     * Lines shown when expanded unless isShowAllTitleLines asks for the title's full count.
     */
    private final static int TITLE_LINES = 2;

    private ViewGroup layoutRoot;
    private TextView tvTitle;
    private ViewGroup layoutContainer;

    private ValueAnimator expandAnim,closeAnim;
    private StationLineToolbarViewListener listener;

    /**
     * Collapsed title height in pixels, from 56 dp; expanded heights are built on top of it.
     */
    private int titleViewHeight;
    private boolean isExpand = false;
    private boolean isShowAllTitleLines = false;
    /**
     * Lines the current title needs; 1 until setTitle runs, and a value of 1 makes expand and
     * close skip the title animation.
     */
    private int currTitleLines = 1;

    public StationLineToolbarView(Context context, ViewGroup parentView) {
        super(context, parentView);
        init();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parentView) {
        // Inflated without attaching and then added here, so the view joins parentView as soon as
        // it is built.
        View view = inflater.inflate(R.layout.view_toolbar_station_detail,parentView,false);
        layoutRoot = (ViewGroup)view.findViewById(R.id.layoutRoot);
        tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        layoutContainer = (ViewGroup)view.findViewById(R.id.layoutContainer);
        parentView.addView(view);
        return view;
    }

    @Override
    protected void initData() {
        titleViewHeight = UnitUtil.dp2px(context,56.0f);
        ViewGroup.LayoutParams lp = tvTitle.getLayoutParams();
        lp.height = titleViewHeight;
        tvTitle.setLayoutParams(lp);

        initExpandAnim();
        initCloseAnim();

        // Needs layoutRoot to have a LayoutTransition at this point, or this call throws
        // NullPointerException. When a CHANGE_DISAPPEARING transition ends while still marked
        // expanded with a multi-line title, the title is collapsed too.
        layoutRoot.getLayoutTransition().addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                if (transitionType == LayoutTransition.CHANGE_DISAPPEARING && isExpand && currTitleLines > 1){
                    closeAnim.start();
                }
            }
        });
    }

    private void initExpandAnim(){
        int start = titleViewHeight;
        // One text size of height per extra line. Example: titleViewHeight 168 px and text size 42
        // px with a 3-line title give 168 + (2 - 1) * 42 = 210 px, or 168 + (3 - 1) * 42 = 252 px
        // when all lines are shown. currTitleLines is still 1 at init; setUpAnimatorValue
        // recomputes the range later.
        int end = titleViewHeight + ( (isShowAllTitleLines ? currTitleLines : TITLE_LINES) -1)* (int)tvTitle.getTextSize();
        expandAnim = ObjectAnimator.ofInt(start,end);
        expandAnim.setDuration(300);
        expandAnim.setInterpolator(new AccelerateInterpolator());
        expandAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer)animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = tvTitle.getLayoutParams();
                lp.height = height;
                tvTitle.setLayoutParams(lp);

                // Alpha falls from 1 to 0 over the first half and rises back over the second: with
                // 300 ms, at 60 ms time is 90 and alpha 0.6, at 225 ms time is -75 and alpha 0.5.
                // The line count changes just after the midpoint, while the text is nearly
                // invisible.
                long currPlayTime = animation.getCurrentPlayTime();
                long time = animation.getDuration()/2 - currPlayTime;
                float alpha;
                if (currPlayTime >= animation.getDuration()){
                    // 动画执行完之后
                    alpha = 1;
                    tvTitle.setAlpha(alpha);
                }else if (time > 0){
                    alpha = time/(animation.getDuration()/2.0f);
                }else {
                    if (tvTitle.getLineCount() == 1){
                        tvTitle.setLines(isShowAllTitleLines ? currTitleLines : TITLE_LINES);
                    }
                    alpha = Math.abs(time)/(animation.getDuration()/2.0f);
                }
                tvTitle.setAlpha(alpha);
                if (animation.isStarted()){
                    isExpand = true;
                }
            }
        });
        expandAnim.addListener(this);
    }

    /**
     * The title animates only for a multi-line title, and the container changes only when it has
     * children; with noAnim the layout transition is removed so the container appears at once.
     */
    public void expand(boolean noAnim){
        isExpand = true;
        if (currTitleLines != 1){
            expandAnim.start();
        }
        if (layoutContainer.getChildCount() >0){
            layoutRoot.setLayoutTransition(noAnim ? null : new LayoutTransition());
            layoutContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initCloseAnim(){
        int start = titleViewHeight + ((isShowAllTitleLines ? currTitleLines : TITLE_LINES) - 1)*(int)tvTitle.getTextSize();
        int end = titleViewHeight;
        closeAnim = ObjectAnimator.ofInt(start,end);
        closeAnim.setDuration(300);
        closeAnim.setInterpolator(new AccelerateInterpolator());
        closeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = tvTitle.getLayoutParams();
                lp.height = height;
                tvTitle.setLayoutParams(lp);

                long currPlayTime = animation.getCurrentPlayTime();
                long time = animation.getDuration()/2 - currPlayTime;
                float alpha;
                if (currPlayTime >= animation.getDuration()){
                    // 动画执行完之后
                    alpha = 1;
                    tvTitle.setAlpha(alpha);
                }else if (time > 0){
                    alpha = time/(animation.getDuration()/2.0f);
                }else {
                    if (tvTitle.getLineCount() > 1){
                        tvTitle.setLines(1);
                    }
                    alpha = Math.abs(time)/(animation.getDuration()/2.0f);
                }
                tvTitle.setAlpha(alpha);
                if (animation.isStarted()){
                    isExpand = false;
                }
            }
        });
        closeAnim.addListener(this);
    }

    /**
     * Cancelling expandAnim first stops it writing the height while closeAnim runs; its end
     * callback still fires, but isExpand is already false, so no onExpanded is sent.
     */
    public void close(boolean noAnim){
        isExpand = false;
        expandAnim.cancel();
        if (currTitleLines != 1){
            closeAnim.start();
        }
        if (layoutContainer.getChildCount() > 0){
            layoutRoot.setLayoutTransition(noAnim ? null : new LayoutTransition());
            layoutContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Close uses the same range reversed, so both animators stay in step after a title or mode
     * change.
     */
    private void setUpAnimatorValue(){
        int start = titleViewHeight;
        int end = titleViewHeight + ( (isShowAllTitleLines ? currTitleLines : TITLE_LINES) -1)* (int)tvTitle.getTextSize();
        expandAnim.setIntValues(start,end);
        closeAnim.setIntValues(end,start);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Only finished animations notify: a single-line title runs none, so expand and close then
     * give no callback. onClosed fires whenever closeAnim ends, while onExpanded needs isExpand
     * still true, which a close before the end clears.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == expandAnim && isExpand){
            if (layoutContainer.getChildCount() > 0){
                layoutContainer.setVisibility(View.VISIBLE);
            }
        }

        if (listener != null){
            if (animation == expandAnim && isExpand){
                listener.onExpanded();
            }
            if (animation == closeAnim){
                listener.onClosed();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * The new title's line count is worked out before both animators are retargeted to it.
     */
    public void setTitle(String title){
        tvTitle.setText(title);
        currTitleLines = UnitUtil.calTextLineInTextView(title,tvTitle);
        setUpAnimatorValue();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsShowAllTitleLines(boolean isShowAllTitleLines){
        this.isShowAllTitleLines = isShowAllTitleLines;
        setUpAnimatorValue();
    }

    public boolean isShowAllTitleLines() {
        return isShowAllTitleLines;
    }

    public ViewGroup getLayoutContainer() {
        return layoutContainer;
    }

    public void setListener(StationLineToolbarViewListener listener) {
        this.listener = listener;
    }

    public interface StationLineToolbarViewListener{
        void onExpanded();
        void onClosed();
    }
}
