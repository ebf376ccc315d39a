/*
 * Vertical LinearLayout whose children can be reordered by dragging a handle. The handle's touch
 * listener starts a drag on ACTION_DOWN by recording the child and the raw Y. The layout then
 * intercepts the following MOVE events, and onDrag turns the finger's displacement into a
 * translation, swapping the dragged child with a neighbour whenever its center crosses theirs.
 * mDragView, mDownRawY and mOffset are the drag state shared by the listener and the layout's
 * touch handling.
 */
package cn.galrera.android.project.base.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 竖向 LinearLayout，子 View 可按住拖动把手上下拖动来调整顺序。
 * 按下把手后由本布局接管触摸：被拖动的 View 跟随手指移动，其中心越过相邻 View 的中心时两者交换位置，松手后归位。
 */
public class DragLinearLayout extends LinearLayout
{
    private View mDragView;
    /**
     * Raw screen Y at the handle's ACTION_DOWN. Raw coordinates stay comparable while the child
     * itself moves.
     */
    private float mDownRawY;
    /**
     * Total height of the neighbours the dragged child has jumped over, positive after moving down
     * and negative after moving up. It is subtracted from the finger's displacement so the
     * translation is measured from the child's new slot.
     */
    private float mOffset;

    public DragLinearLayout(Context context)
    {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 使子 View 可以拖动
     *
     * @param child 本布局的子 View
     * @param dragHandle 按住后开始拖动的把手（child 或其中的 View）
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setViewDraggable(final View child, View dragHandle)
    {
        // Only direct children of this layout can be made draggable; any other call is ignored.
        if (child == null || dragHandle == null || child.getParent() != this)
        {
            return;
        }
        dragHandle.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && child.getParent() == DragLinearLayout.this)
                {
                    mDragView = child;
                    mDownRawY = event.getRawY();
                    mOffset = 0;
                    // 拖动中的 View 画在其它子 View 上面
                    child.setTranslationZ(8 * getResources().getDisplayMetrics().density);
                    // Consuming DOWN keeps the rest of the gesture routed through this layout to
                    // the handle, which is what lets onInterceptTouchEvent take the later MOVE
                    // events.
                    return true;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mDragView == child)
                {
                    child.setTranslationY(0);
                    child.setTranslationZ(0);
                    mDragView = null;
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Once a drag has started, MOVE events are taken away from the handle and delivered to
        // this layout's onTouchEvent.
        if (mDragView != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE)
        {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (mDragView == null)
        {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked())
        {
            case MotionEvent.ACTION_MOVE:
                onDrag(ev.getRawY() - mDownRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragView.setTranslationY(0);
                mDragView.setTranslationZ(0);
                mDragView = null;
                return true;
            default:
                return true;
        }
    }

    private void onDrag(float dy)
    {
        View drag = mDragView;
        float translation = dy - mOffset;
        int index = indexOfChild(drag);
        // Example: a child with top 100 and height 50, dragged by dy 80 with no offset, has center
        // 100 + 80 + 25 = 205. If the next child has top 150 and height 50, its center is 175, so
        // the two swap and mOffset becomes 50. The translation is then 30 from the child's new
        // slot.
        float center = drag.getTop() + translation + drag.getHeight() / 2f;
        View next = index + 1 < getChildCount() ? getChildAt(index + 1) : null;
        View prev = index > 0 ? getChildAt(index - 1) : null;
        if (next != null && next.getVisibility() != GONE && center > next.getTop() + next.getHeight() / 2f)
        {
            // 下一个 View 移到被拖动的 View 前面，被拖动的 View 的布局位置下移 next 的高度
            removeView(next);
            addView(next, index);
            mOffset += next.getHeight();
        }
        else if (prev != null && prev.getVisibility() != GONE && center < prev.getTop() + prev.getHeight() / 2f)
        {
            removeView(prev);
            addView(prev, index);
            mOffset -= prev.getHeight();
        }
        drag.setTranslationY(dy - mOffset);
    }
}
