/*
 * Shows one bus station's detail: the lines that serve it, station photos with upload, a favourite
 * toggle, a banner ad and a floating action menu. onCreate takes the station from the "station"
 * SearchResult extra into StationDetailActivityP. init then requests the station detail, the
 * favourite state and the photos by the station's code, and the presenter answers through view
 * callbacks such as onGetStationDetailSuccess. The action menu shares the station, adds an arrival
 * reminder, or sends the station back to MainActivity_ as a start or end point; tapping a line
 * opens LineDetailActivity_. Photo upload is guarded by camera and storage permission annotations,
 * and the presenter's web ad helper follows the activity's resume, pause and destroy.
 */
package cn.zaltador.main.ui.detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import cn.zaltador.main.R;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.BusPhoto;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.SimpleLine;
import cn.zaltador.main.bean.StationDetail;
import cn.zaltador.main.bean.StationDetailLine;
import cn.zaltador.main.pojo.UserInfo;
import cn.zaltador.main.common.WebManager;
import cn.zaltador.main.common.adapter.StationDetailAdapter;
import cn.zaltador.main.ui.base.BusDetailActivity;
import cn.zaltador.main.ui.main.MainActivity_;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import com.github.clans.fab.FloatingActionButton;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@EActivity(R.layout.activity_bus_detail)
@RuntimePermissions
public class StationDetailActivity extends BusDetailActivity implements
        StationDetailActivityV,
        View.OnClickListener,
        ItemClickRecyclerViewAdapter.RecyclerOnItemClickListener {
    private StationDetailActivityP presenter;
    private StationDetailAdapter adapter;

    @ViewById
    FloatingActionButton fabBtnShare;
    /**
     * These three buttons are not bound from the layout; initFabButton builds them in code.
     */
    FloatingActionButton fabBtnSetStart;
    FloatingActionButton fabBtnSetEnd;
    FloatingActionButton fabBtnSetArriveNotify; //到站提醒按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until the full StationDetail arrives, only the simple station from the search result is
        // kept.
        presenter = new StationDetailActivityP(activity, this);
        // init and initToolbar both read the simple station, so launches are expected to carry
        // this extra.
        if (getIntent().hasExtra("station")) {
            presenter.setSimpleStation(((SearchResult) getIntent().getSerializableExtra("station")).getStation());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad helper can be null, so this forward and the ones in onPause and onDestroy are
        // each guarded.
        if (presenter.getWebAdUtil() != null)
            presenter.getWebAdUtil().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter.getWebAdUtil() != null)
            presenter.getWebAdUtil().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter.getWebAdUtil() != null)
            presenter.getWebAdUtil().destroy();
    }

    @Override
    protected void init() {
        super.init();
        initFabButton();

        // rv is not bound in this class, so it is looked up by id before the detail callback uses
        // it.
        rv = (ObservableRecyclerView) findViewById(R.id.rv);

        // The menu closes on outside touches; its own click listener only records an analytics
        // event.
        fabMenu.setIconAnimated(false);
        fabMenu.setClosedOnTouchOutside(true);
        fabMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "V14click77");
            }
        });

        tvUploadPhoto.setText("点击上传站点图片");

        // Detail, favourite state and photos are all requested with the same station code; the
        // results come back through separate callbacks.
        presenter.getStationDetail(presenter.getSimpleStation().getCode());
        checkFavourite();
        presenter.getPhoto("2", presenter.getSimpleStation().getCode());

        // Posted on adContainer with a 500 ms delay, so the banner request runs on the UI thread
        // after init has returned.
        adContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.showBannerAd(adContainer);
            }
        }, 500);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(presenter.getSimpleStation().getT_name());
        // Overrides the toolbar height from the base layout with WRAP_CONTENT so the toolbar sizes
        // to its content.
        toolbar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Each button is inserted at index 0, so the last one added comes first: the resulting order
     * is set start, set end, arrival reminder, then any buttons already in the menu.
     */
    private void initFabButton() {
        // Every menu button shares this activity as its click listener, and onClick tells them
        // apart by identity.
        fabBtnShare.setOnClickListener(this);

        fabBtnSetArriveNotify = new FloatingActionButton(activity);
        fabBtnSetArriveNotify.setLabelText("到站提醒");
        fabBtnSetArriveNotify.setColorNormalResId(R.color.colorPrimary);
        fabBtnSetArriveNotify.setColorPressedResId(R.color.colorPrimaryDark);
        fabBtnSetArriveNotify.setButtonSize(FloatingActionButton.SIZE_MINI);
        fabBtnSetArriveNotify.setImageResource(R.drawable.ic_add_arrive_notify_18dp);
        fabBtnSetArriveNotify.setOnClickListener(this);
        fabMenu.addMenuButton(fabBtnSetArriveNotify, 0);

        fabBtnSetEnd = new FloatingActionButton(activity);
        fabBtnSetEnd.setLabelText("设为终点");
        fabBtnSetEnd.setColorNormalResId(R.color.colorPrimary);
        fabBtnSetEnd.setColorPressedResId(R.color.colorPrimaryDark);
        fabBtnSetEnd.setButtonSize(FloatingActionButton.SIZE_MINI);
        fabBtnSetEnd.setImageResource(R.drawable.ic_set_end_18dp);
        fabBtnSetEnd.setOnClickListener(this);
        fabMenu.addMenuButton(fabBtnSetEnd, 0);

        fabBtnSetStart = new FloatingActionButton(activity);
        fabBtnSetStart.setLabelText("设为起点");
        fabBtnSetStart.setColorNormalResId(R.color.colorPrimary);
        fabBtnSetStart.setColorPressedResId(R.color.colorPrimaryDark);
        fabBtnSetStart.setButtonSize(FloatingActionButton.SIZE_MINI);
        fabBtnSetStart.setImageResource(R.drawable.ic_set_start_18dp);
        fabBtnSetStart.setOnClickListener(this);
        fabMenu.addMenuButton(fabBtnSetStart, 0);
    }

    @Override
    public void onGetStationDetailSuccess(StationDetail detail) {
        // The menu is shown only after the detail has loaded.
        fabMenu.setVisibility(View.VISIBLE);
        fabMenu.showMenuButton(true);
        // The adapter and layout manager are set up on the first result only; later results just
        // replace the line list.
        if (adapter == null) {
            adapter = new StationDetailAdapter(activity);
            adapter.setOnItemClickListener(this);
            rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            rv.setAdapter(adapter);
        }
        adapter.setLineList(detail.getLines());
        // 如果只有一趟车，直接显示上传按钮
        if (detail.getLines().size() == 1) {
            showUploadPhotoView();
        }
    }

    @Override
    public void onPhotoReturn(Bitmap bitmap, String filePath) {
        // Upload uses the logged-in user's id and name, and takes the station name and code from
        // the loaded StationDetail rather than from the simple station.
        if (UserManager.getInstance().isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            StationDetail stationDetail = presenter.getStationDetail();
            presenter.uploadPhoto("2", stationDetail.getZhan(), stationDetail.getCode(), userInfo.getId(), userInfo.getUsername(), filePath);
        } else {
            showToast("请登录");
        }
    }

    @Override
    public void checkFavourite() {
        // Favourite lookups use type 3 and the station code, the same pair that
        // onFavouriteMenuClick passes to addFavourite.
        presenter.getFavourite(3, presenter.getSimpleStation().getCode());
    }

    @Override
    public void onFavouriteMenuClick() {
        MobclickAgent.onEvent(activity, "V14click76");
        // Toggles the favourite: an existing one is deleted by its id, otherwise the station is
        // added with its name and code.
        if (presenter.isFavourite()) {
            presenter.deleteFavourite(presenter.getFavId());
        } else {
            presenter.addFavourite(3, presenter.getSimpleStation().getZhan(), presenter.getSimpleStation().getCode());
        }
    }

    @Override
    public void onLoginSuccess() {
        // Base login handling runs first; then a pending store visit is resumed once, with the
        // user's sid in the query.
        super.onLoginSuccess();
        if (presenter.isRedoGo2Store()) {
            presenter.setRedoGo2Store(false);
            String sid = UserManager.getInstance().getUserInfo().getSid();
            String webUrl = "http://vip.busline.example" + "?sid=" + sid + "&dofrom=2";
            WebManager.openUrl(activity, null, webUrl, false);
        }
    }

    @Override
    public void onLoginCancel() {
        super.onLoginCancel();
        presenter.setRedoGo2Store(false);
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs rather than else-if, but v is a single view, so at most one
        // branch matches.
        if (v == fabBtnShare) {
            MobclickAgent.onEvent(activity, "V14click81");
            presenter.share();
        }

        if (v == fabBtnSetStart) {
            MobclickAgent.onEvent(activity, "V14click78");
            // Start and end differ only in the extra key and the event; FLAG_ACTIVITY_CLEAR_TOP
            // returns to an existing MainActivity_ in the task by closing the activities above it,
            // instead of stacking a new one.
            SearchResult sr = new SearchResult();
            sr.setResultType(SearchResult.RESULT_TYPE.STATION);
            sr.setStation(presenter.getSimpleStation());
            Intent intent = new Intent(activity, MainActivity_.class);
            intent.putExtra("start_station", sr);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        if (v == fabBtnSetEnd) {
            MobclickAgent.onEvent(activity, "V14click79");
            SearchResult sr = new SearchResult();
            sr.setResultType(SearchResult.RESULT_TYPE.STATION);
            sr.setStation(presenter.getSimpleStation());
            Intent intent = new Intent(activity, MainActivity_.class);
            intent.putExtra("end_station", sr);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        if (v == fabBtnSetArriveNotify) {
            MobclickAgent.onEvent(activity, "V14click80");
            presenter.addArriveNotify();
        }
    }

    @Override
    public void onItemClick(View v, Object data, int position) {
        // data is the StationDetailLine for the tapped row; its busw and code form the SimpleLine
        // sent to LineDetailActivity_ as a LINE search result.
        StationDetailLine line = (StationDetailLine) data;
        Intent intent = new Intent();
        SearchResult sr = new SearchResult();
        sr.setResultType(SearchResult.RESULT_TYPE.LINE);
        sr.setLine(new SimpleLine(line.getBusw(), line.getCode()));
        intent.setClass(activity, LineDetailActivity_.class);
        intent.putExtra("line", sr);
        startActivity(intent);
    }

    /**
     * Clicks on views inside a row are ignored; only whole-row clicks open a line.
     */
    @Override
    public void onViewClick(View view, Object data, int position) {
    }

    @Override
    protected void showPhotoFragment(int viewId, List<BusPhoto> photos, int position) {
        super.showPhotoFragment(viewId, photos, position);
        MobclickAgent.onEvent(activity, "V14click82");
    }

    @Override
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void uploadPhoto() {
        super.uploadPhoto();
        MobclickAgent.onEvent(activity, "V14click83");
    }

    /**
     * When the user has chosen not to be asked again, the same two permissions are passed to
     * askPermanentlyDeniedPermission.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void uploadPhotoNeverAsk() {
        askPermanentlyDeniedPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
