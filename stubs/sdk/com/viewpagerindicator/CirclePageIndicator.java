/* Stand-in for ViewPagerIndicator (com.viewpagerindicator, served only as an apklib, a source archive
 * that Maven cannot build into this app): an indicator that follows a ViewPager. Only what the app calls. */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.support.v4.view.ViewPager;

/** A dot for each page, the current one filled. */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int current;

    public CirclePageIndicator(Context context) { this(context, null); }
    public CirclePageIndicator(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setViewPager(ViewPager vp) {
        pager = vp;
        current = vp.getCurrentItem();
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { current = position; invalidate(); }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        float r = 4 * getResources().getDisplayMetrics().density;
        float start = getWidth() / 2f - (count - 1) * r * 2;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == current ? 0xFF2E8FFF : 0xFF9E9E9E);
            canvas.drawCircle(start + i * r * 4, getHeight() / 2f, r, paint);
        }
    }
}
