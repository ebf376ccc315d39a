/* Stand-in for QuickSideBar (com.bigkoo:quicksidebar), which no registry serves: the bubble that shows
 * the letter being touched, at the height it is touched. Only the members that the app calls. */
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QuickSideBarTipsView extends FrameLayout {
    private final TextView tip;

    public QuickSideBarTipsView(Context context) { this(context, null); }
    public QuickSideBarTipsView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextSize(24);
        tip.setBackgroundColor(0xCC1565C0);
        tip.setTextColor(0xFFFFFFFF);
        int s = (int) (56 * context.getResources().getDisplayMetrics().density);
        addView(tip, new LayoutParams(s, s, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setText(String text, int position, float y) {
        tip.setText(text);
        tip.setTranslationY(Math.max(0, y));
    }
}
