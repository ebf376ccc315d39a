/*
 * Shows one round white dot per ViewPager page in a centred row. The dot of the selected page is
 * fully opaque and the others are faded. setViewPager builds the dots from the adapter's count at
 * the moment of the call and registers a page listener that updates the opacity. Later changes to
 * the adapter's count do not add or remove dots.
 */
package cn.zaltador.main.common.widget.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * ViewPager 的圆点指示器：每页一个点，当前页的点不透明
 */
public class CircleIndicator extends LinearLayout {
    private ViewPager viewPager;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        removeAllViews();
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // The dot size is 6 dp converted to pixels. At density 2.0 that is 12 px, with 6 px of
        // margin on each side, so neighbouring dots sit 12 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(0xffffffff);
            dot.setBackground(d);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position with no matching dot, as when there is no adapter, leaves every dot
            // faded.
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
