/*
 * Builds one TextView tab per page of a ViewPager's adapter in a horizontal row, and colours the
 * current page's tab with the accent colour and the others grey. setViewPager must be called after
 * the pager has its adapter. It rebuilds every tab, makes this view the pager's page-change
 * listener and colours the tabs for the current page. From then on, page events are passed on to
 * whatever listener setOnPageChangeListener holds, which may be set before or after.
 */
package cn.zaltador.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分页的标签条：每页一个标签（页标题），点标签翻到该页，当前页的标签用强调色
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Accent colour for the selected tab; setViewPager replaces it with colors[0] when that array
     * is non-empty.
     */
    private int selectedColor = 0xFF34BAF2;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 标签平分 width 的宽度；colors 的第一个为当前标签的颜色（null 为默认蓝色）
     */
    @SuppressWarnings("deprecation")
    public void setViewPager(ViewPager viewPager, int width, int[] colors) {
        this.viewPager = viewPager;
        if (colors != null && colors.length > 0) selectedColor = colors[0];
        removeAllViews();
        // A pager without an adapter gives a count of 0, so the loop adds no tabs and the row
        // stays empty.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // Each tab gets an equal share by integer division: width 1080 over 3 pages gives 360
            // each, and any remainder is left unused.
            addView(tab, new LayoutParams(count > 0 ? width / count : width, LayoutParams.WRAP_CONTENT));
        }
        // 取代分页原有的监听，页面变化经本控件转给 setOnPageChangeListener 的监听
        viewPager.setOnPageChangeListener(this);
        // Colours the tabs right away, because the pager fires no selection event for the page it
        // is already on; this call also passes that position to the listener.
        onPageSelected(viewPager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Casts every child to TextView, which holds as long as setViewPager is the only code that
        // adds children.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? selectedColor : Color.GRAY);
        }
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
