/*
 * Places children left to right with a 5-pixel gap before each one and above each row, starting a
 * new row when the next child would pass the width. onMeasure totals the same rows to get the
 * height.
 */
package cn.zaltador.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子视图按行排列，超出宽度时换行
 */
public class WrapLayout extends ViewGroup
{
  public WrapLayout(Context context)
  {
    super(context);
  }

  public WrapLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    int lineRight = 0;
    int row = 0;
    for (int index = 0; index < getChildCount(); index++)
    {
      View child = getChildAt(index);
      int width = child.getMeasuredWidth();
      int height = child.getMeasuredHeight();
      // Example: with width 200 and children 60 wide, right edges 65, 130 and 195 fit, but the
      // fourth would end at 260, so it starts row 1 at right edge 65. Row tops use the current
      // child's height, so rows line up only when heights match.
      int childRight = 5 + (lineRight + width);
      int childBottom = 5 + (row * (height + 5) + height);
      if (childRight > right - left)
      {
        row++;
        childRight = 5 + width;
        childBottom = 5 + (row * (height + 5) + height);
      }
      child.layout(childRight - width, childBottom - height, childRight, childBottom);
      lineRight = childRight;
    }
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    for (int j = 0; j < getChildCount(); j++)
      getChildAt(j).measure(0, 0);
    int lineWidth = 0;
    int totalHeight = 0;
    int index = 0;
    while (index < getChildCount())
    {
      View child = getChildAt(index);
      lineWidth += 5 + child.getMeasuredWidth();
      if (totalHeight == 0)
        totalHeight = 5 + child.getMeasuredHeight();
      if (lineWidth > maxWidth)
      {
        lineWidth = 5 + child.getMeasuredWidth();
        totalHeight += 5 + child.getMeasuredHeight();
      }
      index++;
    }
    // Width comes from the parent's spec. Height is 5 plus the child height for each row, matching
    // the layout when all children share one height.
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), totalHeight);
  }
}
