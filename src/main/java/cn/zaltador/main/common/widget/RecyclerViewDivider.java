/*
 * Draws a fixed-thickness line after each item of a RecyclerView. getItemOffsets reserves size
 * pixels after every item, the last one included: below it in a vertical list, to its right
 * otherwise. onDraw fills that gap with the paint's colour. Both methods compare orientation with
 * LinearLayoutManager.VERTICAL, so any other value is handled as horizontal.
 */
package cn.zaltador.main.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：纵向列表画在条目下方，横向列表画在条目右侧
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerViewDivider(Context context, int orientation) {
        // Without an explicit size the line is one pixel thick.
        this(context, orientation, 1, 0x1f000000);
    }

    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line spans the list's width minus its side padding, starting at the child's
                // bottom. For a child ending at y=120 with size 1, the rectangle covers y 120 to
                // 121.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                // In a horizontal list the line starts at the child's right edge and spans the
                // height minus the top and bottom padding.
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
