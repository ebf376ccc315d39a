/*
 * Supplies the three main pages of a ViewPager, creating a new fragment for each index and titling
 * it from titles at the same index. getCount follows the titles array, so adding a page needs both
 * a title and a case in getItem.
 */
package cn.zaltador.main.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.zaltador.main.ui.base.MainFragment;
import cn.zaltador.main.ui.main.NearbyFragment_;
import cn.zaltador.main.ui.main.SearchFragment_;
import cn.zaltador.main.ui.main.TransferFragment_;

public class MainFragmentVPAdapter extends FragmentPagerAdapter {

    /**
     * The order must match the cases in getItem: index 0 is the search page, 1 the transfer page
     * and 2 the nearby page.
     */
    private String[] titles = new String[]{"搜索", "换乘", "附近"};

    public MainFragmentVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position with no case returns null.
        MainFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new SearchFragment_();
                break;
            case 1:
                fragment = new TransferFragment_();
                break;
            case 2:
                fragment = new NearbyFragment_();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
