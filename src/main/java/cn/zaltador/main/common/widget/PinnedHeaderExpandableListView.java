/*
 * Draws a header view over the top of an ExpandableListView and keeps it showing the group of the
 * first visible row. The listener supplies the header view once, then fills it in for a given
 * group position. The list measures and lays out the header along with itself and draws it after
 * its own children so it sits on top. It refreshes the header on every scroll. The header is never
 * added as a child, so the list does all of its sizing, placing and drawing.
 */
package cn.zaltador.main.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组列表：当前第一个可见分组的组头固定在顶部
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private OnHeaderUpdateListener headerUpdateListener;
    private View header;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list listens to its own scrolling. Setting another OnScrollListener later replaces
        // this one and stops header updates.
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        // The header is fetched once here. requestLayout makes the next measure and layout pass
        // size and place it.
        header = listener == null ? null : listener.getPinnedHeader();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            // The header is measured with the list's own specs, even though it is not a child.
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            // The header is pinned at the list's top-left corner, then refilled for the current
            // group.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            updateHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn on an empty list or while there is no first visible position.
        if (header != null && getFirstVisiblePosition() != INVALID_POSITION && getCount() > 0) {
            drawChild(canvas, header, getDrawingTime());
        }
    }

    private void updateHeader() {
        // The flat position of the first visible row is converted to a packed position and its
        // group is read. A child row of group 2 gives 2, and a row that maps to no group gives -1.
        // With -1 the header keeps its old content.
        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (headerUpdateListener != null && group >= 0 && getExpandableListAdapter() != null
                && group < getExpandableListAdapter().getGroupCount()) {
            headerUpdateListener.updatePinnedHeader(header, group);
            // Remeasuring after refilling lets a header whose height depends on its new content
            // fit it, at exactly the list's width.
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (header != null && totalItemCount > 0) {
            updateHeader();
            // invalidate leads to dispatchDraw, which draws the refilled header.
            invalidate();
        }
    }

    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }
}
