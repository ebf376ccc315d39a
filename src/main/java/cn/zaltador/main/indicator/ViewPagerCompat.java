/*
 * A ViewPager whose swipe and arrow-key paging is blocked while locked is true, whose arrow keys
 * page only for left and right focus, and whose touch handling returns false instead of throwing
 * when the base pager fails.
 */
package cn.zaltador.main.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerCompat extends ViewPager {

    private boolean locked = false;

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean arrowScroll(int direction) {
        if (!locked && (direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
            return super.arrowScroll(direction);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return locked ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        try {
            handled = super.onTouchEvent(event);
        } catch (Exception e) {
        }

        return handled;
    }
}
