/*
 * Hosts the metro query page and the metro map page in one container, switched by two text tabs. A
 * tap recolors the tabs (blue for the selected one), swaps the fragment through setCurFragment,
 * then passes the click to the registered listener. Fragments are tagged with their index as a
 * string. curFragment records which index is showing, so repeated taps on the same tab do nothing.
 * Construction only colors the query tab; no fragment appears until setCurFragment is first
 * called.
 */
package cn.zaltador.main.view;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.indicator.TitleIndicator;
import cn.zaltador.main.indicator.ViewPagerCompat;
import cn.zaltador.main.ui.MetroFragment;
import cn.zaltador.main.ui.metro.MetroMapFragment;
import cn.zaltador.main.ui.metro.MetroQueryFragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class MetroMainFragmentView extends AbstractCustomView implements View.OnClickListener {

    @ViewInject
    private TextView metro_query;

    @ViewInject
    private TextView metro_map;

    private FragmentManager mFragmentManager;

    private TitleIndicator mTitleIndicator;

    private ViewPagerCompat mViewPagerCompat;

    /**
     * 当前fragment索引
     */
    private int curFragment = -1;
    private FragmentTransaction mFragmentTransaction;

    private OnMetroMainFragmentViewClickListener mOnMetroMainFragmentViewClickListener;

    public MetroMainFragmentView(SherlockFragmentActivity context) {
        super(context);
        // Relies on metro_query and metro_map already being bound when the super constructor
        // returns.
        setOnClickListener();
    }

    private void setOnClickListener() {
        setDefaultClick(true);
        metro_query.setOnClickListener(this);
        metro_map.setOnClickListener(this);
    }

    private void setDefaultClick(boolean b) {
        if (b) {
            metro_query.setTextColor(Color.BLUE);
            metro_map.setTextColor(Color.BLACK);
        } else {
            metro_map.setTextColor(Color.BLUE);
            metro_query.setTextColor(Color.BLACK);
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar("地铁");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.metro_query:
            setDefaultClick(true);
            setCurFragment(OnMetroMainFragmentViewClickListener.METROQUERY_FRAGMENT);
            break;
        case R.id.metro_map:
            setDefaultClick(false);
            setCurFragment(OnMetroMainFragmentViewClickListener.METROMAP_FRAGMENT);
            break;
        default:
            break;
        }
        // The listener is called for every click after the switch, so it must be set before either
        // tab can be tapped.
        mOnMetroMainFragmentViewClickListener.onClick(v);
    }

    public void setCurFragment(int position) {
        // Selecting the index already shown leaves the fragments and the back stack unchanged.
        if (curFragment != position) {
            Fragment mFragment = getFragment(position);
            mFragmentTransaction = mContext.getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // On the first call there is no earlier fragment to detach, so only the replace
            // happens.
            if (curFragment == -1) {
                mFragmentTransaction.replace(R.id.contexts, mFragment, String.valueOf(position)).attach(mFragment)
                        .addToBackStack(null).commitAllowingStateLoss();
            } else {
                // Finds the showing fragment by its tag. Going from query to map, for example,
                // finds tag "1" and detaches it before tag "0" replaces it.
                Fragment shown = mContext.getSupportFragmentManager().findFragmentByTag(String.valueOf(curFragment));
                if (shown != null) {
                    mFragmentTransaction.detach(shown);
                }
                // Each switch is put on the back stack, so Back returns to the previous tab's
                // fragment. commitAllowingStateLoss still commits after state has been saved, at
                // the cost of that transaction not being restored.
                mFragmentTransaction.replace(R.id.contexts, mFragment, String.valueOf(position)).attach(mFragment)
                        .addToBackStack(null).commitAllowingStateLoss();
            }
            curFragment = position;
        }
    }

    /**
     * Builds a new fragment on every switch; it does not reuse the detached one. Any other
     * position leaves the result null.
     */
    private Fragment getFragment(int position) {
        Fragment mFragment = null;
        switch (position) {
        case OnMetroMainFragmentViewClickListener.METROQUERY_FRAGMENT:
            mFragment = (MetroFragment) MetroQueryFragment.newInstance();
            break;
        case OnMetroMainFragmentViewClickListener.METROMAP_FRAGMENT:
            mFragment = (MetroFragment) MetroMapFragment.newInstance();
            break;
        }
        return mFragment;
    }

    public void setmOnMetroMainFragmentViewClickListener(
            OnMetroMainFragmentViewClickListener mOnMetroMainFragmentViewClickListener) {
        this.mOnMetroMainFragmentViewClickListener = mOnMetroMainFragmentViewClickListener;
    }

    public interface OnMetroMainFragmentViewClickListener {
        /**
         * These values double as the fragment tags "0" and "1".
         */
        public final static int METROMAP_FRAGMENT = 0;
        public final static int METROQUERY_FRAGMENT = 1;

        public void onClick(View v);
    }

}
