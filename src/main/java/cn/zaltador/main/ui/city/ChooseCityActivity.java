/*
 * Runs the city picker screen: it lists supported cities, filters them as the user types, locates
 * the user, and starts the main screen for the chosen city. It also downloads a city's offline
 * data and offline map through a two-row choice dialog and a progress dialog, and in manage mode
 * deletes them. ChooseCityActivityP does the work and calls back into this activity through the
 * ChooseCityActivityV methods. init builds the toolbar, search box and list before asking for
 * cities. Once the list arrives, the activity checks downloaded data and requests location behind
 * a permission check. The adapter's manage-mode flag is the shared switch that the toolbar, menu
 * and item clicks all read.
 */
package cn.zaltador.main.ui.city;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.City;
import cn.zaltador.main.bean.CityDownload;
import cn.zaltador.main.bean.DownloadState;
import cn.zaltador.main.bean.OfflineDataInfo;
import cn.zaltador.main.ui.city.CityAdapter;
import cn.zaltador.main.common.adapter.DialogMultiChoiceAdapter;
import cn.zaltador.main.common.adapter.DialogMultiChoiceItem;
import cn.zaltador.main.common.widget.SearchBox;
import cn.zaltador.main.common.widget.fastscroll.views.FastScrollRecyclerView;
import cn.zaltador.main.model.BDLocationModel;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.zaltador.main.ui.main.MainActivity_;
import cn.galrera.android.project.base.common.UnitUtil;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

/**
 * 选择城市
 */
@EActivity(R.layout.activity_choose_city)
@RuntimePermissions
public class ChooseCityActivity extends MyBaseActivity implements ChooseCityActivityV, SearchBox.SearchBoxListener, ItemClickRecyclerViewAdapter.RecyclerOnItemClickListener, Toolbar.OnMenuItemClickListener {

    /**
     * Bound by AndroidAnnotations to the layout views whose ids match these field names.
     */
    @ViewById
    Toolbar toolbar;
    @ViewById
    AppBarLayout appBarLayout;
    @ViewById
    FastScrollRecyclerView rv;
    @ViewById
    CoordinatorLayout coordinatorLayout;
    @ViewById
    ViewGroup layoutSearchBox;
    @ViewById
    TextView tvNoData;

    /**
     * The adapter holds both the city list and the manage-mode flag, so every click handler asks
     * it which mode is active.
     */
    private CityAdapter adapter;
    private SearchBox searchBox;
    /**
     * Created once and refilled on each showReadyDownloadDialog call; its callback reads
     * dialogReadyDownload, so that field must point at the dialog being shown.
     */
    private DialogMultiChoiceAdapter dialogItemAdapter;
    private MaterialDialog dialogReadyDownload;
    /**
     * Kept as a single instance that showDownloadingDialog updates in place on every progress
     * call; it is nulled when closed so the next download builds a new one.
     */
    private MaterialDialog dialogDownloading;
    /**
     * Lets onResume skip the first resume, because the first location request comes from
     * onGetAllCitiesSuccess once the city list has loaded.
     */
    private boolean isFirstStart = true;

    /**
     * Every view callback and click handler goes through this presenter, so it must exist before
     * init and be released only in onDestroy.
     */
    private ChooseCityActivityP presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChooseCityActivityP(activity, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as coming back from another screen, locate again. This calls
        // requestLocation directly, not the generated permission-checking wrapper.
        if (!isFirstStart) {
            requestLocation();
        }
        isFirstStart = false;
    }

    /**
     * The PermissionsDispatcher-generated requestLocationWithCheck calls this only once fine
     * location is granted. It asks the presenter for an ONLINE location.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void requestLocation() {
        presenter.requestLocation(BDLocationModel.RequestLocationType.ONLINE);
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void requestLocationNeverAsk() {
        // The tag is compared in onActivityResult, so that returning from the permission settings
        // page retries the location request.
        witchOptionNeedPermission = "requestLocation";
        askPermanentlyDeniedPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which then calls requestLocation or
        // requestLocationNeverAsk.
        ChooseCityActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Locating stops while the screen is hidden; onResume starts it again after the first
        // resume.
        presenter.stopLocate();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With no current city saved, back exits the whole app instead of only closing this
        // screen.
        if (TextUtils.isEmpty(AppPrefs.getCurrCityE())) {
            App.getInstance().exitApp();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从权限设置页返回后重新定位
        if (requestCode == REQUEST_PERMISSION_SETTING && TextUtils.equals(witchOptionNeedPermission, "requestLocation")) {
            requestLocation();
        }
    }

    @Override
    protected void init() {
        // The views must be built in this order before getAllCitys runs, because the success
        // callback writes into the adapter.
        initToolbar();
        initSearchBox();
        initRecyclerView();
        presenter.getAllCitys();

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle("选择城市");

        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        // The navigation button also leaves manage mode: there it shows a check mark and returns
        // to normal mode. Otherwise it acts as back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isManageMode()) {
                    showNormalMode();
                } else {
                    onBackPressed();
                }
            }
        });
        toolbar.inflateMenu(R.menu.menu_choose_city);
        toolbar.setOnMenuItemClickListener(this);
    }

    private void initSearchBox() {
        // Built in code and added into layoutSearchBox; this activity is its listener, so typing
        // lands in onSearch and clearing lands in onClean. The 8 dp padding is converted to pixels
        // first.
        searchBox = new SearchBox(activity, null);
        searchBox.setListener(this);
        int padding = UnitUtil.dp2px(activity, 8);
        searchBox.setPadding(padding, padding, padding, padding);
        searchBox.setHintText("输入城市名");
        searchBox.showLogoText(false);
        layoutSearchBox.addView(searchBox.getRootView());
    }

    private void initRecyclerView() {
        // Uses the SuperSLiM LayoutManager, which lays out the adapter's sectioned rows.
        rv.setLayoutManager(new LayoutManager(activity));
        adapter = new CityAdapter(activity);
        adapter.setOnItemClickListener(this);
        rv.setAdapter(adapter);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Reports the click as handled only when the manage entry is tapped outside manage mode;
        // every other case returns false.
        boolean handled = false;
        if (item.getItemId() == R.id.menuManageCity) {
            if (!adapter.isManageMode()) {
                showManageMode();
                handled = true;
            }
        }

        return handled;
    }

    /**
     * 切换到管理模式，即可以删除离线城市
     */
    private void showManageMode() {
        // The search box is hidden, and list scrolling no longer drives nested scrolling in the
        // coordinator layout while managing. The downloaded cities are given to the adapter before
        // the flag is switched on.
        searchBox.getRootView().setVisibility(View.GONE);
        rv.setNestedScrollingEnabled(false);
        adapter.setManageCityList(presenter.getDownloadCity());
        adapter.setIsManageMode(true);
        rv.smoothScrollToPosition(0);
        toggleManageMode();
    }

    /**
     * 退出管理模式，切换到普通模式
     */
    private void showNormalMode() {
        // The flag goes off first so toggleManageMode restores the normal title and menu.
        // Re-running the current search then rebuilds the list; empty text resets it to the full
        // list.
        adapter.setIsManageMode(false);
        toggleManageMode();
        searchBox.getRootView().setVisibility(View.VISIBLE);
        rv.setNestedScrollingEnabled(true);
        onSearch(searchBox.getSearching());
    }

    /**
     * Reads the adapter flag, so callers set the flag before calling this. The cast assumes the
     * navigation icon is the MaterialMenuDrawable set in initToolbar.
     */
    private void toggleManageMode() {
        //判断是否进入管理模式
        if (adapter.isManageMode()) {
            //隐藏管理离线数据菜单
            toolbar.getMenu().findItem(R.id.menuManageCity).setVisible(false);
            //修改toolbar标题为：管理离线数据
            toolbar.setTitle("管理离线数据");
        } else {
            //显示管理离线数据菜单
            toolbar.getMenu().findItem(R.id.menuManageCity).setVisible(true);
            //修改toolbar标题为：选择城市
            toolbar.setTitle("选择城市");
        }
        if (toolbar.getNavigationIcon() != null) {
            ((MaterialMenuDrawable) toolbar.getNavigationIcon()).animateIconState(adapter.isManageMode() ? MaterialMenuDrawable.IconState.CHECK : MaterialMenuDrawable.IconState.ARROW);
        }
    }

    /**
     * 获取所有支持的城市数据成功
     */
    @Override
    public void onGetAllCitiesSuccess(List<City> citys) {
        // The update check and the location request are posted to the list's message queue, so
        // they run after this callback returns and the new list is in place.
        adapter.setCityList(citys);
        rv.post(new Runnable() {
            @Override
            public void run() {
                presenter.checkDownloadedOfflineDatasUpdate();
                ChooseCityActivityPermissionsDispatcher.requestLocationWithCheck(ChooseCityActivity.this);
            }
        });
    }

    /**
     * 获取已下载的离线资源信息
     */
    @Override
    public void onCheckOfflineDataUpdateSuccess(Map<String, CityDownload> cityDownloadMap) {
        // Also called from hideDownloadingDialog to refresh the downloaded marks after a download
        // ends.
        adapter.notifyDownloaded(cityDownloadMap);
    }

    /**
     * 获取已下载的离线资源信息
     */
    @Override
    public void onCheckOfflineDataUpdateSuccess(Map<String, CityDownload> cityDownloadMap, List<City> cityList) {
        // Takes the city list from the presenter rather than from the cityList argument.
        adapter.notifyDownloaded(cityDownloadMap, presenter.getCityList());
    }

    @Override
    public void updateDownloadOfflineDataState(CityDownload cityDownload) {
    }

    /**
     * 删除离线文件
     */
    @Override
    public synchronized void onDeleteOfflineDataSuccess(CityDownload cityDownload, int manageModePosition) {
        // manageModePosition is the list position that showDeleteDialog gave to the presenter's
        // delete call.
        adapter.notifyDeleted(cityDownload, manageModePosition);
    }

    @Override
    @UiThread
    public void onReceiveLocate(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate) {
        // @UiThread moves this onto the main thread. The location arguments are not read; the
        // presenter works out the located city. On null the list stays as it is. The location id
        // is set before the list so the located city can be marked.
        City currCity = presenter.setupLocationCity();
        if (currCity != null) {
            adapter.setLocationCityId(currCity.getId());
            adapter.setCityList(presenter.getCityList());
        }
    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onLocateNetworkFail() {
        // Only the positive button retries; it calls requestLocation directly without a new
        // permission check.
        showMsgDialog(null, "定位失败:(", "再次定位", "不了", true, true, new SimpleDialogListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                super.onPositive(dialog);
                requestLocation();
            }
        });
    }

    @Override
    public void onGetReverseGeoCode(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // data is the adapter's ItemSection for the tapped row.
        CityAdapter.ItemSection itemSection = (CityAdapter.ItemSection) data;
        City city = itemSection.getCity();
        if (adapter.isManageMode()) {
            //不能删除正在使用的离线城市
            if (!AppPrefs.isOnline() && TextUtils.equals(city.getEcity(), AppPrefs.getCurrCityE())) {
                showToast(String.format("%1$s正在使用，不能删除", city.getCity()));
            } else {
                // The downloaded map is keyed by the display name (getCity), not by Ecity.
                CityDownload cityDownload = presenter.getDownloadedCityMap().get(city.getCity());
                showDeleteDialog(position, cityDownload);
            }
        } else {
            // Rows whose id is "-1" do nothing on tap.
            if (!TextUtils.equals("-1", city.getId())) {
                presenter.setCurrCity(city);
                Intent intent = new Intent(activity, MainActivity_.class);
                intent.putExtra("change_city", city.getEcity());
                intent.putExtra("c_city", city.getCity());
                // CLEAR_TOP removes any screens above an existing main activity in the task, so
                // the main screen receives change_city (Ecity) and c_city (name) as the top
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onViewClick(View view, Object data, int position) {
        // Only the download button is handled. It passes the city to the presenter, and the choice
        // dialog itself opens from showReadyDownloadDialog.
        int id = view.getId();
        switch (id) {
            case R.id.btnDownload:
                CityAdapter.ItemSection itemSection = (CityAdapter.ItemSection) data;
                City city = itemSection.getCity();
                presenter.getOfflineDataInfo(city);
                break;
        }
    }

    @Override
    public void onSearch(CharSequence searchText) {
        // Empty text also clears the presenter's stored results before the full list is restored.
        // Otherwise the adapter shows only the presenter's matches.
        if (TextUtils.isEmpty(searchText)) {
            presenter.getSearchResultList().clear();
            adapter.resetList();
        } else {
            adapter.setSearchCityList(presenter.findSearchResult(searchText));
        }
    }

    @Override
    public void onClean() {
        // Resets only the adapter; the presenter's stored search results are left unchanged.
        adapter.resetList();
    }

    /**
     * 显示确认下载离线数据弹窗
     */
    @Override
    public void showReadyDownloadDialog(final City city, final CityDownload cityDownload) {
        // Both flags start false for each new dialog; showDownloadingDialog later reads them to
        // decide which progress rows to show.
        presenter.setDownloadOfflineData(false);
        presenter.setDownloadBDMap(false);
        String offlineDataUpdateStr = "离线数据";
        String bdOfflineMapStr = "离线地图";

        // Holds the row indices (0 offline data, 1 offline map) to disable. Row 1 in this list is
        // also shown pre-checked.
        List<Integer> selectedItem = new ArrayList<>(2);
        if (cityDownload != null) {
            if (cityDownload.getOfflineDataInfo() != null) {
                // Data row: IDLE or DONE disables it. WAITING shows the download size and
                // CAN_UPDATE shows the update size, and both keep the row enabled.
                switch (cityDownload.getOfflineDataInfo().getDownloadState().getState()) {
                    case IDLE:
                    case DONE:
                        selectedItem.add(0);
                        break;
                    case WAITING:
                        offlineDataUpdateStr = String.format("离线数据(%1$s)", UnitUtil.humanReadableByte(cityDownload.getOfflineDataInfo().getSize(), true));
                        break;
                    case CAN_UPDATE:
                        offlineDataUpdateStr = String.format("离线数据(更新%1$s)", UnitUtil.humanReadableByte(cityDownload.getOfflineDataInfo().getSize(), true));
                        break;
                }
            }
            // No map info and no update element: the row reads "没有离线地图" and is disabled.
            if (cityDownload.getBdOfflineMapInfo() == null && cityDownload.getBdUpdateElement() == null) {
                bdOfflineMapStr = "没有离线地图";
                selectedItem.add(1);
            } else {
                if (cityDownload.getBdOfflineMapInfo() != null) {
                    bdOfflineMapStr = String.format("离线地图(%1$s)", UnitUtil.humanReadableByte(cityDownload.getBdOfflineMapInfo().size, true));
                } else {
                    selectedItem.add(1);
                }

                // Update element wins over map info. If update is true, row 1 is re-enabled with
                // the update size. If update is false, it is disabled. Example: map info null and
                // update true — row 1 is added at 418, removed here, and ends enabled and
                // unchecked.
                if (cityDownload.getBdUpdateElement() != null) {
                    if (cityDownload.getBdUpdateElement().update) {
                        bdOfflineMapStr = String.format("离线地图(更新 %1$s)", UnitUtil.humanReadableByte(cityDownload.getBdUpdateElement().size, true));
                        if (selectedItem.contains(1)) {
                            selectedItem.remove(Integer.valueOf(1));
                        }
                    } else {
                        if (!selectedItem.contains(1)) {
                            selectedItem.add(1);
                        }
                    }
                }
            }
        }

        if (dialogItemAdapter == null) {
            // The Positive button is enabled only while at least one enabled row is checked. A
            // disabled row that is checked does not count.
            dialogItemAdapter = new DialogMultiChoiceAdapter(new DialogMultiChoiceAdapter.Callback() {
                @Override
                public void onItemSelected(MaterialDialog dialog, int index) {
                    DialogMultiChoiceItem itemOfflineData = dialogItemAdapter.getItem(0);
                    DialogMultiChoiceItem itemOfflineMap = dialogItemAdapter.getItem(1);
                    boolean downloadOfflineData = itemOfflineData.isEnable() && itemOfflineData.isCheck();
                    boolean downloadOfflineMap = itemOfflineMap.isEnable() && itemOfflineMap.isCheck();
                    dialogReadyDownload.getActionButton(DialogAction.POSITIVE).setEnabled(downloadOfflineData || downloadOfflineMap);
                }
            });
        }
        dialogItemAdapter.clear();
        // The data row always starts checked, so it counts only when enabled; the map row starts
        // checked only when it is disabled. So, at first, download is possible only through an
        // enabled data row.
        dialogItemAdapter.add(new DialogMultiChoiceItem.Builder(activity)
                .content(offlineDataUpdateStr)
                .subContent("离线数据可以在切换离线状态下使用")
                        //可用
                .enable(!selectedItem.contains(0))
                        //选中
                .check(true)
                .build());
        dialogItemAdapter.add(new DialogMultiChoiceItem.Builder(activity)
                .content(bdOfflineMapStr)
                .subContent("下载离线地图后，无网络时也可以正常加载地图。")
                        //可用
                .enable(!selectedItem.contains(1))
                        //选中
                .check(selectedItem.contains(1))
                .build());

        // Stored in the field so the item callback and show listener can reach its buttons.
        dialogReadyDownload = new MaterialDialog.Builder(activity)
                .title("下载" + city.getCity() + "离线数据")
                .adapter(dialogItemAdapter, new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                .canceledOnTouchOutside(false)
                .positiveText("下载")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Applies the same enabled-and-checked rule again, so the presenter is
                        // only called with at least one part chosen.
                        DialogMultiChoiceItem itemOfflineData = dialogItemAdapter.getItem(0);
                        DialogMultiChoiceItem itemOfflineMap = dialogItemAdapter.getItem(1);
                        boolean downloadOfflineData = itemOfflineData.isEnable() && itemOfflineData.isCheck();
                        boolean downloadOfflineMap = itemOfflineMap.isEnable() && itemOfflineMap.isCheck();
                        if (downloadOfflineData || downloadOfflineMap) {
                            presenter.downloadOfflineData(city, cityDownload, downloadOfflineData, downloadOfflineMap);
                        }
                    }
                })
                .negativeText("取消")
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // Sets the starting button state, because onItemSelected fires only when
                        // the user changes a row.
                        MDButton btnPositive = dialogReadyDownload.getActionButton(DialogAction.POSITIVE);
                        btnPositive.setEnabled(false);
                        for (DialogMultiChoiceItem dialogMultiChoiceItem : dialogItemAdapter.getItems()) {
                            if (dialogMultiChoiceItem.isEnable() && dialogMultiChoiceItem.isCheck()) {
                                btnPositive.setEnabled(true);
                                break;
                            }
                        }
                    }
                }).show();
    }

    /**
     * 显示下载对话框
     */
    @Override
    synchronized public void showDownloadingDialog(CityDownload cityDownload) {
        // The choice dialog is closed once the download is reported.
        if (dialogReadyDownload != null) {
            dialogReadyDownload.dismiss();
            dialogReadyDownload = null;
        }

        // Not cancelable from outside or by back, so only the cancel button or a finished or
        // failed download closes it.
        if (dialogDownloading == null) {
            dialogDownloading = new MaterialDialog.Builder(activity)
                    .title("下载")
                    .customView(R.layout.layout_dialog_city_downloding, true)
                    .negativeText("取消下载")
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            presenter.cancelDownload();
                        }
                    })
                    .show();
        }
        View dialogView = dialogDownloading.getCustomView();
        if (dialogView != null) {
            TextView tvOfflineData = (TextView) dialogView.findViewById(R.id.tvOfflineData);
            ProgressBar pbOfflineData = (ProgressBar) dialogView.findViewById(R.id.pbOfflineData);
            TextView tvOfflineMap = (TextView) dialogView.findViewById(R.id.tvOfflineMap);
            ProgressBar pbOfflineMap = (ProgressBar) dialogView.findViewById(R.id.pbOfflineMap);

            // Null when the city has no offline data info, which a map-only download allows.
            DownloadState offlineDataState = cityDownload.getOfflineDataInfo() != null ? cityDownload.getOfflineDataInfo().getDownloadState() : null;
            MKOLUpdateElement offlineMapState = cityDownload.getBdUpdateElement();
            // Data row: DONE closes the dialog unless a requested map is still unfinished; FAILED
            // hides the bar and closes it; IDLE leaves the views as they are.
            if (presenter.isDownloadOfflineData()) {
                tvOfflineData.setVisibility(View.VISIBLE);
                pbOfflineData.setVisibility(View.VISIBLE);
                switch (offlineDataState.getState()) {
                    case DONE:
                        tvOfflineData.setText("离线数据下载完成");
                        pbOfflineData.setProgress(100);
                        if (presenter.isDownloadBDMap()) {
                            if (offlineMapState != null) {
                                if (offlineMapState.status == MKOLUpdateElement.FINISHED) {
                                    hideDownloadingDialog(cityDownload);
                                }
                            } else {
                                hideDownloadingDialog(cityDownload);
                            }
                        } else {
                            hideDownloadingDialog(cityDownload);
                        }
                        break;
                    case WAITING:
                        tvOfflineData.setText("离线数据等待下载");
                        pbOfflineData.setProgress(0);
                        break;
                    case DOWNLOADING:
                        // %% prints a literal percent sign, so a progress of 42 reads "离线数据下载
                        // 42%".
                        tvOfflineData.setText(String.format(Locale.getDefault(), "离线数据下载 %d%%", offlineDataState.getProgress()));
                        pbOfflineData.setProgress(offlineDataState.getProgress());
                        break;
                    case IDLE:
                        break;
                    case FAILED:
                        tvOfflineData.setText("离线数据下载失败");
                        pbOfflineData.setVisibility(View.GONE);
                        hideDownloadingDialog(cityDownload);
                        break;
                }
            }
            // Map row appears only when a map was requested and an update element exists. FINISHED
            // and DOWNLOADING share the ratio display; WAITING resets the bar to 0. Other statuses
            // change nothing.
            if (offlineMapState != null && presenter.isDownloadBDMap()) {
                tvOfflineMap.setVisibility(View.VISIBLE);
                pbOfflineMap.setVisibility(View.VISIBLE);
                switch (offlineMapState.status) {
                    case MKOLUpdateElement.FINISHED:
                    case MKOLUpdateElement.DOWNLOADING:
                        tvOfflineMap.setText(String.format(Locale.getDefault(), "离线地图下载 %d%%", offlineMapState.ratio));
                        pbOfflineMap.setProgress(offlineMapState.ratio);
                        // A finished map or one at 100% closes the dialog only if the data was not
                        // requested or is already DONE. Otherwise the data branch closes it later.
                        if (offlineMapState.ratio == 100 || offlineMapState.status == MKOLUpdateElement.FINISHED) {
                            tvOfflineMap.setText("离线地图下载完成");
                            if (presenter.isDownloadOfflineData()) {
                                //离线数据下载完才关闭
                                if (offlineDataState.getState() == DownloadState.State.DONE) {
                                    hideDownloadingDialog(cityDownload);
                                }
                            } else {
                                hideDownloadingDialog(cityDownload);
                            }
                        }
                        break;
                    case MKOLUpdateElement.WAITING:
                        tvOfflineMap.setText("离线地图等待下载");
                        pbOfflineMap.setProgress(0);
                        break;

                }
            }
        }
    }

    @Override
    public void hideDownloadingDialog(CityDownload cityDownload) {
        // The null check lets this run when the dialog is already closed.
        if (dialogDownloading != null) {
            dialogDownloading.dismiss();
            dialogDownloading = null;
        }
        // Refreshes the list's downloaded marks from the presenter's map.
        onCheckOfflineDataUpdateSuccess(presenter.getDownloadedCityMap());
        //更新当前离线城市数据, 如果下载的离线数据跟当前离线数据一致的话, 自动切换城市
        OfflineDataInfo offlineDataInfo = cityDownload.getOfflineDataInfo();
        // Switching city is only tried when the data part finished as DONE and was requested in
        // this download.
        if (offlineDataInfo != null && offlineDataInfo.getDownloadState().getState() == DownloadState.State.DONE) {
            if (presenter.isDownloadOfflineData()) {
                onChangeOfflineCity(cityDownload);
            }
        }
    }

    /**
     * 判断在当前地市下载离线数据
     */
    @Override
    public void onChangeOfflineCity(CityDownload cityDownload) {
        // The names match when either contains the other, so a located "杭州市" matches a downloaded
        // "杭州". Unlike a tap in the list, this does not call presenter.setCurrCity.
        if (presenter.getCurrLocation() != null && (cityDownload.getCity().getCity().contains(presenter.getCurrLocation().getCity()) || presenter.getCurrLocation().getCity().contains(cityDownload.getCity().getCity()))) {
            Intent intent = new Intent(activity, MainActivity_.class);
            intent.putExtra("change_city", cityDownload.getCity().getEcity());
            intent.putExtra("c_city", cityDownload.getCity().getCity());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 弹出删除窗口
     */
    private void showDeleteDialog(int position, CityDownload cityDownload) {
        // Data deletion is offered only for DONE or CAN_UPDATE; map deletion only when the map
        // ratio is 100. selectedItem collects the checked labels as text.
        List<String> itemStrList = new ArrayList<>(2);
        List<String> selectedItem = new ArrayList<>();
        OfflineDataInfo offlineData = cityDownload.getOfflineDataInfo();
        MKOLUpdateElement offlineMap = cityDownload.getBdUpdateElement();
        if (offlineData != null) {
            switch (offlineData.getDownloadState().getState()) {
                case DONE:
                case CAN_UPDATE:
                    itemStrList.add("删除离线数据");
                    break;
            }
        }
        if (offlineMap != null) {
            if (offlineMap.ratio == 100) {
                itemStrList.add("删除离线地图");
            }
        }

        // A null initial selection starts with nothing checked. alwaysCallMultiChoiceCallback runs
        // the callback on every toggle, so selectedItem always matches the current checks.
        new MaterialDialog.Builder(activity)
                .title("删除")
                .items(itemStrList)
                .alwaysCallMultiChoiceCallback()
                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        selectedItem.clear();
                        for (CharSequence operation : text) {
                            selectedItem.add(operation.toString());
                        }
                        return true;
                    }
                })
                .positiveText("删除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Dispatches by label text, so these strings must match the ones added
                        // above. Choosing both rows makes two presenter calls with the same
                        // position.
                        for (String operation : selectedItem) {
                            if (TextUtils.equals(operation, "删除离线数据")) {
                                presenter.deleteOfflineData(cityDownload, position);
                            }
                            if (TextUtils.equals(operation, "删除离线地图")) {
                                presenter.deleteOfflineMap(cityDownload, position);
                            }
                        }
                    }
                })
                .show();
    }


}
