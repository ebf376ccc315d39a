/* Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview), which no registry serves: a row
 * of dots, the selected one filled. Only the members that the app calls. */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws count dots of 4 dp radius, centres 16 dp apart and centred in the view, the selected one
 * filled in blue and the rest outlined in grey, with no animation.
 */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = 3;
    private int selected;

    public PageIndicatorView(Context context) { this(context, null); }
    public PageIndicatorView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setCount(int c) { count = Math.max(0, c); requestLayout(); invalidate(); }
    public int getCount() { return count; }
    public void setSelection(int i) { setSelected(i); }
    public int getSelection() { return selected; }

    public void setSelected(int i) {
        selected = Math.max(0, Math.min(count - 1, i));
        invalidate();
    }

    private float radius() { return 4 * getResources().getDisplayMetrics().density; }

    @Override
    protected void onMeasure(int w, int h) {
        float r = radius();
        setMeasuredDimension(resolveSize((int) (count * r * 4), w), resolveSize((int) (r * 3), h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float start = getWidth() / 2f - (count - 1) * r * 2;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == selected ? 0xFF2E8FFF : 0xFF9E9E9E);
            canvas.drawCircle(start + i * r * 4, getHeight() / 2f, r, paint);
        }
    }
}
