/*
 * Shows one bus line's stations and lets the user flip between the outbound and return station
 * lists or a route map, and mark the line as a favourite, correct it, upload photos and add
 * arrival alerts. onCreate hands the line from the launching intent to the presenter, init asks
 * the presenter for detail, favourite state and photos, and the presenter answers through the view
 * callbacks declared here. onGetLineDetailSuccess builds the info panel, fills the station list
 * and starts a 10-second timer that asks for map line data until the presenter's success flag is
 * set. currLineDirection picks both the list shown by the adapter and the route drawn by the map
 * fragment, which is created once and afterwards shown or hidden by its tag.
 */
package cn.zaltador.main.ui.detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.pojo.ArriveNotify;
import cn.zaltador.main.bean.BusPhoto;
import cn.zaltador.main.bean.LineDetail;
import cn.zaltador.main.bean.LineDetailStation;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.pojo.UserInfo;
import cn.zaltador.main.common.WebManager;
import cn.zaltador.main.common.adapter.LineDetailAdapter;
import cn.zaltador.main.common.db.ArriveNotifyDBHelper;
import cn.zaltador.main.ui.base.BusDetailActivity;
import cn.zaltador.main.ui.main.MainActivity_;
import cn.zaltador.main.ui.other.ArriveNotifyActivity_;
import cn.zaltador.main.ui.other.LineCorrectActivity_;
import cn.galrera.android.project.base.common.NetworkUtil;
import cn.telrinex.libs.app.common.StringUtils;
import cn.galrera.android.project.base.common.UnitUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.github.clans.fab.FloatingActionButton;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

/**
 * 线路详情
 */
@EActivity(R.layout.activity_bus_detail)
@RuntimePermissions
public class LineDetailActivity extends BusDetailActivity implements LineDetailActivityV,
        LineDetailAdapter.RecyclerOnItemClickListener, View.OnClickListener {

    /**
     * Created on the first initStationList call and reused afterwards; each direction switch only
     * swaps its station list.
     */
    private LineDetailAdapter adapter;
    /**
     * Holds the line, the loaded detail, the map line results and the favourite and login flags,
     * and reports back through this activity's callbacks.
     */
    private LineDetailActivityP presenter;
    @ViewById AppBarLayout appBar;
    @ViewById ViewGroup layoutMap, layoutInfo, layoutOperate;
    @ViewById FloatingActionButton fabBtnShare;
    /**
     * Built in code by initFabButton rather than bound from the layout, so it has no view id and
     * onClick matches it by reference.
     */
    FloatingActionButton fabBtnCorrect;
    @ViewById TextView tvCorrect;
    TextView tvDirection, tvGo2Map;
    /**
     * Drives the polling for map line data; it is cancelled in onPause and replaced on every
     * restart, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private Timer timer;
    /**
     * Built once on the first note click and reshown on later clicks without rereading the line
     * detail.
     */
    private MaterialDialog noteDialog;
    /**
     * The info panel currently attached to layoutInfo, kept so a rebuilt panel can replace it
     * instead of stacking under it.
     */
    private View vgLineInfo;
    /**
     * Survives recreation through onSaveInstanceState, but a successful detail load sets it to QC
     * or HX again.
     */
    private LineDirection currLineDirection = LineDirection.QC;

    /**
     * The code labels QC as 去程, HC as 回程 and HX as 环形, and the map fragment receives them as 1, 2
     * and 3.
     */
    public enum LineDirection {
        QC, HC, HX
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LineDetailActivityP(activity, this);
        // The presenter is created before the extra is read, so getSimpleLine stays unset when the
        // intent carries no "line" extra.
        if(getIntent().hasExtra("line")) {
            SearchResult line = (SearchResult) getIntent().getSerializableExtra("line");
            presenter.setSimpleLine(line.getLine());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause cancels the timer, so polling restarts here only when the detail has loaded and
        // the map line data has not yet arrived.
        if (!presenter.isGetBDLineSuccess() && presenter.getLineDetail() != null) {
            startRequestBDLineTimer();
        }
        LineMapFragment mapF = (LineMapFragment) getSupportFragmentManager().findFragmentByTag("line_map_fragment");
        // Location is requested only while the map fragment is on screen, which matches the
        // requests and stops made in switchListOrMap.
        if (mapF != null && mapF.isVisible()) {
            presenter.requestLocate();
        }

        if (presenter.getWebAdUtil() != null) {
            presenter.getWebAdUtil().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer thread would otherwise keep posting map line requests while the activity is in
        // the background.
        if (timer != null) {
            timer.cancel();
        }
        presenter.stopLocate();

        if (presenter.getWebAdUtil() != null) {
            presenter.getWebAdUtil().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter.getWebAdUtil() != null) {
            presenter.getWebAdUtil().destroy();
        }
    }

    @Override
    public void onBackPressed() {
        LineMapFragment mapF = (LineMapFragment) getSupportFragmentManager().findFragmentByTag("line_map_fragment");
        // While the map is showing, back returns to the list; only when the map is absent or
        // hidden does back leave the activity.
        if (mapF != null && !mapF.isHidden()) {
            switchListOrMap();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("currLineDirection", currLineDirection);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, but a later onGetLineDetailSuccess sets the direction again
        // from the loaded data.
        currLineDirection = (LineDirection) savedInstanceState.getSerializable("currLineDirection");
    }

    @Override
    protected void init() {
        super.init();
        initLayoutOperate();
        initFabButton();
        // The list is looked up here by id rather than injected, and it must be assigned before
        // initStationList, which sets its layout manager and adapter.
        rv = (ObservableRecyclerView) findViewById(R.id.rv);
        fabMenu.setIconAnimated(false);
        fabMenu.setClosedOnTouchOutside(true);
        fabMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "V14click70");
            }
        });
        tvUploadPhoto.setText("点击上传线路图片");
        // These requests need the line set in onCreate; the detail reply arrives later through
        // onGetLineDetailSuccess.
        presenter.getLineDetail(presenter.getSimpleLine().getCode());
        checkFavourite();
        presenter.getPhoto("1", presenter.getSimpleLine().getCode());

        // The banner is requested half a second after posting to adContainer, whereas
        // onNetworkChange requests it straight away.
        adContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.showBannerAd(adContainer);
            }
        },500);

    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(presenter.getSimpleLine().getBusw());
    }

    /**
     * Inflates the direction and map controls into layoutOperate and then pads layoutInfo so the
     * bar does not cover it.
     */
    private void initLayoutOperate() {
        ViewGroup vgOperate = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_line_detail_operate, layoutOperate, false);
        tvDirection = (TextView) vgOperate.findViewById(R.id.tvDirection);
        tvGo2Map = (TextView) vgOperate.findViewById(R.id.tvGo2Map);
        tvDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only QC and HC toggle into each other; HX has no case here, and
                // onGetLineDetailSuccess makes the control unclickable for circular lines.
                switch (currLineDirection) {
                    case QC:
                        MobclickAgent.onEvent(activity, "V14click67");
                        tvDirection.setText("回程");
                        currLineDirection = LineDirection.HC;
                        initStationList(presenter.getLineDetail().getHcStationList());
                        break;
                    case HC:
                        MobclickAgent.onEvent(activity, "V14click68");
                        tvDirection.setText("去程");
                        currLineDirection = LineDirection.QC;
                        initStationList(presenter.getLineDetail().getQcStationList());
                        break;
                }

                // A visible map is told to redraw with the new direction, using the same mapping
                // as switchListOrMap: QC is 1, HC is 2, HX is 3.
                LineMapFragment mapF = (LineMapFragment) getSupportFragmentManager().findFragmentByTag("line_map_fragment");
                if (mapF != null && mapF.isVisible()) {
                    switch (currLineDirection) {
                        case QC:
                            mapF.setShowingWhich(1);
                            break;
                        case HC:
                            mapF.setShowingWhich(2);
                            break;
                        case HX:
                            mapF.setShowingWhich(3);
                            break;
                    }
                }
            }
        });

        tvGo2Map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "V14click69");
                switchListOrMap();
            }
        });

        layoutOperate.addView(vgOperate);

        ViewTreeObserver vto = layoutOperate.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the margin is set once, after the first
                // layout gives the operate bar a real height.
                layoutOperate.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = layoutOperate.getHeight();

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutInfo.getLayoutParams();
                // Only the bottom margin changes: it becomes the operate bar's height, so for a
                // 48px bar layoutInfo ends 48px above the bottom.
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, height);
                layoutInfo.setLayoutParams(lp);
            }
        });
    }

    /**
     * Handles three states in one transaction: no fragment yet, so create and add it; hidden, so
     * show it with the current direction; visible, so hide it. The location requests follow the
     * map's visibility.
     */
    private void switchListOrMap() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        LineMapFragment mapF = (LineMapFragment) getSupportFragmentManager().findFragmentByTag("line_map_fragment");
        // On first use the fragment receives the line detail, the direction code and all three
        // stored map line results as arguments.
        if (mapF == null) {
            Bundle argument = new Bundle();
            argument.putSerializable("line_detail", presenter.getLineDetail());
            switch (currLineDirection) {
                case QC:
                    argument.putInt("which_direction", 1);
                    break;
                case HC:
                    argument.putInt("which_direction", 2);
                    break;
                case HX:
                    argument.putInt("which_direction", 3);
                    break;
            }
            argument.putParcelable("baidu_line_qc", presenter.getBdLineResultQC());
            argument.putParcelable("baidu_line_hc", presenter.getBdLineResultHC());
            argument.putParcelable("baidu_line_hx", presenter.getBdLineResultHX());
            mapF = LineMapFragment.newInstance(argument);
            // replace puts the fragment in R.id.layoutMap under the tag that every other lookup in
            // this class uses.
            ft.replace(R.id.layoutMap, mapF, "line_map_fragment");
            appBar.setExpanded(false);
            tvGo2Map.setText("列表");
            vsUploadPhoto.setVisibility(View.GONE);
            presenter.requestLocate();
        } else if (mapF.isHidden()) {
            switch (currLineDirection) {
                case QC:
                    mapF.setShowingWhich(1);
                    break;
                case HC:
                    mapF.setShowingWhich(2);
                    break;
                case HX:
                    mapF.setShowingWhich(3);
                    break;
            }
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.show(mapF);
            appBar.setExpanded(false);
            tvGo2Map.setText("列表");
            vsUploadPhoto.setVisibility(View.GONE);
            presenter.requestLocate();
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            ft.hide(mapF);
            tvGo2Map.setText("地图");
            vsUploadPhoto.setVisibility(View.VISIBLE);
            presenter.stopLocate();
        }
        // The commit is shared by all three branches; each one only stages its change on ft.
        ft.commit();
    }

    @Override
    public void onGetLineDetailSuccess(LineDetail detail) {
        fabMenu.setVisibility(View.VISIBLE);
        fabMenu.showMenuButton(true);
        initLineInfoView(detail);
        tvCorrect.setVisibility(View.VISIBLE);
        tvCorrect.setOnClickListener(this);
        // A null or empty outbound list marks a circular line: the direction control becomes a
        // fixed 环形 label and the HX list is shown.
        if (detail.getQcStationList() == null || detail.getQcStationList().isEmpty()) {
            tvDirection.setText("环形");
            tvDirection.setClickable(false);
            currLineDirection = LineDirection.HX;
            initStationList(detail.getHxStationList());
        } else {
            tvDirection.setText("去程");
            currLineDirection = LineDirection.QC;
            initStationList(detail.getQcStationList());
        }
        tvDirection.setEnabled(true);
        // Map line polling starts only after the detail exists, because onResume checks for that
        // detail before restarting it.
        startRequestBDLineTimer();
    }

    /**
     * Without a network the map entry is hidden and no timer starts; otherwise any old timer is
     * cancelled and a new one fires now and then every 10000 ms.
     */
    private void startRequestBDLineTimer() {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            tvGo2Map.setVisibility(View.GONE);
        } else {
            tvGo2Map.setVisibility(View.VISIBLE);
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    requestBDLine();
                }
            }, 0, 10000);
        }
    }

    @UiThread
    void requestBDLine() {
        // The timer stops itself once the success flag is set; onGetBDLineDetailSuccess sets that
        // flag, while onNoBDLineDetail does not, so polling goes on then.
        if (presenter.isGetBDLineSuccess()) {
            if (timer != null) {
                timer.cancel();
            }
        } else {
            presenter.requestBDLine(presenter.getSimpleLine().getBusw());
        }
    }

    private void initFabButton() {
        fabBtnShare.setOnClickListener(this);

        fabBtnCorrect = new FloatingActionButton(activity);
        fabBtnCorrect.setLabelText("纠错");
        fabBtnCorrect.setColorNormalResId(R.color.colorPrimary);
        fabBtnCorrect.setColorPressedResId(R.color.colorPrimaryDark);
        fabBtnCorrect.setButtonSize(FloatingActionButton.SIZE_MINI);
        fabBtnCorrect.setImageResource(R.drawable.ic_table_edit_white_18dp);
        fabBtnCorrect.setOnClickListener(this);
        // The correction button is inserted at index 0 of the floating menu, ahead of the buttons
        // declared in the layout.
        fabMenu.addMenuButton(fabBtnCorrect, 0);
    }


    /**
     * The adapter is created and attached on the first call only; later calls just hand it the new
     * list.
     */
    private void initStationList(List<LineDetailStation> stationList) {
        if (adapter == null) {
            adapter = new LineDetailAdapter(activity);
            adapter.setOnItemClickListener(this);
            rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            rv.setAdapter(adapter);
        }
        adapter.setStationList(stationList);
    }

    @Override
    public void onStartGetBDLineDetail() {
        // The map entry is disabled while loading, so the map cannot be opened before the line
        // results are stored.
        tvGo2Map.setEnabled(false);
        tvGo2Map.setText("地图加载中");
    }

    @Override
    public void onGetBDLineDetailSuccess(List<BusLineResult> busLineResultList) {
        presenter.setGetBDLineSuccess(true);
        tvGo2Map.setEnabled(true);
        tvGo2Map.setText("地图");
    }

    @Override
    public void onNoBDLineDetail() {
        tvGo2Map.setEnabled(true);
        tvGo2Map.setText("地图");
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Location updates are dropped unless the map fragment exists and is visible.
        LineMapFragment mapF = (LineMapFragment) getSupportFragmentManager().findFragmentByTag("line_map_fragment");
        if (mapF != null && mapF.isVisible()) {
            mapF.updateLocation(location);
        }
    }

    @Override
    public void onPhotoReturn(Bitmap cameraBitmap, String path) {
        // Uploading needs a logged-in user for the id and name; otherwise only a toast is shown.
        if (UserManager.getInstance().isLogin()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            LineDetail line = presenter.getLineDetail();
            // Uses the same type "1" that init passes to getPhoto, together with the loaded
            // detail's busw and code.
            presenter.uploadPhoto("1", line.getBusw(), line.getCode(), userInfo.getId(), userInfo.getUsername(), path);
        } else {
            showToast("请登录");
        }
    }

    @Override
    public void checkFavourite() {
        presenter.getFavourite(1, presenter.getSimpleLine().getCode());
    }

    @Override
    public void onFavouriteMenuClick() {
        MobclickAgent.onEvent(activity, "V14click65");
        // The click toggles the favourite: it deletes by the stored favourite id or adds the line
        // under type 1.
        if (presenter.isFavourite()) {
            presenter.deleteFavourite(presenter.getFavId());
        } else {
            presenter.addFavourite(1, presenter.getSimpleLine().getBusw(), presenter.getSimpleLine().getCode());
        }
    }

    /**
     * Builds a new info panel, stacks the timetable lines and the fare above the layout's
     * update-time row, then swaps it in for the previous panel.
     */
    private void initLineInfoView(final LineDetail lineDetail) {
        ViewGroup vgInfo = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_line_detail_info, layoutInfo, false);
        TextView tvUpdateTime = (TextView) vgInfo.findViewById(R.id.tvUpdateTime);
        final Button btnNote = (Button) vgInfo.findViewById(R.id.btnNote);

        // The update time is parsed as yyyy-MM-dd HH:mm:ss and only its date part is shown.
        tvUpdateTime.setText(String.format("更新日期：%s",
                StringUtils.formatDate(lineDetail.getZxdate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
        btnNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(activity, "V14click66");
                showNoteDialog(lineDetail);
            }
        });

        String piao = lineDetail.getPiao();
        if (!TextUtils.isEmpty(piao)) {
            // Adds the 票价 prefix unless the text already starts with it; a one-character fare
            // makes substring(0, 2) throw, and the catch adds the prefix too, so "5" becomes
            // "票价：5".
            try {
                String pre = piao.substring(0, 2);
                if (!TextUtils.equals("票价", pre)) {
                    piao = "票价：" + piao;
                }
            } catch (IndexOutOfBoundsException e) {
                piao = "票价：" + piao;
            }
            TextView tvPiao = generateTimeTextView(piao);
            tvPiao.setMaxLines(1);
            tvPiao.setEllipsize(TextUtils.TruncateAt.END);
            // Inserted at index 0, so the timetable views added after it end up above it.
            vgInfo.addView(tvPiao, 0);
        }

        String timeStr = lineDetail.getShijian();
        if(!TextUtils.isEmpty(timeStr)) {

            // Collects the index of every '|' in the timetable text; after the first search each
            // one starts one past the last match, so "A|B|C" gives [1, 3].
            List<Integer> flagIndexList = new ArrayList<>();
            int countingIndex = 0;
            while (countingIndex != -1) {
                countingIndex = timeStr.indexOf("|", flagIndexList.isEmpty() ? 0 : countingIndex + 1);
                if (countingIndex != -1) {
                    flagIndexList.add(countingIndex);
                }
            }

            // Text without '|' is shown as a single line.
            if (flagIndexList.isEmpty()) {
                vgInfo.addView(generateTimeTextView(timeStr), 0);
            }

            // Walks the separators from last to first and inserts at index 0 each time, so the
            // segments end up in reading order. For "A|B|C", i=1 adds "C" and then "B", and i=0
            // adds "A", giving A, B, C above the fare.
            for (int i = flagIndexList.size() - 1; i >= 0; i--) {
                int segmentStart = i == 0 ? 0 : flagIndexList.get(i - 1) + 1;
                int separatorIndex = flagIndexList.get(i);
                if (i == flagIndexList.size() - 1) {
                    String text = timeStr.substring(separatorIndex + 1);
                    vgInfo.addView(generateTimeTextView(text), 0);
                }
                String time = timeStr.substring(segmentStart, separatorIndex);
                vgInfo.addView(generateTimeTextView(time), 0);
            }
        }

        // Repeated detail loads, for example after onNetworkChange, rebuild the panel, so the old
        // one is removed first.
        if (vgLineInfo != null) {
            layoutInfo.removeView(vgLineInfo);
        }
        layoutInfo.addView(vgInfo);
        vgLineInfo = vgInfo;
    }

    /**
     * Builds the white 14sp rows used for the fare and for each timetable segment, with 4dp
     * padding above and below.
     */
    private TextView generateTimeTextView(String str) {
        TextView tv = new TextView(activity);
        tv.setTextSize(14);
        tv.setTextColor(activity.getResources().getColor(android.R.color.white));
        tv.setPadding(0, UnitUtil.dp2px(activity, 4), 0, UnitUtil.dp2px(activity, 4));
        tv.setText(str);
        return tv;
    }

    private void showNoteDialog(LineDetail lineDetail) {
        if (noteDialog != null) {
            noteDialog.show();
        } else {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
            dialogBuilder.negativeText("关闭");
            dialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            });
            dialogBuilder.title("更多信息");
            dialogBuilder.titleColorRes(R.color.colorAccent);

            View view = getLayoutInflater().inflate(R.layout.layout_dialog_line_detail_note, null);
            TextView tvPiaoJia = (TextView) view.findViewById(R.id.tvPiaoJia);
            tvPiaoJia.setText(TextUtils.isEmpty(lineDetail.getPiao()) ? "无" : lineDetail.getPiao());
            TextView tvBusCompany = (TextView) view.findViewById(R.id.tvBusCompany);
            tvBusCompany.setText(TextUtils.isEmpty(lineDetail.getGjgs()) ? "无" : lineDetail.getGjgs());
            TextView tvNote = (TextView) view.findViewById(R.id.tvNote);
            // Notes containing "br" are treated as HTML so the line breaks render; other notes are
            // shown as plain text, and a missing note shows 无.
            if (!TextUtils.isEmpty(lineDetail.getNote()) && lineDetail.getNote().contains("br")) {
                tvNote.setText(TextUtils.isEmpty(lineDetail.getNote()) ? "无" : Html.fromHtml(lineDetail.getNote()));
            } else {
                tvNote.setText(TextUtils.isEmpty(lineDetail.getNote()) ? "无" : lineDetail.getNote());
            }
            dialogBuilder.customView(view, true);
            noteDialog = dialogBuilder.build();
            noteDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // tvCorrect and fabBtnShare have ids and are handled by the switch; the code-built
        // correction button falls through to the reference check below.
        switch (v.getId()) {
            case R.id.tvCorrect:
                Intent intent1 = new Intent(activity, LineCorrectActivity_.class);
                intent1.putExtra("line_detail", presenter.getLineDetail());
                // The direction is passed as the enum itself, which the Intent carries as a
                // Serializable.
                intent1.putExtra("which_direction", currLineDirection);
                startActivity(intent1);
                break;
            case R.id.fabBtnShare:
                MobclickAgent.onEvent(activity, "V14click72");
                presenter.share();
                fabMenu.close(true);
                break;
        }

        // Opens the same correction screen as tvCorrect, and closes the floating menu first.
        if (v == fabBtnCorrect) {
            MobclickAgent.onEvent(activity, "V14click71");
            fabMenu.close(true);
            Intent intent = new Intent(activity, LineCorrectActivity_.class);
            intent.putExtra("line_detail", presenter.getLineDetail());
            intent.putExtra("which_direction", currLineDirection);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        // Copies the clicked station into a SimpleStation wrapped in a STATION-type SearchResult,
        // the form StationDetailActivity_ reads from its "station" extra.
        LineDetailStation station = (LineDetailStation) item;
        Intent intent = new Intent();
        SimpleStation s = new SimpleStation();
        s.setZhan(station.getZhan());
        s.setCode(station.getCode());
        s.setZid(station.getZid());
        s.setXzhan(station.getXzhan());
        s.setYzhan(station.getYzhan());
        s.setT_name(station.getT_name());
        SearchResult result = new SearchResult();
        result.setResultType(SearchResult.RESULT_TYPE.STATION);
        result.setStation(s);
        intent.setClass(activity, StationDetailActivity_.class);
        intent.putExtra("station", result);
        startActivity(intent);
    }

    /**
     * Handles buttons inside a station row; the SimpleStation built here is used only by the start
     * and end choices.
     */
    @Override
    public void onViewClick(View v, Object item, int position) {
        LineDetailStation station = (LineDetailStation) item;
        SimpleStation s = new SimpleStation();
        s.setZid(station.getZid());
        s.setZhan(station.getZhan());
        s.setCode(station.getCode());
        s.setT_name(station.getT_name());
        s.setXzhan(station.getXzhan());
        s.setYzhan(station.getYzhan());
        switch (v.getId()) {
            case R.id.btnAddNotify:
                ArriveNotify notify = new ArriveNotify();
                notify.setName(station.getT_name());
                notify.setLon(station.getXzhanD());
                notify.setLat(station.getYzhanD());
                // New alerts get distance 500, an empty ring, no vibration and state 1, and they
                // use the station's XzhanD and YzhanD values as longitude and latitude.
                notify.setDistance(500);
                notify.setRing("");
                notify.setVibrate(false);
                notify.setState(1);
                int id = ArriveNotifyDBHelper.getInstance(activity).add(notify);
                // A result of -1 means the insert failed, so a toast is shown and the alert list
                // is not opened.
                if (id == -1) {
                    showToast("添加到站提醒失败");
                    break;
                }
                notify.setId(id);
                showToast("已经添加“" + notify.getName() + "”到站提醒");
                activity.startActivity(new Intent(activity, ArriveNotifyActivity_.class));
                break;
            case R.id.btnSetStart:
                SearchResult start = new SearchResult();
                start.setResultType(SearchResult.RESULT_TYPE.STATION);
                start.setStation(s);
                Intent intent = new Intent(activity, MainActivity_.class);
                intent.putExtra("start_station", start);
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity_ and closes the
                // activities above it, with the chosen station passed as the start or end extra.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.btnSetEnd:
                SearchResult end = new SearchResult();
                end.setResultType(SearchResult.RESULT_TYPE.STATION);
                end.setStation(s);
                Intent intent1 = new Intent(activity, MainActivity_.class);
                intent1.putExtra("end_station", end);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // A pending store request, flagged by the presenter, is cleared and then the store page is
        // opened with the logged-in user's sid and dofrom=2.
        if (presenter.isRedoGo2Store()) {
            presenter.setRedoGo2Store(false);
            String sid = UserManager.getInstance().getUserInfo().getSid();
            String url = "http://vip.busapp.example?sid=" + sid + "&dofrom=2";
            WebManager.openUrl(activity, null, url, false);
        }
    }

    @Override
    public void onLoginCancel() {
        super.onLoginCancel();
        // A cancelled login drops the pending store request, so a later login will not open the
        // page.
        presenter.setRedoGo2Store(false);
    }

    @Override
    protected void showPhotoFragment(int containerId, List<BusPhoto> photoList, int position) {
        super.showPhotoFragment(containerId, photoList, position);
        MobclickAgent.onEvent(activity, "V14click73");
    }

    @Override
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void uploadPhoto() {
        super.uploadPhoto();
        MobclickAgent.onEvent(activity, "V14click74");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void uploadPhotoNeverAsk() {
        // Runs once the user has denied the permissions with "never ask again", and passes the
        // same two permissions to the base class handler.
        askPermanentlyDeniedPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onNetworkChange(boolean isNetworkConnect) {
        super.onNetworkChange(isNetworkConnect);
        // On reconnect, repeats init's loading of detail, favourite, photos and the banner; the
        // detail reply then restarts map polling through onGetLineDetailSuccess.
        if (isNetworkConnect) {
            presenter.getLineDetail(presenter.getSimpleLine().getCode());
            checkFavourite();
            presenter.getPhoto("1", presenter.getSimpleLine().getCode());

            presenter.showBannerAd(adContainer);
        }
    }
}
