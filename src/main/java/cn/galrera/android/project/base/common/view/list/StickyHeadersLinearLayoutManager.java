/*
 * LinearLayoutManager that pins the current group header to the top of a vertical list when the
 * adapter implements StickyHeaders. Around every layout and scroll it removes its extra header
 * view, lets the superclass lay out or scroll, and then finds the header for the first visible
 * position. It adds that header as the last child, pushed up by the next header when needed.
 * mStickyView is that extra child, and both find-last methods hide it while the superclass
 * searches.
 */
package cn.galrera.android.project.base.common.view.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表的 LayoutManager：Adapter 实现 StickyHeaders 时，当前分组的头固定在列表顶部，
 * 下一个分组头到达时把它顶上去。吸顶的头是为该位置另外取得的一个 View，排在最后一个子 View，
 * 每次布局或滚动前先移除，再由 LinearLayoutManager 正常布局。
 */
public class StickyHeadersLinearLayoutManager<T> extends LinearLayoutManager
{
    /**
     * Null when the current adapter does not implement StickyHeaders, which turns pinning off.
     */
    private StickyHeaders mStickyHeaders;
    private View mStickyView;

    public StickyHeadersLinearLayoutManager(Context context)
    {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view)
    {
        super.onAttachedToWindow(view);
        // Picks up an adapter that was set before this manager was attached.
        setAdapter(view.getAdapter());
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter)
    {
        super.onAdapterChanged(oldAdapter, newAdapter);
        setAdapter(newAdapter);
    }

    private void setAdapter(RecyclerView.Adapter adapter)
    {
        mStickyHeaders = adapter instanceof StickyHeaders ? (StickyHeaders) adapter : null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // The header is removed first, so the superclass lays out only real list items.
        detachStickyView(recycler);
        super.onLayoutChildren(recycler, state);
        if (!state.isPreLayout())
        {
            attachStickyView(recycler, state);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        detachStickyView(recycler);
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        attachStickyView(recycler, state);
        return scrolled;
    }

    @Override
    public int findLastVisibleItemPosition()
    {
        if (mStickyView == null)
        {
            return super.findLastVisibleItemPosition();
        }
        // 吸顶的头排在最后一个子 View，查找时先把它摘下，免得报成它的位置
        detachView(mStickyView);
        int position = super.findLastVisibleItemPosition();
        // attachView with no index puts the header back at the end of the children.
        attachView(mStickyView);
        return position;
    }

    @Override
    public int findLastCompletelyVisibleItemPosition()
    {
        if (mStickyView == null)
        {
            return super.findLastCompletelyVisibleItemPosition();
        }
        detachView(mStickyView);
        int position = super.findLastCompletelyVisibleItemPosition();
        attachView(mStickyView);
        return position;
    }

    private void attachStickyView(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        if (mStickyHeaders == null || getOrientation() != VERTICAL || getChildCount() == 0)
        {
            return;
        }
        int first = findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || first >= state.getItemCount())
        {
            return;
        }
        int headerPos = RecyclerView.NO_POSITION;
        // Walks back from the first visible position to the nearest header at or above it. When
        // there is none, no header is pinned.
        for (int p = first; p >= 0; p--)
        {
            if (mStickyHeaders.isStickyHeader(p))
            {
                headerPos = p;
                break;
            }
        }
        if (headerPos == RecyclerView.NO_POSITION)
        {
            return;
        }
        View headerChild = findViewByPosition(headerPos);
        if (headerChild != null && getDecoratedTop(headerChild) >= getPaddingTop())
        {
            // 分组头完整可见，不需要吸顶
            return;
        }
        View sticky = recycler.getViewForPosition(headerPos);
        // addView with no index places the header after every list item, which the find-last
        // methods rely on.
        addView(sticky);
        measureChildWithMargins(sticky, 0, 0);
        int height = getDecoratedMeasuredHeight(sticky);
        int top = getPaddingTop();
        // 下一个分组头进入吸顶区域时把当前的头往上顶
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if (child == sticky)
            {
                continue;
            }
            int pos = getPosition(child);
            if (pos > headerPos && mStickyHeaders.isStickyHeader(pos))
            {
                int childTop = getDecoratedTop(child);
                // Example: with padding 0 and a header height of 40, a next header at top 25 gives
                // top = 25 - 40 = -15, so the pinned header slides up by 15 px. With the next
                // header at 60, the pinned header stays at 0.
                if (childTop < getPaddingTop() + height)
                {
                    top = childTop - height;
                }
                // Only the first later header among the children is checked.
                break;
            }
        }
        int left = getPaddingLeft();
        layoutDecoratedWithMargins(sticky, left, top, left + getDecoratedMeasuredWidth(sticky), top + height);
        if (mStickyHeaders instanceof StickyHeaders.ViewSetup)
        {
            ((StickyHeaders.ViewSetup) mStickyHeaders).setupStickyHeaderView(sticky);
        }
        mStickyView = sticky;
    }

    private void detachStickyView(RecyclerView.Recycler recycler)
    {
        if (mStickyView == null)
        {
            return;
        }
        View sticky = mStickyView;
        mStickyView = null;
        if (mStickyHeaders instanceof StickyHeaders.ViewSetup)
        {
            ((StickyHeaders.ViewSetup) mStickyHeaders).teardownStickyHeaderView(sticky);
        }
        // The header view goes back to the recycler, so each attach fetches it anew for the
        // current header position.
        removeAndRecycleView(sticky, recycler);
    }
}
