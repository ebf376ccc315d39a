/* Stand-in for ActionBarSherlock 4.4.0's Watson (in its AAR, built against support-v4 r18): the activity
 * base that hands the options menu to the activity and to its fragments. The served one reads support-v4
 * internals (mFragments.mAdded) that support 28 no longer has; this one asks the fragment manager. */
package android.support.v4.app;

import android.view.View;
import com.actionbarsherlock.ActionBarSherlock.OnCreatePanelMenuListener;
import com.actionbarsherlock.ActionBarSherlock.OnMenuItemSelectedListener;
import com.actionbarsherlock.ActionBarSherlock.OnPreparePanelListener;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import java.util.ArrayList;
import java.util.List;

public abstract class Watson extends FragmentActivity
        implements OnCreatePanelMenuListener, OnPreparePanelListener, OnMenuItemSelectedListener {
    /** The fragments whose menus were created last time, told when theirs is gone. */
    private List<Fragment> created = new ArrayList<>();

    public interface OnCreateOptionsMenuListener { void onCreateOptionsMenu(Menu menu, MenuInflater inflater); }
    public interface OnPrepareOptionsMenuListener { void onPrepareOptionsMenu(Menu menu); }
    public interface OnOptionsItemSelectedListener { boolean onOptionsItemSelected(MenuItem item); }

    /** The added fragments that show a menu now. */
    private List<Fragment> withMenu() {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : getSupportFragmentManager().getFragments())
            if (f != null && !f.isHidden() && f.hasOptionsMenu() && f.isMenuVisible()) out.add(f);
        return out;
    }

    @Override public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (featureId != android.view.Window.FEATURE_OPTIONS_PANEL) return false;
        boolean show = onCreateOptionsMenu(menu);
        List<Fragment> now = new ArrayList<>();
        for (Fragment f : withMenu())
            if (f instanceof OnCreateOptionsMenuListener) {
                ((OnCreateOptionsMenuListener) f).onCreateOptionsMenu(menu, getSupportMenuInflater());
                now.add(f);
                show = true;
            }
        for (Fragment f : created) if (!now.contains(f)) f.onDestroyOptionsMenu();
        created = now;
        return show;
    }

    @Override public boolean onPreparePanel(int featureId, View view, Menu menu) {
        if (featureId != android.view.Window.FEATURE_OPTIONS_PANEL) return false;
        boolean show = onPrepareOptionsMenu(menu);
        for (Fragment f : withMenu())
            if (f instanceof OnPrepareOptionsMenuListener) {
                ((OnPrepareOptionsMenuListener) f).onPrepareOptionsMenu(menu);
                show = true;
            }
        return show && menu.hasVisibleItems();
    }

    @Override public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (featureId != android.view.Window.FEATURE_OPTIONS_PANEL) return false;
        if (onOptionsItemSelected(item)) return true;
        for (Fragment f : withMenu())
            if (f instanceof OnOptionsItemSelectedListener && ((OnOptionsItemSelectedListener) f).onOptionsItemSelected(item))
                return true;
        return false;
    }

    public abstract boolean onCreateOptionsMenu(Menu menu);
    public abstract boolean onPrepareOptionsMenu(Menu menu);
    public abstract boolean onOptionsItemSelected(MenuItem item);
    public abstract MenuInflater getSupportMenuInflater();
}
