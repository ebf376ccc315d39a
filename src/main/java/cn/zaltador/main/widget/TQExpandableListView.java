/*
 * Expandable list that draws a pinned header over its top for the group at the first visible
 * position. A tap on that header, like a group click, expands or collapses the group. onLayout and
 * onScroll map the first visible position to group and child and call updateHeader, which asks the
 * adapter for a state and then places, fades, shows or hides the header. dispatchDraw paints it
 * over the rows. The adapter must also be a TreeHeaderAdapter, which supplies that state and
 * stores each group's open status.
 */
package cn.zaltador.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 *  列表分组的头部点击处理
 */
public class TQExpandableListView extends ExpandableListView
  implements AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener
{
  /**
   * Where the last ACTION_DOWN landed, compared at ACTION_UP to recognise a tap on the header.
   */
  private float downX;
  private float downY;
  private View headerView;
  /**
   * Set only by updateHeader; it gates both drawing the header and capturing touches over it.
   */
  private boolean headerVisible;
  private int headerWidth;
  private int headerHeight;
  /**
   * Starts at -1 so the first layout with an adapter always resets the header to the top.
   */
  private int lastHeaderState = -1;
  private TreeHeaderAdapter treeAdapter;

  public TQExpandableListView(Context context)
  {
    super(context);
    init();
  }

  public TQExpandableListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
    // Overscroll is turned off on API 9 and above, and only for lists built through this
    // constructor.
    if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD)
      setOverScrollMode(View.OVER_SCROLL_NEVER);
  }

  public TQExpandableListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  private void init()
  {
    setOnScrollListener(this);
    setOnGroupClickListener(this);
  }

  /**
   * 根据当前分组和子项位置更新悬浮头部
   * @param curGroupPos 当前分组位置
   * @param curChildPos 当前子项位置
   */
  private void updateHeader(int curGroupPos, int curChildPos)
  {
    // Returns without touching headerVisible, so a header that was already shown keeps its last
    // state.
    if ((this.headerView == null) || (this.treeAdapter == null) || (((ExpandableListAdapter)this.treeAdapter).getGroupCount() == 0))
      return;
    switch (this.treeAdapter.getTreeHeaderState(curGroupPos, curChildPos))
    {
    case 0:
      this.headerVisible = false;
      return;
    case 1:
      this.treeAdapter.configureTreeHeader(this.headerView, curGroupPos, curChildPos, 255);
      if (this.headerView.getTop() != 0)
        this.headerView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + this.headerWidth, getPaddingTop() + this.headerHeight);
      this.headerVisible = true;
      return;
    case 2:
    {
      // When the first visible row's bottom is above the header height, the header shifts up by
      // the gap and fades in proportion. For example, height 60 and bottom 45 give top -15 and
      // alpha 45*255/60 = 191. A bottom of 60 or more keeps top 0 and alpha 255.
      int bottom = getChildAt(0).getBottom();
      int top = 0;
      int alpha = 255;
      int height = this.headerView.getHeight();
      if (bottom < height)
      {
        top = bottom - height;
        alpha = (height + top) * 255 / height;
      }
      this.treeAdapter.configureTreeHeader(this.headerView, curGroupPos, curChildPos, alpha);
      if (this.headerView.getTop() != top)
        this.headerView.layout(getPaddingLeft(), top + getPaddingTop(), getPaddingLeft() + this.headerWidth, top + this.headerHeight + getPaddingTop());
      this.headerVisible = true;
      return;
    }
    default:
      return;
    }
  }

  public final void setHeaderView(View headerView)
  {
    this.headerView = headerView;
    // headerView is never added as a child: it is measured, laid out and drawn by hand, and
    // requestLayout makes onMeasure pick up its size.
    if (this.headerView != null)
      setFadingEdgeLength(0);
    requestLayout();
  }

  protected void dispatchDraw(Canvas canvas)
  {
    // Drawn after the rows so it sits on top of them.
    super.dispatchDraw(canvas);
    if (this.headerVisible)
      drawChild(canvas, this.headerView, getDrawingTime());
  }
  
  /**
   *  ExpandableListView.OnGroupClickListener 的实现
   */
  public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
  {
    // Always returns true, so the list's own toggle is suppressed and the adapter status decides.
    // A status other than 0 or 1 leaves the group as it is. An adapter must be set first.
    if (this.treeAdapter.getHeadViewClickStatus(groupPosition) == 0)
    {
      this.treeAdapter.onHeadViewClick(groupPosition, 1);
      parent.expandGroup(groupPosition);
      parent.setSelectedGroup(groupPosition);
      return true;
    }
    if (this.treeAdapter.getHeadViewClickStatus(groupPosition) == 1)
    {
      this.treeAdapter.onHeadViewClick(groupPosition, 0);
      parent.collapseGroup(groupPosition);
    }
    return true;
  }

  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    // While the header shows, a touch inside its width and height, measured from the list's
    // top-left corner, is taken from the rows so that onTouchEvent handles it.
    if (this.headerVisible)
      switch (ev.getAction())
      {
      case MotionEvent.ACTION_DOWN:
        this.downX = ev.getX();
        this.downY = ev.getY();
        if ((this.downX <= this.headerWidth) && (this.downY <= this.headerHeight))
          return true;
        break;
      case MotionEvent.ACTION_UP:
      {
        float upX = ev.getX();
        float upY = ev.getY();
        float deltaX = Math.abs(upX - this.downX);
        float deltaY = Math.abs(upY - this.downY);
        // A release counts as a header tap only if it lands inside that area and has moved no more
        // than the header's size since the press.
        if ((upX <= this.headerWidth) && (upY <= this.headerHeight) && (deltaX <= this.headerWidth) && (deltaY <= this.headerHeight))
          return true;
        break;
      }
      default:
        break;
      }
    return super.onInterceptTouchEvent(ev);
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    long packedPosition = getExpandableListPosition(getFirstVisiblePosition());
    int curGroupPos = ExpandableListView.getPackedPositionGroup(packedPosition);
    int curChildPos = ExpandableListView.getPackedPositionChild(packedPosition);
    if (this.treeAdapter != null)
    {
      int headerState = this.treeAdapter.getTreeHeaderState(curGroupPos, curChildPos);
      // Resets the header to the top only when the state differs from the previous layout;
      // updateHeader then refines the position.
      if ((this.headerView != null) && (this.treeAdapter != null) && (headerState != this.lastHeaderState))
      {
        this.lastHeaderState = headerState;
        this.headerView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + this.headerWidth, getPaddingTop() + this.headerHeight);
      }
      updateHeader(curGroupPos, curChildPos);
    }
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
	  super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    if (this.headerView != null)
	    {
	      // Measured with the list's own specs; the results size the header's layout and its touch
	      // area.
	      measureChild(this.headerView, widthMeasureSpec, heightMeasureSpec);
	      this.headerWidth = this.headerView.getMeasuredWidth();
	      this.headerHeight = this.headerView.getMeasuredHeight();
	    } 
  }

  /**
   * 滚动条处理
   */
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    long packedPosition = getExpandableListPosition(firstVisibleItem);
    int curGroupPos = ExpandableListView.getPackedPositionGroup(packedPosition);
    int curChildPos = ExpandableListView.getPackedPositionChild(packedPosition);
    updateHeader(curGroupPos, curChildPos);
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    if (this.headerVisible)
      switch (event.getAction())
      {
      case MotionEvent.ACTION_DOWN:
        this.downX = event.getX();
        this.downY = event.getY();
        if ((this.downX <= this.headerWidth) && (this.downY <= this.headerHeight))
          return true;
        break;
      case MotionEvent.ACTION_UP:
      {
        float upX = event.getX();
        float upY = event.getY();
        float deltaX = Math.abs(upX - this.downX);
        float deltaY = Math.abs(upY - this.downY);
        if ((upX <= this.headerWidth) && (upY <= this.headerHeight) && (deltaX <= this.headerWidth) && (deltaY <= this.headerHeight))
        {
          // 点击悬浮头部时展开或收起当前分组
          if (this.headerView != null)
          {
            // Toggles the group at the first visible position, which the header shows, and updates
            // its stored status to match.
            int groupPosition = ExpandableListView.getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
            if (this.treeAdapter.getHeadViewClickStatus(groupPosition) == 1)
            {
              collapseGroup(groupPosition);
              this.treeAdapter.onHeadViewClick(groupPosition, 0);
            }
            else
            {
              expandGroup(groupPosition);
              this.treeAdapter.onHeadViewClick(groupPosition, 1);
            }
            setSelectedGroup(groupPosition);
          }
          return true;
        }
        break;
      }
      default:
        break;
      }
    return super.onTouchEvent(event);
  }

  public void setAdapter(ExpandableListAdapter adapter)
  {
    super.setAdapter(adapter);
    // Throws ClassCastException unless the adapter also implements TreeHeaderAdapter.
    this.treeAdapter = ((TreeHeaderAdapter)adapter);
  }
}
