/*
 * Hosts two tabs in a ViewPager under a sliding tab strip: a download manager at index 0 and an
 * offline city list at index 1. When the city list reports a chosen record through its listener,
 * the activity switches to the first tab and hands the record to the download list.
 * onAttachFragment keeps the fragment fields pointing at the attached instances. The views are
 * built in initViews once they are bound.
 */
package cn.zaltador.main.ui.city;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import adapter.TabPagerAdapter;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.widget.SlidingTabLayout;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tab.TabInfo;

@EActivity(R.layout.activity_baidu_offline_city)
public class BaiduOfflineCityActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OfflineCityFragment.Listener {

    /**
     * Tab at index 0; receives the records picked in the city list.
     */
    private FavouriteView baiduOfflineDownloadedCityFragment; // 已下载的离线地图信息列表
    private OfflineCityFragment baiduOfflineCityFragment;


    @ViewById(R.id.viewPager_transfer)
    ViewPager vpTransfer;

    @ViewById
    SlidingTabLayout slidingTabLayout_main;

    /**
     * The fragments are created with the activity, before onCreate. After a recreation
     * onAttachFragment swaps in the restored instances, so buildTabs hands the pager the ones it shows.
     */
    public BaiduOfflineCityActivity() {
        baiduOfflineDownloadedCityFragment = new FavouriteView();
        baiduOfflineDownloadedCityFragment = FavouriteView.newInstance();
        baiduOfflineCityFragment = new OfflineCityFragment();
        baiduOfflineCityFragment = OfflineCityFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof FavouriteView) {
            baiduOfflineDownloadedCityFragment = (FavouriteView) fragment;
        } else if (fragment instanceof OfflineCityFragment) {
            baiduOfflineCityFragment = (OfflineCityFragment) fragment;
            baiduOfflineCityFragment.setListener(this);
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("离线地图下载");

        // The adapter is built from the fields' current values, so these must already reflect any
        // attached fragments.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), buildTabs());
        vpTransfer.setAdapter(adapter);
        vpTransfer.setOnPageChangeListener(this);
        // Passes the display width in pixels and a null third argument to the tab strip. Both the
        // pager and the strip report page changes to this activity.
        slidingTabLayout_main.setViewPager(vpTransfer, getResources().getDisplayMetrics().widthPixels, null);
        slidingTabLayout_main.setOnPageChangeListener(this);
    }


    private List<TabInfo> buildTabs() {
        List<TabInfo> tabs = new ArrayList<>();
        tabs.add(new TabInfo("下载管理", baiduOfflineDownloadedCityFragment));
        tabs.add(new TabInfo("城市列表", baiduOfflineCityFragment));
        // Also set here for a newly created city list that has not yet attached, and so has not
        // been through onAttachFragment.
        baiduOfflineCityFragment.setListener(this);
        return tabs;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Index 0 is the download tab from buildTabs, so the user sees the new download right after it
     * is added.
     */
    @Override
    public void onRecordSelected(MKOLSearchRecord record) {
        vpTransfer.setCurrentItem(0);
        baiduOfflineDownloadedCityFragment.addDownload(record);
    }
}
