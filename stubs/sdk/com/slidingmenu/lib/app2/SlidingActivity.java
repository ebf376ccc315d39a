/* Stand-in for the app's renamed copy of SlidingMenu's activity (com.slidingmenu.lib.app2), which no
 * registry serves: an activity group whose content sits in a SlidingMenu above the menu set with
 * setBehindContentView. */
package com.slidingmenu.lib.app2;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.View;
import com.slidingmenu.lib2.SlidingMenu;

@SuppressWarnings("deprecation")
public class SlidingActivity extends ActivityGroup {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    @Override
    public void setContentView(View v) { slidingMenu.setAbove(v); }

    public void setBehindContentView(View v) { slidingMenu.setBehind(v); }

    public SlidingMenu getSlidingMenu() { return slidingMenu; }

    /** Shows the menu. */
    public void showMenu() { slidingMenu.showMenu(); }
}
