/* Stand-in for the app's renamed copy of SlidingMenu (com.slidingmenu.lib2), which no registry serves:
 * a frame with a menu behind and the content above, which slides aside to show the menu. */
package com.slidingmenu.lib2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    private View behind;
    private View above;
    private int behindOffset;
    private float fade;
    private int touchMode;
    private boolean showing;

    public SlidingMenu(Context context) { super(context); }

    public void setBehind(View v) {
        if (behind != null) removeView(behind);
        behind = v;
        if (v != null) addView(v, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAbove(View v) {
        if (above != null) removeView(above);
        above = v;
        if (v != null) addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        place();
    }

    /** The width of the content still in view when the menu shows, in pixels. */
    public void setBehindOffset(int offset) { behindOffset = offset; place(); }

    /** How much the menu fades while it slides. */
    public void setFadeDegree(float fadeDegree) { fade = fadeDegree; }

    /** Where a swipe may open the menu. */
    public void setTouchModeAbove(int mode) { touchMode = mode; }

    /** Whether the menu shows. */
    public boolean isMenuShowing() { return showing; }

    public void showMenu() { showing = true; place(); }

    public void showContent() { showing = false; place(); }

    private void place() {
        if (above == null) return;
        int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        above.setTranslationX(showing ? w - behindOffset : 0);
        if (behind != null) behind.setAlpha(showing ? 1f : 1f - fade);
    }
}
