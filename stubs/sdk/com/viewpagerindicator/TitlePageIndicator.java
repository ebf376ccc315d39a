/* Stand-in for ViewPagerIndicator (com.viewpagerindicator, served only as an apklib, a source archive
 * that Maven cannot build into this app): an indicator that follows a ViewPager. Only what the app calls. */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

/** The current page's title; a tap moves to the next page. */
public class TitlePageIndicator extends TextView {
    private ViewPager pager;

    public TitlePageIndicator(Context context) { this(context, null); }
    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager vp) {
        pager = vp;
        show(vp.getCurrentItem());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { show(position); }
        });
        setOnClickListener(v -> {
            if (pager.getAdapter() != null && pager.getCurrentItem() + 1 < pager.getAdapter().getCount()) pager.setCurrentItem(pager.getCurrentItem() + 1);
        });
    }

    private void show(int position) {
        CharSequence title = pager.getAdapter() == null ? null : pager.getAdapter().getPageTitle(position);
        setText(title);
    }
}
