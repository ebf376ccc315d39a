/*
 * Runs a search screen for stations, lines and places. The activity is the view side of
 * SearchActivityP: it forwards typed text, clicks and location requests to the presenter and
 * renders what the presenter calls back with. The integer search_for extra picks the mode. Mode 0,
 * or being offline, uses searchStationAndLine and opens detail screens on a click. Modes 1, 2 and
 * 3 use searchApiAndBDPoi, show the locate and select-point bar, and hand the chosen SearchResult
 * back to the caller as the activity result. While the search box is empty the list shows history
 * instead, and a location fix is offered only when it falls in the current city.
 */
package cn.zaltador.main.ui.search;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.common.adapter.SearchResultAdapter;
import cn.zaltador.main.common.widget.RecyclerViewDivider;
import cn.zaltador.main.common.widget.SearchBox;
import cn.zaltador.main.model.BDLocationModel;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.zaltador.main.ui.detail.LineDetailActivity_;
import cn.zaltador.main.ui.detail.StationDetailActivity_;
import cn.zaltador.main.ui.main.MainActivity_;
import cn.zaltador.main.ui.map.SelectPointActivity_;
import cn.galrera.android.project.base.common.UnitUtil;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@EActivity(R.layout.activity_search)
@RuntimePermissions
public class SearchActivity extends MyBaseActivity
        implements SearchActivityV,
        ObservableScrollViewCallbacks,
        SearchBox.SearchBoxListener, ItemClickRecyclerViewAdapter.RecyclerOnItemClickListener {

    /**
     * Request codes with the same numbers as the search_for modes 1, 2 and 3 that this class
     * branches on; nothing here reads them.
     */
    public static final int REQUEST_CODE_SEARCH_START_STATION = 1;
    public static final int REQUEST_CODE_SEARCH_END_STATION = 2;
    public static final int REQUEST_CODE_SEARCH_CUSTOM_PLAN = 3;

    @ViewById
    CoordinatorLayout coordinatorLayout;
    @ViewById
    Toolbar toolbar;
    @ViewById
    ProgressBar pbLoading;
    @ViewById
    AppBarLayout appBarLayout;
    @ViewById
    ViewGroup layoutList;
    @ViewById
    ViewGroup layoutLocateAndMap;
    @ViewById
    TextView tvMyLocation;
    @ViewById
    TextView tvSelectPoint;
    @ViewById
    AppCompatTextView tvSearchResultTitle;
    @ViewById
    AppCompatTextView tvCleanHistory;
    @ViewById
    TextView tv_NeedMoreKeywords;

    @ViewById
    ObservableRecyclerView rv;

    /**
     * Shared by search results and history, so each callback that fills it first decides which of
     * the two the list is showing.
     */
    private SearchResultAdapter adapter;

    /**
     * Created in onCreate and holds the search mode and last result; every other method reads the
     * mode through it.
     */
    private SearchActivityP presenter;

    /**
     * Created in initToolbar, so init must call initToolbar before initSearchBox, which writes
     * into it.
     */
    private SearchBox searchBox;
    /**
     * Stays null until the first in-city location fix; onSearchSuccess checks for null before
     * dismissing it.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // search_for falls back to 0 when the extra is absent, which selects the search-only mode.
        // last_search_result may be null, and initSearchBox then shows a hint instead of text.
        presenter = new SearchActivityP(activity, this);
        presenter.setSearchFor(getIntent().getIntExtra("search_for", 0));
        presenter.setLastSearchResult((SearchResult) getIntent().getSerializableExtra("last_search_result"));
    }

    @Override
    protected void onPause() {
        // Stops location updates while the screen is not in the foreground, so no fix arrives in
        // the background.
        presenter.stopLocate();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For this request code, location is requested again with BOTH, calling
            // requestLocation directly rather than through the permissions dispatcher.
            case 3249:
                requestLocation(BDLocationModel.RequestLocationType.BOTH);
                break;
        }
    }

    @Override
    protected void init() {
        initToolbar();
        initDrawable();
        // The list owns no scroll offset of its own; its scroll callbacks only hide the keyboard
        // when a touch ends.
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL));
        rv.setHasFixedSize(true);
        rv.setScrollViewCallbacks(this);
        adapter = new SearchResultAdapter(activity);
        adapter.setOnItemClickListener(this);
        rv.setAdapter(adapter);
        initSearchBox();
        int searchFor = presenter.getSearchFor();
        // In search-only or offline mode the locate and map bar is useless, so the app bar is
        // hidden. Its scroll flags and the list's layout behavior are also cleared, so the list no
        // longer scrolls together with the hidden bar.
        if (searchFor == 0 || !AppPrefs.isOnline()) {
            appBarLayout.setVisibility(View.GONE);
            ((AppBarLayout.LayoutParams) layoutLocateAndMap.getLayoutParams()).setScrollFlags(0);
            ((CoordinatorLayout.LayoutParams) layoutList.getLayoutParams()).setBehavior(null);
        } else {
            // The expand is posted 500 ms later, once layout has settled, so the bar animates open
            // instead of starting collapsed.
            appBarLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    appBarLayout.setExpanded(true, true);
                }
            }, 500);
        }
        // The history load is started at once; onGetSearchHistory applies it only if the box is
        // still empty.
        presenter.getHistory();

        // Only the result-returning modes need a location fix, so mode 0 never asks for the
        // permission.
        if (searchFor != 0) {
            SearchActivityPermissionsDispatcher.requestLocationWithCheck(this, BDLocationModel.RequestLocationType.BOTH);
        }
    }

    /**
     * Prefills the search box from the previous choice, or sets a hint for the current mode when
     * there was none.
     */
    private void initSearchBox() {
        SearchResult lastRest = presenter.getLastSearchResult();
        if (lastRest == null) {
            switch (presenter.getSearchFor()) {
                case 1:
                    searchBox.setHintText("输入搜索起点");
                    break;
                case 2:
                    searchBox.setHintText("输入搜索终点");
                    break;
                case 3:
                    searchBox.setHintText("输入站点、地点");
                    break;
            }
        } else {
            switch (lastRest.getResultType()) {
                // LOCATION falls through into BD_STATION on purpose and uses the result's name as
                // text. The exception is a result whose extra name matches the marker
                // onReceiveLocate sets, which leaves the box empty.
                case LOCATION:
                    if ("我的位置".equals(lastRest.getExtraName())) {
                        return;
                    }
                case BD_STATION:
                    searchBox.setText(lastRest.getName());
                    break;
                case STATION:
                    // Station results take their text from the nested station object rather than
                    // from getName.
                    searchBox.setText(lastRest.getStation().getZhan());
                    break;
                // Any other result type leaves the box without hint or text.
                default:
                    return;
            }
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        MaterialMenuDrawable materialMenu =
                new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The search box is attached to the toolbar after the navigation icon is set, and this
        // activity becomes its listener for onSearch and onClean.
        searchBox = new SearchBox(activity, toolbar);
        searchBox.setListener(this);
        searchBox.setPadding(0, 0, UnitUtil.dp2px(activity, 8), 0);
        searchBox.showLogoText(false);
    }

    private void initDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_locate_24);
        if (null != drawable) {
            // setCompoundDrawables uses the drawable's current bounds, so they must be set first
            // or the icon draws with zero size. mutate keeps the tint from changing other users of
            // the same resource.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable.mutate();
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, getResources().getColorStateList(R.color.sel_text_white));
            tvMyLocation.setCompoundDrawables(null, drawable, null, null);
        }
        drawable = getResources().getDrawable(R.drawable.ic_map_24);
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable.mutate();
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, getResources().getColorStateList(R.color.sel_text_white));
            tvSelectPoint.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Click({R.id.tvCleanHistory, R.id.tvSelectPoint, R.id.tvMyLocation})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvCleanHistory:
                MobclickAgent.onEvent(activity, "V14click20");
                // Confirming clears the stored history and the list, and resets the title to
                // history with zero items. The clean button is hidden because there is nothing
                // left to clear.
                showMsgDialog("是否清除所有搜索历史记录？", null, "确定", "取消", true, true, new SimpleDialogListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        super.onPositive(dialog);
                        presenter.cleanHistory();
                        adapter.clean();
                        setUpSearchResultTitleView(false);
                        tvCleanHistory.setVisibility(View.INVISIBLE);
                    }
                });
                break;

            case R.id.tvMyLocation:
                MobclickAgent.onEvent(activity, "V14click18");
                // The button always asks for ONLINE location, and the result arrives in
                // onReceiveLocate.
                presenter.requestLocation(BDLocationModel.RequestLocationType.ONLINE);
                break;

            case R.id.tvSelectPoint:
                MobclickAgent.onEvent(activity, "V14click19");
                Intent intent = new Intent(activity, SelectPointActivity_.class);
                // Maps the search mode to the picker type: mode 1 becomes 2, mode 2 becomes 3, and
                // mode 3 becomes 1. Any other mode returns without opening the picker.
                switch (presenter.getSearchFor()) {
                    case 1:
                        intent.putExtra("select_point_type", 2);
                        break;
                    case 2:
                        intent.putExtra("select_point_type", 3);
                        break;
                    case 3:
                        intent.putExtra("select_point_type", 1);
                        break;
                    default:
                        return;
                }
                // The button's enabled state carries whether the last fix was inside the current
                // city, since onReceiveLocate toggles it.
                intent.putExtra("is_location_in_city", tvMyLocation.isEnabled());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Hides the keyboard when a touch on the list ends, so scrolling the results uncovers
        // them.
        hideSoftInput();
    }


    @Override
    public void onSearch(CharSequence searchText) {
        tv_NeedMoreKeywords.setVisibility(View.GONE);
        // Clearing the text cancels any search in flight before reloading history, so a late
        // result cannot replace the history list.
        if (TextUtils.isEmpty(searchText)) {
            presenter.cancelSearch();
            adapter.clean();
            setUpSearchResultTitleView(false);
            presenter.getHistory();
        } else {
            setUpSearchResultTitleView(true);

            int searchFor = presenter.getSearchFor();
            // The same test as in init keeps the search source in step with whether the app bar
            // was shown.
            if (searchFor == 0 || !AppPrefs.isOnline()) {
                presenter.searchStationAndLine(searchText.toString());
            } else {
                presenter.searchApiAndBDPoi(searchText.toString());
            }
        }
    }

    @Override
    public void onClean() {
        adapter.clean();
        setUpSearchResultTitleView(false);
        presenter.getHistory();
    }

    private void setUpSearchResultTitleView(boolean isSearching) {
        if (isSearching) {
            // The count shows 0 until onSearchSuccess or onGetSearchHistory replaces the title
            // with the real size.
            tvSearchResultTitle.setText(String.format(Locale.getDefault(), "搜索结果 %d条", 0));
            tvCleanHistory.setVisibility(View.INVISIBLE);
        } else {
            tvSearchResultTitle.setText(String.format(Locale.getDefault(), "历史记录 %d条", 0));
            tvCleanHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSearchSuccess(List<SearchResult> searchResults) {
        if (snackbar != null) {
            // A new result list dismisses any pending location offer.
            snackbar.dismiss();
        }
        tvSearchResultTitle.setText(String.format(Locale.getDefault(), "搜索结果 %d条", searchResults.size()));
        // An empty list clears the adapter rather than passing it the empty list.
        if (searchResults.isEmpty()) {
            adapter.clean();
        } else {
            adapter.setSearchResults(searchResults);
        }
    }

    @Override
    public void showLoadingProgress(boolean isShow) {
        pbLoading.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onGetSearchHistory(List<SearchResult> historyList) {
        // History that arrives after the user has started typing is dropped, so it never
        // overwrites search results.
        if (TextUtils.isEmpty(searchBox.getSearching())) {
            tvSearchResultTitle.setText(String.format(Locale.getDefault(), "历史记录 %d条", historyList.size()));
            tvCleanHistory.setVisibility(historyList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            adapter.setSearchResults(historyList);
        }
    }

    @Override
    public void onNeedMoreKeywords(String msg) {
        // Stays visible until the next onSearch call hides it.
        tv_NeedMoreKeywords.setVisibility(View.VISIBLE);
        tv_NeedMoreKeywords.setText(msg);
    }


    @Override
    public void onItemClick(View itemView, Object item, int position) {
        SearchResult data = (SearchResult) item;
        // Every clicked item is added to history before the screen moves on.
        presenter.addHistory(data);
        if (presenter.getSearchFor() != 0) {
            returnSearchResult(data);
        }else {
            Intent intent = new Intent();
            // Only STATION and LINE items get a target screen. Each detail screen receives the
            // whole SearchResult under its own extra key.
            if (data.getResultType() == SearchResult.RESULT_TYPE.STATION) {
                intent.setClass(activity, StationDetailActivity_.class);
                intent.putExtra("station", data);
            }
            if (data.getResultType() == SearchResult.RESULT_TYPE.LINE) {
                intent.setClass(activity, LineDetailActivity_.class);
                intent.putExtra("line", data);
            }
            startActivity(intent);
        }
    }

    private void returnSearchResult(SearchResult searchResult) {
        // Only modes 1, 2 and 3 return a result and close the screen; in mode 0 this does nothing.
        if (presenter.getSearchFor() == 1 || presenter.getSearchFor() == 2 || presenter.getSearchFor() == 3) {
            Intent data = new Intent(activity, MainActivity_.class);
            // The result intent names MainActivity_ with the action auto_transfer and carries the
            // chosen item as search_station.
            data.setAction("auto_transfer");
            data.putExtra("search_station", searchResult);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onViewClick(View v, Object extra, int position) {

    }

    @UiThread
    @Override
    public void onReceiveLocate(final BDLocation location, MyLocationData locData, MapStatusUpdate u) {
        // Without a resolved address there is no way to check the city, so the fix is ignored.
        Address addr = location.getAddress();
        if (addr == null) {
            return;
        }
        // The fix is treated as outside only if neither city nor district contains the current
        // city name, or is contained in it. For example, a city of "X市" against a current city of
        // "X" passes, because the first string contains the second.
        if (!addr.city.contains(AppPrefs.getCurrCityC()) && !AppPrefs.getCurrCityC().contains(addr.city)
                && !addr.district.contains(AppPrefs.getCurrCityC()) && !AppPrefs.getCurrCityC().contains(addr.district)) {
            tvMyLocation.setEnabled(false);
            showToast("你定位不在" + AppPrefs.getCurrCityC() + ",不能使用\"当前位置\"");
        } else {
            // The first in-city fix after the button was disabled only re-enables it. The address
            // offer appears only on a later fix while the button is already enabled.
            if (!tvMyLocation.isEnabled()) {
                tvMyLocation.setEnabled(true);
            } else {
                // The offer text joins city, district, street and number with no separators.
                final String addrStr = String.format("%s%s%s%s", addr.city, addr.district, addr.street, addr.streetNumber);
                snackbar = Snackbar.make(coordinatorLayout, addrStr, Snackbar.LENGTH_INDEFINITE)
                        .setAction("使用", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Using the offer builds a LOCATION result carrying the shown
                                // address as its name, a fixed marker as its extra name, and the
                                // coordinates as strings, then returns it like a list choice.
                                SearchResult searchResult = new SearchResult();
                                searchResult.setResultType(SearchResult.RESULT_TYPE.LOCATION);
                                searchResult.setName(addrStr);
                                searchResult.setExtraName("我的位置");
                                searchResult.setAddr(location.getAddrStr());
                                searchResult.setLon(String.valueOf(location.getLongitude()));
                                searchResult.setLat(String.valueOf(location.getLatitude()));
                                returnSearchResult(searchResult);
                            }
                        })
                        .setActionTextColor(activity.getResources().getColor(R.color.colorPrimary));
                snackbar.show();
            }
        }
    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onLocateNetworkFail() {
        showToast("定位失败");
    }

    @Override
    public void onGetReverseGeoCode(ReverseGeoCodeResult result) {

    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void requestLocation(BDLocationModel.RequestLocationType type) {
        presenter.requestLocation(type);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void requestLocationDenied() {
        onLocationPermissionDenied();
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void requestLocationNeverAsk() {
        // Once the permission is permanently denied, handling passes to the base activity's
        // askPermanentlyDeniedPermission.
        askPermanentlyDeniedPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result must be forwarded so the dispatcher can run requestLocation or one of the
        // denial handlers.
        SearchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
