/* Stand-in for MaterialMenu (com.balysv.materialmenu), which no registry serves: the toolbar icon
 * drawn plainly as a burger, an arrow, an X or a check, in the given colour and stroke. */
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {
    public enum IconState { BURGER, ARROW, X, CHECK }

    public enum Stroke {
        REGULAR(3), THIN(2), EXTRA_THIN(1);
        final int dp;
        Stroke(int dp) { this.dp = dp; }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private IconState state = IconState.BURGER;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float d = context.getResources().getDisplayMetrics().density;
        size = (int) (24 * d);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke.dp * d);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public IconState getIconState() { return state; }

    public void setIconState(IconState s) { state = s; invalidateSelf(); }

    /** The icon turns to the state; the plain drawing shows the end of the turn. */
    public void animateIconState(IconState s) { setIconState(s); }

    @Override public int getIntrinsicWidth() { return size; }
    @Override public int getIntrinsicHeight() { return size; }

    @Override
    public void draw(Canvas c) {
        float w = getBounds().width(), h = getBounds().height();
        float l = getBounds().left + w * 0.2f, r = getBounds().left + w * 0.8f, cy = getBounds().top + h / 2, dy = h * 0.2f;
        // Only the four end shapes are drawn, with the default case drawing the burger. The
        // library also draws the in-between frames of a turn; here a change of state jumps
        // straight to its end shape.
        switch (state) {
            case ARROW:
                c.drawLine(l, cy, r, cy, paint);
                c.drawLine(l, cy, l + dy, cy - dy, paint);
                c.drawLine(l, cy, l + dy, cy + dy, paint);
                break;
            case X:
                c.drawLine(l, cy - dy * 1.5f, r, cy + dy * 1.5f, paint);
                c.drawLine(l, cy + dy * 1.5f, r, cy - dy * 1.5f, paint);
                break;
            case CHECK:
                c.drawLine(l, cy, l + (r - l) / 3, cy + dy, paint);
                c.drawLine(l + (r - l) / 3, cy + dy, r, cy - dy * 1.5f, paint);
                break;
            default:
                c.drawLine(l, cy - dy, r, cy - dy, paint);
                c.drawLine(l, cy, r, cy, paint);
                c.drawLine(l, cy + dy, r, cy + dy, paint);
        }
    }

    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
