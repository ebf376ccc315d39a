package cn.zaltador.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class WrapLayout extends ViewGroup {
	
	public WrapLayout(Context context) {
        super(context);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        /* Record current X and row index. Increase the row when starting a new line;
         * the row stays constant while views are added to it until it is filled */
        int currentX = 0;
        int currentRow = 0;
        // A fixed 5 px gap, in raw pixels, sits before each child and between rows.
        int padding = 5;
        for (int index=0; index < getChildCount(); index++) {
            final View child = getChildAt(index);
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();

            /* View being added to line so increase X */
            currentX += childW + padding;
            /* Set X and Y (bottom right corner) of child */
            int x1 = currentX;
            // Row height comes from the current child, so rows line up only when children are
            // equally tall. With childH 40, row 1 spans 50 to 90.
            int y1 = (childH + padding) * currentRow + padding + childH;
            /* Starting new line? */
            if (currentX > r - l) {
            	currentRow++;
            	currentX = childW + padding;
                x1 = currentX;
                y1 = (childH + padding) * currentRow + padding + childH;
            }

            /* Set X and Y (top left corner) of child */
            int x2 = x1 - childW;
            int y2 = y1 - childH;

            /* Layout the child! */
            child.layout(x2, y2, x1, y1);
        }
    }

    /* Measures the children to determine their height and width */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        /* Measure each children */
        for (int index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);
            // Children are measured unconstrained, ignoring their LayoutParams and this view's
            // width, so a child wider than the layout is not shrunk.
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }

        // The height sums (childH + 5) per row and ignores heightMeasureSpec; with no children it
        // is 0. Two rows of 40 px give 90, the bottom of row 1 in onLayout.
        int currentW = 0;
        int currentH = 0;
        int defaultPadding = 5;
        for (int index=0; index < getChildCount(); index++) {
            final View child = getChildAt(index);

            /* let's do wrapping */
            currentW += child.getMeasuredWidth() + defaultPadding;
            // The first child sets the height of the first row.
            if (currentH == 0) {
            	currentH = child.getMeasuredHeight() + defaultPadding;
            }
            // This wrap test must match onLayout's, or the measured rows and the laid-out rows
            // differ.
            if (currentW > width) {
            	currentW = child.getMeasuredWidth() + defaultPadding;
                currentH += child.getMeasuredHeight() + defaultPadding;
            }
        }

        /* Measures the view set layout of all children */
        setMeasuredDimension(
        		getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec),
        		currentH);
    }
}
