/*
 * Hosts a two-tab city picker: tab 0 is a searchable city list and tab 1 manages downloaded
 * cities, both fragments built in onCreate with this activity as their state and city-change
 * listener. The list fragment hands back its city list and ListView through callbacks, and the
 * activity keeps them so query text can be searched against that list or the list can be reset.
 * Download states move between the tabs: a download or update request adds the city to tab 1 and
 * switches to it, while a finished download refreshes tab 0 and starts a download task. The
 * options menu reads "eCity"/"cCity" extras to preselect a city, otherwise it asks tab 1 to load
 * its cities.
 */
package cn.zaltador.main.ui.city;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import adapter.TabPagerAdapter;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.city.model.AdapterStateCallBack;
import cn.zaltador.main.ui.city.model.CityInfo;
import cn.zaltador.main.widget.SlidingTabLayout;

import task.CityDownloadTask;
import tab.TabInfo;
import search.CitySearcher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_bus_city)
public class NewBusCityActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CityChangeListener, AdapterStateCallBack, CitySearcher.CitySearchCallback {
    @ViewById(R.id.viewPager_transfer) ViewPager vpTransfer;
    @ViewById SlidingTabLayout slidingTabLayout_main;

    /**
     * Created in onCreate with this activity as its callback; searchCity hands it the stored city
     * list and a result callback for each non-empty query.
     */
    private CitySearcher newBusCity;
    CityListFragment newBusCityFragment;
    private DownloadCityFragment newBusDownLoadCityFragment;

    private MenuItem searchView;
    private MenuItem delete;

    /**
     * Set only through onCityListUpdated, so it stays null until a fragment reports a list, and is
     * passed to the searcher as it stands.
     */
    private List<CityInfo> busCityInfoList;
    /**
     * Set only through onListViewReady; while it is null, an empty query neither clears the filter
     * nor resets the list.
     */
    private ListView listView;
    final private boolean DEBUG = true;
    final private String TAG = NewBusCityActivity.class.getSimpleName();

    public List<CityInfo> getBusCityInfoList() {
        return busCityInfoList;
    }

    public void setBusCityInfoList(List<CityInfo> busCityInfoList) {
        this.busCityInfoList = busCityInfoList;
    }

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments must exist before initViews builds the tabs from them, and each gets this
        // activity as callback so their events come back through onStateChanged and the
        // city-change methods.
        newBusCity = new CitySearcher(this);
        newBusDownLoadCityFragment = DownloadCityFragment.newInstance();
        newBusCityFragment = CityListFragment.newInstance();
        newBusDownLoadCityFragment.setAdapterStateCallBack(this);
        newBusDownLoadCityFragment.setCityChangeListener(this);
        newBusCityFragment.setAdapterStateCallBack(this);
        newBusCityFragment.setCityChangeListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("选择城市");
        // The tab order set in buildTabs fixes the page indexes used by setCurrentItem(1) and
        // onPageSelected.
        List<TabInfo> tabInfos = buildTabs(newBusDownLoadCityFragment, newBusCityFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabInfos);
        vpTransfer.setAdapter(adapter);
        vpTransfer.setOnPageChangeListener(this);
        slidingTabLayout_main.setViewPager(vpTransfer, getResources().getDisplayMetrics().widthPixels, null);
        slidingTabLayout_main.setOnPageChangeListener(this);
    }

    private List<TabInfo> buildTabs(DownloadCityFragment newBusDownLoadCityFragment, CityListFragment newBusCityFragment) {
        final List<TabInfo> tabInfos = new ArrayList<>();
        // Index 0 is the city list and index 1 the download manager, although the parameters are
        // passed in the opposite order.
        tabInfos.add(new TabInfo("选择城市", newBusCityFragment));
        tabInfos.add(new TabInfo("下载管理", newBusDownLoadCityFragment));
        return tabInfos;
    }

    @Override
    public void onCitiesLoaded(LinkedHashMap<String, CityInfo> cities) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are handed to the download fragment, which started the requests.
        newBusDownLoadCityFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStateChanged(CityInfo cityInfo, AdapterState state) {
        // Routes each adapter state to the progress UI or the other tab, so both tabs stay in step
        // for the same city.
        switch (state) {
            // START shows progress and a "requesting download" tip; showProgress is posted to the
            // main thread, so it may run after the tip.
            case START:
                showProgress();
                showTip("正在请求下载");
                break;
            case DOWNLOADING:
                hideProgress();
                break;
            // A finished download first refreshes the city in tab 0, then runs a CityDownloadTask
            // on the city's download URL with its own progress hidden, reporting through a
            // DownloadCallback bound to this activity and city.
            case DOWNLOADED:
                hideProgress();
                newBusCityFragment.updateCity(cityInfo);
                final CityDownloadTask downloadTask = new CityDownloadTask(this, cityInfo.getDownloadUrl());
                downloadTask.setShowProgress(false);
                downloadTask.setDownloadCallback(new DownloadCallback(this, cityInfo));
                downloadTask.execute();
                break;
            // DOWNLOAD falls through to UPDATE: both add the city to tab 1 and switch the pager to
            // it.
            case DOWNLOAD:
            case UPDATE:
                newBusDownLoadCityFragment.addCity(cityInfo);
                vpTransfer.setCurrentItem(1);
                break;
            // A deletion only refreshes that city's entry in tab 0.
            case DELETE:
                newBusCityFragment.updateCity(cityInfo);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bus_city, menu);
        searchView = setupSearchView(menu);
        // The delete action starts hidden; onPageSelected shows it only on tab 1 while cities are
        // selected.
        delete = menu.findItem(R.id.action_delete);
        delete.setVisible(false);
        // Both extras are needed to preselect a city: with only "cCity" set, the else branch loads
        // the saved cities instead.
        String eCity = getIntent().getStringExtra("eCity");
        String cCity = getIntent().getStringExtra("cCity");
        if (eCity != null && cCity != null) {
            CityInfo cityInfo = new CityInfo();
            cityInfo.setChineseName(cCity);
            cityInfo.setEnglishName(eCity);
            newBusDownLoadCityFragment.addCity(cityInfo);
            vpTransfer.setCurrentItem(1);
        }  else {
            newBusDownLoadCityFragment.loadCities();
        }

        return true;
    }
    /**
     * Configures the search action view and returns its menu item, which the activity later hides,
     * collapses and uses for keyboard handling.
     */
    private MenuItem setupSearchView(Menu menu) {
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        // Finds the platform search icon by resource name so it can be given the app's white
        // search drawable.
        final ImageView icon = (ImageView)searchView.findViewById(searchView
                .getContext().getResources()
                .getIdentifier("android:id/search_mag_icon", null, null));
        icon.setImageResource(R.drawable.ic_menu_white_search);
        final SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(Html.fromHtml("<font color ='#ffffff'>请输入城市名,拼音</font>"));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // An empty submit is ignored; returning false leaves the SearchView's default
                // submit handling in place.
                if (!TextUtils.isEmpty(s)) {
                    hideKeyboard(searchItem);
                    searchCity(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Searches on every text change, so clearing the field resets the list through
                // searchCity's empty branch.
                searchCity(s);
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                showKeyboard(item);
                // Returning true lets the item expand.
                return true;
            }


            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Reset the list when the menu item is collapsed
                searchCity("");
                // After the list is reset, the keyboard is hidden and the view returns to its icon
                // state.
                hideKeyboard(item);
                searchView.setIconified(true);
                return true;
            }
        });
        return searchItem;
    }
    private void showKeyboard(final MenuItem searchItem) {
        final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchItem.getActionView(), InputMethodManager.SHOW_FORCED);
        // Forces the keyboard up for the action view, in addition to the showSoftInput request
        // above.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    /**
     * Hides the keyboard.
     */
    private void hideKeyboard(final MenuItem searchItem) {
        // Returns without acting when there is no input service or no focused view; otherwise
        // hides the keyboard and clears focus from the search view.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = getCurrentFocus();
        if (focus == null) {
            return;
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        searchItem.getActionView().clearFocus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items still reach super, whose return value is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_delete:
                toggleDeleteMode(item);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The title text is the mode flag: "删除" means not in delete mode, so the tab enters it and the
     * title becomes "完成"; any other title exits, restores the remove icon and title, and refreshes
     * the list.
     */
    private void toggleDeleteMode(MenuItem item) {
        if ("删除".equals(item.getTitle())) {
            newBusDownLoadCityFragment.enterDeleteMode();
            item.setIcon(getResources().getDrawable(R.drawable.ic_menu_done));
            item.setTitle("完成");
        } else {
            newBusDownLoadCityFragment.exitDeleteMode();
            item.setIcon(getResources().getDrawable(R.drawable.ic_remove));
            item.setTitle("删除");
            newBusDownLoadCityFragment.refreshList();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Relies on the menu fields set in onCreateOptionsMenu.
        hideKeyboard(searchView);
        switch (position) {
            // Leaving tab 1 hides delete and shows search; if the title is still "完成",
            // toggleDeleteMode exits again, resets the icon and title and refreshes the list.
            case 0:
                delete.setVisible(false);
                searchView.setVisible(true);
                //退出第二个tab时确保退出删除状态
                newBusDownLoadCityFragment.exitDeleteMode();
                if (!"删除".equals(delete.getTitle())) {
                    toggleDeleteMode(delete);
                }
                break;
            case 1:
                // Delete shows only when tab 1 has selected cities, e.g. zero selected keeps it
                // hidden.
                if (newBusDownLoadCityFragment.getSelectedCities().size() != 0) {
                    delete.setVisible(true);
                } else {
                    delete.setVisible(false);
                }
                // Collapsing the search item also fires onMenuItemActionCollapse, which resets the
                // list and hides the keyboard.
                searchView.setVisible(false);
                searchView.collapseActionView();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCityListUpdated(List<CityInfo> cities) {
        setBusCityInfoList(cities);
    }

    @Override
    public void onListViewReady(ListView listView) {
        setListView(listView);
    }

    /**
     * An empty or null query clears the text filter and restores the full list; any other text
     * searches the stored list, with results sent to a SearchResultCallback.
     */
    private void searchCity(String query) {
        if (TextUtils.isEmpty(query)) {
            if (getListView() != null) {
                getListView().clearTextFilter();
                newBusCityFragment.resetList();
            }
        } else {
            newBusCity.search(query, getBusCityInfoList(), new SearchResultCallback(this));
        }
    }
}
