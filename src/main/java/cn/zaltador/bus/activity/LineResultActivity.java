/*
 * Shows the stations of one bus line and offers favouriting, data correction, arrival reminders
 * and sharing for it. The line name comes from the intent, either from an extra or from the path
 * of a "line" URI. onCreate and onNewIntent pass it to queryLine, which starts a LineQueryThread
 * behind a progress dialog. The static showLine splits the returned stations into go, return and
 * single-trip lists, fills the header views and picks the list adapter. It also sets direction,
 * and buildBellPoints later reads direction to choose which station list to turn into reminder
 * points. A single ClickHandler receives the button, radio and list events. The pendingCorrection
 * flag records whether a login started by openCorrection should reopen the correction page once it
 * succeeds.
 */
package cn.zaltador.bus.activity;

import cn.zaltador.main.R;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SquareJObj;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.analytics.AppAnalytics;
import cn.zaltador.bus.BusExtraKeys;
import cn.zaltador.bus.adapter.StationListAdapter;
import cn.zaltador.bus.bean.BusLine;
import cn.zaltador.bus.bean.BusStation;
import cn.zaltador.bus.data.BusQueryManager;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.update.UpdateChecker;
import cn.zaltador.common.update.bean.UpdateInfo;
import cn.zaltador.common.util.NetworkUtil;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.correction.CorrectInWebviewActivity;
import cn.zaltador.history.HistoryBean;
import cn.zaltador.history.manager.HistoryManager;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.avtivity.BaseActivity;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.plugin.ActivityBusBellPluginSetting;
import cn.zaltador.plugin.BellPluginChecker;
import cn.zaltador.main.map.MapNavigator;
import cn.zaltador.setting.SettingsHelper;
import cn.zaltador.share.ShareHelper;

import com.zaltador.oauth.AccessTokenProvider;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 查看显示线路具体站点信息，用户可以收藏。
 */
public class LineResultActivity extends BaseActivity {
    /**
     * Set in initParams; onActivityResult forwards every result to its activity result handler.
     */
    private BusApp app;
    private static final String TAG = LineResultActivity.class.getSimpleName();
    /** 查询的线路名称 */
    String lineName;
    /**
     * Set by showLine to the line's update time reformatted as yyyy-MM-dd; collectLine stores it
     * as the history date, so it stays null until a parse succeeds.
     */
    String queryDate;
    BusLine currentLine;

    /**
     * Holds the title bar's TextView handed to initTitleUI, not a view from the list header.
     */
    TextView lineNameView;
    TextView priceView;
    TextView firstTimeView;
    TextView lastTimeView;
    TextView updateTimeView;
    TextView singleTripView;

    /**
     * Inflated once, the first time a shown line has a non-blank note, then reused; later lines
     * without a note only clear its text.
     */
    View noteFooterView;
    RadioGroup directionGroup;
    RadioButton goRadio;
    RadioButton returnRadio;

    ListView stationList;

    /**
     * The one listener for the direction radio group, station list item clicks, the single-trip
     * label and the four bottom buttons.
     */
    ClickHandler clickListener;

    /**
     * goAdapter gets the go list plus the return list as its second list; returnAdapter gets the
     * same two lists in the opposite order.
     */
    StationListAdapter goAdapter;
    StationListAdapter returnAdapter;
    StationListAdapter singleAdapter;

    HistoryManager historyManager;
    /**
     * Supplies the current city's Chinese and English names used for login, correction, favourites
     * and the update check.
     */
    AppContext cityManager;
    BusQueryManager dataVersion;
    MapNavigator pluginManager = null;

    /**
     * Set only in initParams from PreferenceUtil.hasUpdate; correctData runs its update check only
     * while this is true.
     */
    private boolean hasCityUpdate = false;// 城市是否有更新

    boolean collected = false;
    long lastClickTime = 0;
    /**
     * openCorrection sets this to true before sending the user to login, and collectLine resets it
     * to false, so a login started for favouriting never opens the correction page afterwards.
     */
    private boolean pendingCorrection = false;//如果未登录，登录后是否接着打开纠错页面

    /**
     * While this task is RUNNING, both collectLine and correctData refuse to start;
     * clearFavoriteTask drops the reference.
     */
    FavoriteTask favoriteTask;// 用户收藏任务
    /**
     * 0 selects the go list, 1 the return list and 2 the single-trip list in buildBellPoints;
     * showLine itself only ever sets 0 or 2.
     */
    int direction = 0;
    List<BusStation> goStations = new ArrayList<BusStation>();
    List<BusStation> returnStations = new ArrayList<BusStation>();
    List<BusStation> singleStations = new ArrayList<>();
    Handler uiHandler = new UiHandler(this);

    /**
     * 解析intent中的线路名
     */
    private void parseIntent(Intent intent) {
        // The extra takes priority; the URI is read only when no name extra is present.
        lineName = intent.getStringExtra(BusExtraKeys.LINE_NAME);
        if (null != intent.getData() && null == lineName) {
            if ("line".equals(intent.getData().getHost()) && intent.getData().getPath() != null
                    && intent.getData().getPath().length() > 0) {
                // substring(1) drops the leading slash of the path: a path of "/K12" gives "K12",
                // and a path of just "/" gives an empty name.
                lineName = intent.getData().getPath().substring(1);
            }
        }
    }

    /**
     * 按站点类型分出去程、返程和单程站点，并显示线路信息
     */
    static void showLine(LineResultActivity activity, BusLine line, List list) {
        // Fresh lists on every call keep stations from a previous query from piling up; the
        // adapters built further down wrap these new lists.
        activity.goStations = new ArrayList<>();
        activity.returnStations = new ArrayList<>();
        activity.singleStations = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BusStation station = (BusStation) list.get(i);
            // Kind 1 goes to the go list, 2 to the return list and 3 to the single-trip list;
            // stations of any other kind are dropped.
            switch (station.getKind()) {
                case 1:
                    activity.goStations.add(station);
                    break;
                case 2:
                    activity.returnStations.add(station);
                    break;
                case 3:
                    activity.singleStations.add(station);
                    break;
                default:
                    break;
            }
        }
        activity.priceView.setText(line.getPiao());
        // True as soon as any kind-3 station exists, even if go or return stations exist as well;
        // in that case only the single-trip list is shown.
        boolean singleOnly = activity.singleStations != null && activity.singleStations.size() != 0;
        activity.lineNameView.setText(activity.lineName);
        // The service time is split on '|': "05:30|22:00" shows 05:30 as first and 22:00 as last,
        // "05:30" hides the last view, and "|" splits into zero parts, which shows an empty first
        // time.
        String[] times = line.getShijian().split("\\|");
        if (times.length > 1) {
            activity.lastTimeView.setVisibility(View.VISIBLE);
            activity.firstTimeView.setText(times[0]);
            activity.lastTimeView.setText(times[1]);
        } else if (times.length == 1 || times.length == 0) {
            activity.lastTimeView.setVisibility(View.GONE);
            activity.firstTimeView.setText(times.length == 1 ? times[0] : "");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            // The 14-digit source timestamp is parsed once for the label and again for queryDate,
            // and both use the same yyyy-MM-dd output.
            activity.updateTimeView.setText("更新时间：" + format.format(sourceFormat.parse(line.getZxdate())));
            activity.queryDate = format.format(sourceFormat.parse(line.getZxdate()));
        } catch (ParseException e) {
            e.printStackTrace();
            activity.updateTimeView.setText("更新时间：");
        }
        // Each newly shown line starts in the go direction.
        activity.goRadio.setChecked(true);
        line.getGjgs().trim().length();
        // The note and the bus company are shown together in the footer; getNote must not be null
        // here because it is trimmed.
        if (line.getNote().trim().length() != 0) {
            if (activity.noteFooterView == null) {
                activity.noteFooterView = LayoutInflater.from(activity)
                        .inflate(R.layout.activity_line_result_footer, null);
                activity.stationList.setFooterDividersEnabled(false);
                activity.stationList.addFooterView(activity.noteFooterView);
            }
            ((TextView) activity.noteFooterView.findViewById(R.id.result_line_note))
                    .setText(line.getNote() + "\n公交公司：" + line.getGjgs());
        } else if (activity.noteFooterView != null) {
            ((TextView) activity.noteFooterView.findViewById(R.id.result_line_note)).setText("");
        }
        // A two-way line shows the go/return radios; a single-trip line hides them and shows the
        // "单程线" label instead.
        if (!singleOnly) {
            activity.directionGroup.setVisibility(View.VISIBLE);
            activity.singleTripView.setVisibility(View.GONE);
            activity.returnRadio.setVisibility(View.VISIBLE);
            activity.goRadio.setVisibility(View.VISIBLE);
            activity.goRadio.setText("去程");
            activity.returnRadio.setText("返程");
        } else {
            activity.directionGroup.setVisibility(View.GONE);
            activity.singleTripView.setVisibility(View.VISIBLE);
            activity.singleTripView.setText("单程线");
            activity.returnRadio.setVisibility(View.GONE);
            activity.goRadio.setVisibility(View.GONE);
        }
        // Adapters are rebuilt on every call so they wrap the freshly split lists.
        activity.goAdapter = new StationListAdapter(activity, activity.goStations, activity.returnStations);
        activity.returnAdapter = new StationListAdapter(activity, activity.returnStations, activity.goStations);
        activity.singleAdapter = new StationListAdapter(activity, activity.singleStations);
        // The adapter and direction are set together, so buildBellPoints builds its points from
        // the list that is actually on screen.
        if (!singleOnly) {
            activity.stationList.setAdapter(activity.goAdapter);
            activity.direction = 0;
        } else {
            activity.stationList.setAdapter(activity.singleAdapter);
            activity.direction = 2;
        }
        // Listeners are attached after the adapter is in place.
        activity.directionGroup.setOnCheckedChangeListener(activity.clickListener);
        activity.stationList.setOnItemClickListener(activity.clickListener);
    }

    private void queryLine() {
        queryLine(lineName);
    }

    /**
     * Stores the name before starting the thread, so lineName always matches the query in
     * progress; the progress dialog cannot be cancelled and is handed to the thread.
     */
    private void queryLine(String lName) {
        String msg = "正在查询线路【" + lName + "】...";
        ProgressDialog pd = ProgressDialog.show(LineResultActivity.this, null,
                msg, false, false);
        this.lineName = lName;
        Thread t = new LineQueryThread(LineResultActivity.this, lName, pd);
        t.start();

    }

    /**
     * If the user is not logged in, this marks the correction as pending and opens login;
     * otherwise it opens the correction web page with the line and the city's English name.
     */
    private void openCorrection() {
        if (!SettingsHelper.isLoggedIn(LineResultActivity.this)) {
            pendingCorrection = true;
            SettingsHelper.startLogin(LineResultActivity.this, cityManager.getCurrentCity().name);
        } else {
            Intent intent = new Intent(this, CorrectInWebviewActivity.class);
            intent.putExtra("line", lineName);
            intent.putExtra("cityName", cityManager.getCurrentCity().enName);
            startActivity(intent);
        }
    }

    /**
     * 分享当前线路
     */
    static void shareLine(LineResultActivity activity) {
        // For each non-empty direction the text gets a header "first-last (n站)" and then the
        // stations joined by commas, for example go stations A, B, C give "\n去程:A-C (3站)\nA,B,C".
        // The list part uses each station's toString, while the header uses getZhan.
        StringBuilder text = new StringBuilder();
        StringBuilder goText = new StringBuilder();
        StringBuilder returnText = new StringBuilder();
        StringBuilder singleText = new StringBuilder();
        text.append(activity.lineName);
        if (activity.goStations.size() != 0) {
            goText.append("\n去程:");
            goText.append(activity.goStations.get(0).getZhan() + "-");
            goText.append(activity.goStations.get(activity.goStations.size() - 1).getZhan());
            goText.append(" (" + activity.goStations.size() + "站)\n");
            for (int i = 0; i < activity.goStations.size(); i++) {
                goText.append(String.valueOf(activity.goStations.get(i)) + ",");
            }
            // Cutting off the last character removes the trailing comma left by the loop.
            text.append(goText.subSequence(0, goText.length() - 1));
        }
        if (activity.returnStations.size() != 0) {
            returnText.append("\n回程:");
            returnText.append(activity.returnStations.get(0).getZhan() + "-");
            returnText.append(activity.returnStations.get(activity.returnStations.size() - 1).getZhan());
            returnText.append(" (" + activity.returnStations.size() + "站)\n");
            for (int i = 0; i < activity.returnStations.size(); i++) {
                returnText.append(String.valueOf(activity.returnStations.get(i)) + ",");
            }
            text.append(returnText.subSequence(0, returnText.length() - 1));
        }
        if (activity.singleStations.size() != 0) {
            singleText.append("\n单向行驶:");
            singleText.append(activity.singleStations.get(0).getZhan() + "-");
            singleText.append(activity.singleStations.get(activity.singleStations.size() - 1).getZhan());
            singleText.append(" (" + activity.singleStations.size() + "站)\n");
            for (int i = 0; i < activity.singleStations.size(); i++) {
                singleText.append(String.valueOf(activity.singleStations.get(i)) + ",");
            }
            text.append(singleText.subSequence(0, singleText.length() - 1));
        }
        // The share text is prefixed with the line name; the line name is also passed as the share
        // title.
        new ShareHelper().share("我在用@示例出行 查到" + activity.lineName + "的乘车方案\n" + text,
                activity, activity.lineName, 1);
    }

    /**
     * Records that the current line has been favourited.
     */
    static void markCollected(LineResultActivity activity) {
        activity.collected = true;
    }

    /**
     * Clearing the reference lets the RUNNING checks in collectLine and correctData pass again.
     */
    static void clearFavoriteTask(LineResultActivity activity) {
        activity.favoriteTask = null;
    }

    /**
     * 收藏用户查询的线路，只有用户登录后才可以收藏
     */
    public final void collectLine() {
        // 判断是否正在执行，如果是则直接返回
        if (null != favoriteTask
                && favoriteTask.getStatus() == AsyncTask.Status.RUNNING) {
            Toast.makeText(this, "正在进行收藏，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }

        // 如果用户没有登录则先弹出登录页面，于是用户可以去注册
        if (!SettingsHelper.isLoggedIn(LineResultActivity.this)) {
            Toast.makeText(this, "请先登录个人账号以收藏。", Toast.LENGTH_SHORT).show();
            // A login started for favouriting must not reopen the correction page when it
            // finishes.
            pendingCorrection = false;
            SettingsHelper.startLogin(LineResultActivity.this, cityManager.getCurrentCity().name);
        }
        // 用户已登录
        else {
            // A new task is created for every favourite attempt, because an AsyncTask can only be
            // executed once.
            favoriteTask = new FavoriteTask(this, (byte) 0);

            // 创建一个要收藏的记录。
            HistoryBean history = new HistoryBean();
            // The favourite entry is a LINE record keyed by the line name and both forms of the
            // city name.
            history.setKind("LINE");
            history.setBusLine(lineName);
            history.seteCity(cityManager.getCurrentCity().enName);
            history.setmCity(cityManager.getCurrentCity().name);
            history.setHistorydate(queryDate);

            favoriteTask.execute(history);
        }
    }

    /**
     * 打开站点简单页，查询经过某站的所有线路。
     *
     * @param stationName 查询的站点名
     */
    public final void openStationResult(String stationName) {
        // Lists every line passing the given station.
        Intent intent = new Intent(LineResultActivity.this,
                StationResultActivity.class);
        intent.putExtra(BusExtraKeys.STATION_NAME, stationName);
        startActivity(intent);
    }

    @Override
    public void addContentView(RelativeLayout layout) {
        // Puts this screen's layout into the base activity's container, filling it in both
        // directions.
        layout.addView(getLayoutInflater().inflate(R.layout.activity_line_result,
                null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 打开到站提醒设置页；闹铃插件版本不够时先打开插件设置页。
     */
    public final void remindAtStation() {
        MobclickAgent.onEvent(LineResultActivity.this, "到站提醒", "换乘详情点击到站提醒");
        // Requires bell plugin version 4; an older plugin sends the user to the plugin settings
        // screen with request code 1.
        if (BellPluginChecker.isVersionSupported(getApplicationContext(), 4)) {
            ArrayList<TQPoint> pointList = buildBellPoints();
            // buildBellPoints never returns null, so in practice this check only catches an empty
            // list, meaning no station in the current direction has coordinates.
            if (null == pointList || pointList.size() == 0) {
                Toast.makeText(LineResultActivity.this, "抱歉，没有相关站点坐标数据。",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(LineResultActivity.this,
                    AddBellsOnlineActivity.class);
            // The coordinate points for the currently displayed direction are passed under
            // "extra_point".
            intent.putExtra("extra_point", pointList);
            startActivity(intent);

        } else {
            Toast.makeText(getApplicationContext(), "使用此功能，请先升级到新版闹铃插件",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, ActivityBusBellPluginSetting.class);
            startActivityForResult(intent, 1);
        }
    }


    public final void correctData() {
        // Returns early, before any dialog is shown, when the network type code is 4.
        if (NetworkUtil.getNetworkType(this) == 4) {
            Toast.makeText(this, "网络不可用，先检测网络设置。", Toast.LENGTH_SHORT).show();
            return;
        }
        //判断是否正在执行，如果是则直接返回
        if (null != favoriteTask && favoriteTask.getStatus() == AsyncTask.Status.RUNNING) {
            Toast.makeText(LineResultActivity.this, "正操作中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        // Made cancelable right after it is shown; it is dismissed either when an update is found
        // or just before openCorrection.
        final ProgressDialog pd = ProgressDialog.show(this, null, "正在读取数据...", false, false);
        pd.setCancelable(true);
        if (hasCityUpdate) {//当前城市的公交版本更新了
            UpdateChecker updateChecker = new UpdateChecker(this);
            // The update check runs inline, with the current data version and version code of the
            // bus data.
            UpdateInfo updateInfo = updateChecker.check(cityManager, cityManager.getCurrentCity().enName,
                    cityManager.getCurrentCity().name, dataVersion.getVersion(), dataVersion.getVersionCode());
            if (updateInfo.isSucceed() && updateInfo.hasUpdate()) {
                pd.dismiss();
                StringBuffer buffer = new StringBuffer();
                buffer.append("有新版本数据：").append(updateInfo.getCity() + "\n");
                buffer.append("当前版本：").append(updateInfo.getUpdateDate() + "\n");
                String dataVersion = LineResultActivity.this.dataVersion.getDataDate();
                try {
                    Date currentDataDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(dataVersion);
                    updateInfo.getCity();
                    String ver = updateInfo.getVer();
                    Date updateDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(ver);
                    // Millisecond difference divided by 86,400,000 and truncated: a gap of 36
                    // hours reports 1 day.
                    int days = (int) ((updateDate.getTime() - currentDataDate.getTime()) / (1000 * 60 * 60 * 24));
                    buffer.append("已有" + days + "天没有更新数据了，请更新后再进行纠错。\n");

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(buffer.toString());
                    builder.setPositiveButton("马上更新", new UpdateClickListener(this));
                    builder.show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // When newer data exists, correction is blocked until the user updates.
                return;
            }
        }

        // Reached when there is no update flag, the check fails or no update exists; the dialog is
        // closed before correction or login opens.
        if (pd.isShowing()) {
            pd.dismiss();
        }
        openCorrection();
    }

    /**
     * Picks the station list that matches direction and skips stations whose two coordinates are
     * both 0; x becomes longitude and y latitude. An unknown direction returns an empty list,
     * never null.
     */
    public final ArrayList<TQPoint> buildBellPoints() {
        ArrayList<TQPoint> pointList = new ArrayList<TQPoint>();
        List<BusStation> sList = null;
        switch (direction) {
            case 2:
                sList = singleStations;
                break;
            case 0:
                sList = goStations;
                break;
            case 1:
                sList = returnStations;
                break;

            default:
                break;
        }
        if (sList == null) {
            return pointList;
        }
        for (BusStation station : sList) {
            if (station.getXzhanbd() != 0d || station.getYzhanbd() != 0d) {
                TQPoint point = new TQPoint();
                point.setName(station.getZhan());
                point.setLatitude(station.getYzhanbd());
                point.setLongitude(station.getXzhanbd());
                pointList.add(point);
            }
        }
        return pointList;
    }

    @Override
    public void initParams() {
        app = (BusApp) getApplication();
        cityManager = BusApp.getAppContext();
        dataVersion = cityManager.getBusQueryManager();
        // Reads the per-city update flag once per setup, keyed by the city's English name.
        if (PreferenceUtil.hasUpdate(cityManager.getCurrentCity().enName)){
            hasCityUpdate = true;
        } else {
            hasCityUpdate = false;
        }
    }

    @Override
    public void initTitleUI(Button back, Button moreButton, TextView title, TextView lineName, ImageView shareImage) {
        // This parameter hides the String field of the same name, so these lines change the title
        // view; the field is left alone.
        lineName.setVisibility(View.VISIBLE);
        lineNameView = lineName;
        lineName.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackClickListener(this));

        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.mapset_btn);
        // The title's extra button is shown with the map settings icon and handled by
        // TitleActionListener.
        moreButton.setOnClickListener(new TitleActionListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After request 1 returns result code 3, the access token is saved, and a correction left
        // pending by openCorrection is opened and the flag cleared.
        if (requestCode == 1 && resultCode == 3) {
            SquareJObj.saveAccesstoken(this, AccessTokenProvider.getAccessToken(this));
            if (pendingCorrection){
                MobclickAgent.onEvent(this, "登录", "点击纠错打开");
                openCorrection();
                pendingCorrection = false;
            }
        }
        // Every result, including the one handled above, is also passed on to the application's
        // shared handler.
        app.getActivityResultHandler().handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any view is wired, because both the header and the buttons register it.
        clickListener = new ClickHandler(this, (byte) 0);
        historyManager = HistoryManager.getInstance(this);// 收藏

        pluginManager = new MapNavigator();

        LayoutInflater inflater = LayoutInflater.from(this);
        // The header is added to the list here, before showLine sets an adapter.
        View header = inflater.inflate(R.layout.activity_line_result_header, null);
        priceView = (TextView) header.findViewById(R.id.result_line_price);
        firstTimeView = (TextView) header.findViewById(R.id.result_line_first);
        lastTimeView = (TextView) header.findViewById(R.id.result_line_last);
        singleTripView = (TextView) header.findViewById(R.id.result_single_trip);
        singleTripView.setOnClickListener(clickListener);
        updateTimeView = (TextView) header.findViewById(R.id.result_line_update);

        directionGroup = (RadioGroup) header.findViewById(R.id.result_rg_direction);
        goRadio = (RadioButton) header.findViewById(R.id.result_rb_direction_go);
        returnRadio = (RadioButton) header.findViewById(R.id.result_rb_direction_return);

        stationList = (ListView) findViewById(R.id.result_line_stations);
        stationList.setHeaderDividersEnabled(false);
        stationList.addHeaderView(header);


        findViewById(R.id.result_btn_correct).setOnClickListener(clickListener);

        findViewById(R.id.result_btn_colloect).setOnClickListener(clickListener);
        findViewById(R.id.result_btn_plugin).setOnClickListener(clickListener);
        findViewById(R.id.result_btn_share).setOnClickListener(clickListener);
        // The line name has to be parsed before queryLine reads it.
        parseIntent(getIntent());
        queryLine();

        MobclickAgent.onEvent(LineResultActivity.this, "查公交", "线路查询");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // lineName is replaced from the new intent, so an intent with no extra and no matching URI
        // leaves it null before the new query starts.
        parseIntent(intent);
        queryLine();

        MobclickAgent.onEvent(LineResultActivity.this, "查公交", "线路查询");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the app's analytics helper.
        AppAnalytics.onResume(this);
    }

}
