/*
 * Shows one bus line's stations and lets the user act on them: open a station, set it as a trip
 * start or end, add arrival reminders, favourite, share or correct the line. When online, onCreate
 * searches for the line name and DataCallback picks a code. Offline it fetches the line by name.
 * Either way LineCallback, LineStationsCallback and StationsParseTask then load the stations,
 * split them by direction and call showLine, which builds the adapters. The helper classes read
 * and write the activity's package-private fields, chiefly the three station lists,
 * mCurrentDirIndex, lineCode, mFavId and lineCorrection. The activity's own handlers then read
 * those fields back.
 */
package cn.zaltador.main.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.adapter.LineDetailsAdapter;
import cn.zaltador.main.api.bean.BusLine;
import cn.zaltador.main.api.bean.BusStation;
import cn.zaltador.main.api.bean.LineCorrection;
import cn.zaltador.main.api.bean.SearchStation;
import cn.zaltador.main.util.ActivityInit;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.map.ui.TQMap;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import android.os.AsyncTask;
import java.util.Collections;
import java.util.Comparator;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.Fav;
import cn.zaltador.main.api.bean.SimpleLine;
import cn.zaltador.main.api.bean.UserInfo;
import cn.zaltador.main.bell.BellExitHandler;

/**
 * Handles list taps itself. The helper classes below share this activity's package-private fields,
 * so renaming or making them private breaks those classes.
 */
public class LineDetails extends BaseSherlockActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
    /**
     * extra key
     */
    public static final String LINE_DETAIL_KEY = "LINE_DETAIL_KEY";

    /**
     * go direction on screen
     */
    LineDetailsAdapter mUpAdapter;
    /**
     * back direction on screen
     */
    LineDetailsAdapter mDownAdapter;
    /**
     * Adapter for the stations whose pm3 order is above zero. It is built in mode 3 from that
     * single list, unlike the up and down adapters.
     */
    LineDetailsAdapter mRoundAdapter;
    /**
     * Filled by ActivityInit.inject in onCreate. The list carries a header view, so list positions
     * are one more than adapter positions.
     */
    @ViewInject
    ListView lv_data;
    /**
     * Built in StationsParseTask's background step. It stays null until the stations are parsed,
     * and the correction menu ignores taps while it is null.
     */
    LineCorrection lineCorrection;

    /**
     * Footer holding the line note. It is inflated only when the note is non-empty, and the click
     * handlers compare against it to ignore taps on the footer.
     */
    View mViewBottom;
    private TextView mLineNameTxt;

    Button btn_index;
    TextView tv_lineDetails_price;
    TextView tv_lineDetails_time1;
    TextView tv_lineDetails_time2;
    TextView tv_lineDetails_updatetime;
    TextView tv_lineDetails_dir;
    RadioButton rb_lineDetails_go;
    RadioButton rb_lineDetails_back;
    RadioGroup rb_lineDetails_group;

    /**
     * 0 means the up list is shown, 1 the down list, 2 the round list. getStationPoints and
     * IndexButtonListener both branch on it.
     */
    int mCurrentDirIndex = 0;

    /**
     * StationsParseTask replaces these lists wholesale. The empty starting lists let share and map
     * run before loading ends without a null check.
     */
    List<BusStation> mUpBusStations = new ArrayList<BusStation>();
    List<BusStation> mDownBusStations = new ArrayList<BusStation>();
    List<BusStation> mRoundBusStations = new ArrayList<BusStation>();

    private MenuItem menuMap;
    @ViewInject
    Button btn_collect;
    String mLineName;
    /**
     * Favourite id of this line on the account. Empty or null means not favourited, and
     * onClickMenu uses that to choose add or remove.
     */
    String mFavId;
    private RelativeLayout mHeaderLayout;
    private ImageView mArrowImg;

    /**
     * 按线路id请求站点数据
     */
    static void loadLineStations(LineDetails details, BusLine line) {
        // The line id is a string parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException before any request is made.
        ApiClient.getInstance().getLineStations(Integer.valueOf(line.getId()).intValue(), new LineStationsCallback(details, line));
    }

    static void parseLineStations(LineDetails details, BusLine line, List list) {
        // Splitting runs off the UI thread. The view work happens later in the task's
        // onPostExecute through showLine.
        new StationsParseTask(details, list, line).execute();
    }

    /**
     * Finishes the station, line and transfer detail screens together. It is used on a long press
     * of back or of the title, and after a start or end station is chosen.
     */
    static void closeActivities() {
        App.finishActivity(StationDetails.class);
        App.finishActivity(LineDetails.class);
        App.finishActivity(TransferDetails.class);
        App.finishActivity(TransferResult.class);
    }

    /**
     * 把线路信息显示到界面上
     */
    static void showLine(LineDetails details, BusLine line) {
        // Must run after StationsParseTask has filled the three lists, since hasRound and all
        // three adapters are taken from them.
        details.tv_lineDetails_price.setText(line.getPiao());

        boolean hasRound = (details.mRoundBusStations != null && details.mRoundBusStations.size() != 0);
        // The title gets an online or offline suffix from App.isOnline.
        details.getSupportActionBar().setTitle(details.mLineName+(App.isOnline ? "(在线)" : "(离线)"));

        // Splits the service times on '|'. For example "06:00|22:00" gives time1 "06:00" and time2
        // "22:00", and any third part is ignored. A single value hides time2. "|" alone splits to
        // zero parts because trailing empty strings are dropped, which is why the length-0 case
        // sets empty text.
        String[] times = line.getShijian().split("\\|");
        if (times.length > 1) {
            details.tv_lineDetails_time1.setText(times[0]);
            details.tv_lineDetails_time2.setText(times[1]);
        } else if (times.length == 1 || times.length == 0) {
            details.tv_lineDetails_time2.setVisibility(View.GONE);
            details.tv_lineDetails_time1.setText(times.length == 0 ? "" : times[0]);
        }

        // Parses the update time as a full timestamp and shows only its date part. If parsing
        // fails, the label keeps just its prefix.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            details.tv_lineDetails_updatetime.setText("更新时间：" + s.format(f.parse(line.getZxdate())));
        } catch (ParseException e) {
            e.printStackTrace();
            details.tv_lineDetails_updatetime.setText("更新时间：");
        }

        details.btn_index.setTag(BUTTON_INDEX_SHOW_LIST);
        // On the first call the change listener is attached only further down, so checking "go"
        // here does not swap the adapter.
        details.rb_lineDetails_go.setChecked(true);
        line.getGjgs().trim().length();
        // An empty note removes the footer. Otherwise the footer is inflated once, reused on later
        // calls, and its text is rewritten each time with the note and the operator.
        if (line.getNote().trim().length() == 0) {
            if (null != details.mViewBottom)
                details.lv_data.removeFooterView(details.mViewBottom);
        } else {
            if (null == details.mViewBottom) {
                details.mViewBottom = LayoutInflater.from(details).inflate(R.layout.lv_item_line_bottom, null);
                details.lv_data.setFooterDividersEnabled(false);
                details.lv_data.addFooterView(details.mViewBottom);
            }

            TextView mNoteTxt = (TextView) details.mViewBottom.findViewById(R.id.note_txt);
            mNoteTxt.setText(line.getNote()+"\n公交公司："+line.getGjgs());
        }

        // Both branches hide the direction radio controls. The round branch also relabels the
        // index button and drops its drawable.
        if (!hasRound) {
            details.tv_lineDetails_dir.setVisibility(View.GONE);
            details.rb_lineDetails_group.setVisibility(View.GONE);
            details.rb_lineDetails_back.setVisibility(View.GONE);
            details.rb_lineDetails_go.setVisibility(View.GONE);
            details.rb_lineDetails_go.setText("去程");
            details.rb_lineDetails_back.setText("返程");
            details.btn_index.setTag(BUTTON_INDEX_SHOW_LIST);
        } else {
            details.btn_index.setText("单程线");
            details.btn_index.setTag(BUTTON_INDEX_SHOW_ROUND);
            details.btn_index.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            details.rb_lineDetails_group.setVisibility(View.GONE);
            details.rb_lineDetails_back.setVisibility(View.GONE);
            details.rb_lineDetails_go.setVisibility(View.GONE);
            details.tv_lineDetails_dir.setVisibility(View.GONE);
            details.tv_lineDetails_dir.setText("单程线");
        }

        // The up and down adapters each also get the opposite direction's list. The round adapter
        // gets only its own.
        details.mUpAdapter = new LineDetailsAdapter(details, details.mUpBusStations, details.mDownBusStations, 1);
        details.mDownAdapter = new LineDetailsAdapter(details, details.mDownBusStations, details.mUpBusStations, 2);
        details.mRoundAdapter = new LineDetailsAdapter(details, details.mRoundBusStations, 3);

        // With no round stations the up list is shown and the index is 0. Otherwise the round list
        // is shown and the index is 2, matching the button tags. The subtitle reads start→end from
        // the chosen adapter.
        if (!hasRound) {
            details.getSupportActionBar().setSubtitle(details.mUpAdapter.getStartStation() + "→" + details.mUpAdapter.getEndStation());
            details.lv_data.setAdapter(details.mUpAdapter);
            details.btn_index.setTag(BUTTON_INDEX_SHOW_LIST);
            details.mCurrentDirIndex=0;
        } else {
            details.getSupportActionBar().setSubtitle(details.mRoundAdapter.getStartStation() + "→" + details.mRoundAdapter.getEndStation());
            details.lv_data.setAdapter(details.mRoundAdapter);
            details.mCurrentDirIndex=2;
            details.btn_index.setTag(BUTTON_INDEX_SHOW_ROUND);
        }

        // Listeners are attached after the adapters exist, because DirectionChangeListener swaps
        // in mUpAdapter or mDownAdapter.
        details.btn_index.setOnClickListener(new IndexButtonListener(details));
        details.rb_lineDetails_group.setOnCheckedChangeListener(new DirectionChangeListener(details));

        details.lv_data.setOnItemClickListener(details);
        details.lv_data.setOnItemLongClickListener(details);
    }

    static void addToFavorites(LineDetails details, String folder) {
        // Saves the favourite with type 1, the line name and the city. FavoriteCallback later
        // matches favourites on these same three values.
        ApiClient.getInstance().addFavorite(folder, 1, details.mLineName, App.cityEnName, new FavoriteAddCallback(details));
    }

	 /**
	  * Online it fetches by lineCode, which DataCallback set. Offline it fetches by the line name
	  * directly.
	  */
	 final void loadLine() {
	        if (App.isOnline) {
	        	ApiClient.getInstance().getLine(lineCode,new LineCallback(this));
	        } else {
	        	ApiClient.getInstance().getLine(mLineName,new LineCallback(this));
	        }
	    }
	 
	/**
	 * If logged in, it gets the account's folders first. If an account exists but the session does
	 * not, it logs in and OauthCollectCallback retries. With no account it sends the user to
	 * register.
	 */
	final void addFavorite() {
	        if (AccountInfo.isLoggedIn()) {
	            String username = AccountInfo.getAccount();
	            ApiClient.getInstance().getFavoriteFolders(username,new CollectCallback(this, username));
	        } else if (AccountInfo.hasAccount()) {
	            AccountInfo.login(new OauthCollectCallback(this));
	        } else {
	            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
	            startActivity(new Intent(this, OauthRegister.class));
	        }
	 }
	 
	 /**
	  * With no account this does nothing and mFavId stays unset, so the first favourite tap adds.
	  */
	 final void loadFavoriteState() {
	        if (AccountInfo.isLoggedIn()) {
	            ApiClient.getInstance().getFavorites(AccountInfo.getAccount(), new FavoriteCallback(this));
	        } else if (AccountInfo.hasAccount()) {
	            AccountInfo.login(new OauthFavoriteCallback(this));
	        }
	 }

    /**
     * UserInfoCallback inherits OauthFavoriteCallback, so a successful fetch reloads the favourite
     * state.
     */
    static void loadUserInfo(LineDetails details) {
        ApiClient.getInstance().getUserInfo(AccountInfo.getUserId(), new UserInfoCallback(details));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_idx);
        // Injection must follow setContentView, and lv_data is used just below, so this order
        // matters.
        ActivityInit.inject(this);
        
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        
      //让标题栏区域能接收长按事件
        View home=findViewById(android.R.id.home);
        
        // The long-press listener goes on the grandparent of the home view so the whole title area
        // reacts. If there is no home view, the layout's title_frame is used instead.
        if(home!=null){
            ((View)home.getParent().getParent()).setOnLongClickListener(new HomeLongClickListener(this));
        }else{
            findViewById(R.id.title_frame).setOnLongClickListener(new HomeLongClickListener(this));
        }
        
        // The price, time and direction views live in this header, not in the activity layout, so
        // they are looked up on headerView.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_line_header, null);
        
        tv_lineDetails_price = (TextView) headerView.findViewById(R.id.tv_lineDetails_price);
        tv_lineDetails_time1 = (TextView) headerView.findViewById(R.id.tv_lineDetails_time1);
        tv_lineDetails_time2 = (TextView) headerView.findViewById(R.id.tv_lineDetails_time2);
        tv_lineDetails_dir=(TextView)headerView.findViewById(R.id.tv_lineDetails_dir);
        tv_lineDetails_updatetime = (TextView) headerView.findViewById(R.id.tv_lineDetails_updatetime);
        btn_index = (Button) headerView.findViewById(R.id.btn_index);
        rb_lineDetails_group = (RadioGroup) headerView.findViewById(R.id.rg_lineDetails_station);
        rb_lineDetails_go = (RadioButton) headerView.findViewById(R.id.rb_lineDetails_go);
        rb_lineDetails_back = (RadioButton) headerView.findViewById(R.id.rb_lineDetails_back);
        

        lv_data.setHeaderDividersEnabled(false);
        // The header is added before any adapter is set in showLine, which older ListView versions
        // require.
        lv_data.addHeaderView(headerView);
        
        Intent intent = getIntent();
        // The line name comes from the extra first. Otherwise it comes from a URI whose host is
        // "line", so a path "/12" gives "12".
        mLineName = intent.getStringExtra(LINE_DETAIL_KEY);
        if (intent.getData()!=null && mLineName==null) {
			if ("line".equals(intent.getData().getHost()) && intent.getData().getPath() != null
					&& intent.getData().getPath().length() > 0) {
				mLineName = intent.getData().getPath().substring(1);//去掉"/"
			}
		}
        

        // The loading dialog cannot be dismissed, and the list stays hidden until
        // StationsParseTask shows it.
        getLoading().setCancelable(false);
        lv_data.setVisibility(View.GONE);
        

        // Online, the name is resolved to a line code first. Offline, the line is requested by
        // name.
        if (App.isOnline) {
        	ApiClient.getInstance().searchLine(mLineName,new DataCallback(this));
        } else {
        	loadLine();
        }
     
        // Runs alongside line loading and only sets mFavId.
        loadFavoriteState();
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
         // Menu.FIRST is the id onOptionsItemSelected matches for the map.
         menuMap = menu.add(Menu.NONE,Menu.FIRST,1,"地图").setIcon(R.drawable.explode);
         menuMap.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
         return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the header, and the footer is excluded. Because a header exists,
        // getAdapter returns a HeaderViewListAdapter that must be unwrapped, and position 3 maps
        // to station index 2.
        if (position > 0 && view != mViewBottom) {
            BusStation stationInfo = ((LineDetailsAdapter) (((HeaderViewListAdapter) lv_data.getAdapter())).getWrappedAdapter()).getItem(position - 1);
            Intent i = new Intent(LineDetails.this, StationDetails.class);
            i.putExtra("STATION_DETAIL_KEY", stationInfo.getZhan());
            startActivity(i);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position > 0 && view != mViewBottom) {
            final BusStation data = ((LineDetailsAdapter) (((HeaderViewListAdapter) lv_data.getAdapter())).getWrappedAdapter()).getItem(position - 1);
            AlertDialog.Builder builder = new AlertDialog.Builder(LineDetails.this);
            // The item order, start, end then reminder, is what LineStationActionListener's which
            // values 0, 1 and 2 rely on.
            builder.setItems(new String[]{"设为起点", "设为终点", "添加到站提醒"}, new LineStationActionListener(this, data));
            builder.show();
        }
        // Returns true even for the header and footer, so a long press never also triggers a
        // normal click.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a long press of back closes the whole chain of detail screens. A short press falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.isLongPress()) {
            closeActivities();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case Menu.FIRST:
        	// Uses the points of the direction now shown. The cast holds because getStationPoints
        	// always builds an ArrayList, which is passed as a Serializable extra. With no points,
        	// nothing opens.
        	List<TQPoint> mapPoints = getStationPoints();

            if (mapPoints.size() > 0) {
                String title = mLineName;
                ArrayList<TQPoint> points = (ArrayList<TQPoint>) mapPoints;
                Intent intent = new Intent(LineDetails.this, TQMap.class);
                intent.putExtra("dataType", 4);
                intent.putExtra("data", points);
                intent.putExtra("line", title);
                startActivity(intent);
            }
            break;
        case android.R.id.home:
            finish();
               break;

        default:
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * 当前方向上有坐标的站点
     */
    private List<TQPoint> getStationPoints() {
        // Each direction prefers its own coordinate pair (1, 2 or 3). When both values of that
        // pair are zero it falls back to Xzhanbd/Yzhanbd, and when those are both zero too the
        // station is skipped. The result can therefore be shorter than the shown list, and its
        // indexes need not match list rows.
        List<TQPoint> staions = new ArrayList<TQPoint>();
        switch (mCurrentDirIndex) {
            case 0:
                for (BusStation obj : mUpBusStations) {
                    if (obj.getLongitude1() == 0 && obj.getLatitude1() == 0) {
                        if ((obj.getXzhanbd() == 0 && obj.getYzhanbd() == 0 ) ) {
                            continue;
                        }
                        TQPoint station = new TQPoint();
                        station.setName(obj.getZhan());
                        station.setLatitude(scaled(obj.getYzhanbd()));
                        station.setLongitude(scaled(obj.getXzhanbd()));
                        staions.add(station);
                        continue;
                    }
                    TQPoint point = new TQPoint();
                    point.setName(obj.getZhan());
                    point.setLatitude(scaled(obj.getLatitude1()));
                    point.setLongitude(scaled(obj.getLongitude1()));
                    staions.add(point);
                }
                break;
            case 1:
                for (BusStation obj : mDownBusStations) {
                    if (obj.getLongitude2() == 0 && obj.getLatitude2() == 0) {
                        if ((obj.getXzhanbd() == 0 && obj.getYzhanbd() == 0 ) ) {
                            continue;
                        }
                        TQPoint station = new TQPoint();
                        station.setName(obj.getZhan());
                        station.setLatitude(scaled(obj.getYzhanbd()));
                        station.setLongitude(scaled(obj.getXzhanbd()));
                        staions.add(station);
                        continue;
                    }
                    TQPoint station = new TQPoint();
                    station.setName(obj.getZhan());
                    station.setLatitude(scaled(obj.getLatitude2()));
                    station.setLongitude(scaled(obj.getLongitude2()));
                    staions.add(station);
                }
                break;
            case 2:
                for (BusStation obj : mRoundBusStations) {
                    if (obj.getLongitude3() == 0 && obj.getLatitude3() == 0) {
                        if ((obj.getXzhanbd() == 0 && obj.getYzhanbd() == 0 ) ) {
                            continue;
                        }
                        TQPoint station = new TQPoint();
                        station.setName(obj.getZhan());
                        station.setLatitude(scaled(obj.getYzhanbd()));
                        station.setLongitude(scaled(obj.getXzhanbd()));
                        staions.add(station);
                        continue;
                    }
                    TQPoint station = new TQPoint();
                    station.setName(obj.getZhan());
                    station.setLatitude(scaled(obj.getLatitude3()));
                    station.setLongitude(scaled(obj.getLongitude3()));
                    staions.add(station);
                }
                break;
        }
        return staions;
    }

    /**
     * Values above 1000 are divided by 100000, so 11639750 becomes 116.3975. Values of 1000 or
     * less pass through unchanged.
     */
    private static double scaled(double v) {
        return v > 1000 ? v / 100000 : v;
    }
    
    /**
     * The isChecked array is shared between the item listener, which updates it, and
     * ReminderConfirmListener, which reads it. Its indexes follow the points list, not the station
     * list.
     */
    private void showStationReminder() {
        List<TQPoint> stations = getStationPoints();
        if (stations.size() != 0) {
            String[] names = new String[stations.size()];
            final boolean[] isChecked = new boolean[stations.size()];
            for (int i = 0; i < stations.size(); i++) {
                names[i] = stations.get(i).getName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("添加到站提醒").setMultiChoiceItems(names, isChecked, 
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position, boolean checked) {
                        isChecked[position] = checked;
                    }
                }).setPositiveButton("确定", 
                new ReminderConfirmListener(this, isChecked, stations)).show();
        } else {
            Toast.makeText(this, "抱歉，没有相关站点坐标数据。", Toast.LENGTH_SHORT).show();
        }
    }
    
    public void onClickMenu(View v) {
        switch (v.getId()) {
            case R.id.ic_fav:
                // An empty mFavId means add. Otherwise the favourite is removed by id, with the
                // same login fallbacks as adding.
                if (TextUtils.isEmpty(mFavId)) {
                    addFavorite();
                } else {
                    String id = mFavId;
                    if (AccountInfo.isLoggedIn()) {
                        ApiClient.getInstance().removeFavorite(AccountInfo.getAccount(), id, new UnfavoriteCallback(this));
                    } else if (AccountInfo.hasAccount()) {
                        AccountInfo.login(new OauthUnfavoriteCallback(this));
                    } else {
                        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, OauthRegister.class));
                    }
                }
                break;
            case R.id.ic_correction:
                // Correction needs lineCorrection to be built and needs an account. A session is
                // not required.
                if (lineCorrection != null)
                {
                    if (AccountInfo.hasAccount()) {
                    	new CorrectionTask(this).execute(App.cityEnName);
                    } else {
                        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, OauthRegister.class));
                    }
                }
                break;
            case R.id.ic_share:
            	// For each non-empty direction it appends a header "first-last (N站)" and then the
            	// comma-joined names. Stations A, B, C give "\n去程:A-C (3站)\nA,B,C", with the
            	// trailing comma cut by subSequence.
            	StringBuilder sb_i = new StringBuilder();
            	StringBuilder sb_up = new StringBuilder();
            	StringBuilder sb_down = new StringBuilder();
            	StringBuilder sb_r = new StringBuilder();
            	sb_i.append(mLineName);
                if (mUpBusStations.size()!=0) {
                	sb_up.append("\n去程:");
                	sb_up.append(mUpBusStations.get(0).getZhan()+"-");
                	sb_up.append(mUpBusStations.get(mUpBusStations.size()-1).getZhan());
                	sb_up.append(" ("+mUpBusStations.size()+"站)\n");
                	for (int i = 0; i < mUpBusStations.size(); i++) {
                		sb_up.append(mUpBusStations.get(i).getZhan()+",");
					}
                	
                	sb_i.append(sb_up.subSequence(0, sb_up.length()-1));
				}
                if (mDownBusStations.size()!=0) {
                	sb_down.append("\n回程:");
                	sb_down.append(mDownBusStations.get(0).getZhan()+"-");
                	sb_down.append(mDownBusStations.get(mDownBusStations.size()-1).getZhan());
                	sb_down.append(" ("+mDownBusStations.size()+"站)\n");
                	for (int i = 0; i < mDownBusStations.size(); i++) {
                		sb_down.append(mDownBusStations.get(i).getZhan()+",");
					}
                	
                	sb_i.append(sb_down.subSequence(0, sb_down.length()-1));
                }
                if (mRoundBusStations.size()!=0) {
                	sb_r.append("\n单向行驶:");
                	sb_r.append(mRoundBusStations.get(0).getZhan()+"-");
                	sb_r.append(mRoundBusStations.get(mRoundBusStations.size()-1).getZhan());
                	sb_r.append(" ("+mRoundBusStations.size()+"站)\n");
                	for (int i = 0; i < mRoundBusStations.size(); i++) {
                		sb_r.append(mRoundBusStations.get(i).getZhan()+",");
					}
                	
                	sb_i.append(sb_r.subSequence(0, sb_r.length()-1));
                }
		        
                // Shares as type 1 with the line code and city. lineCode is null when the line was
                // loaded offline.
                cn.zaltador.main.share.ShareManager.getInstance().share("我在用@示例出行 查到"+ mLineName +"的乘车方案\n"+ sb_i,LineDetails.this,mLineName,1,lineCode,App.cityEnName);
                break;
            case R.id.ic_notification_monitor:
            	showStationReminder();
                break;
        }
    }

    /**
     * These tags equal the mCurrentDirIndex values for the up list and the round list.
     */
    private static final int BUTTON_INDEX_SHOW_LIST = 0;
    private static final int BUTTON_INDEX_SHOW_ROUND = 2;

    /**
     * Takes coordinates from the direction-1 pair, or from Xzhanbd/Yzhanbd when that pair is zero,
     * using the same over-1000 scaling. When both pairs are zero the station is sent without
     * coordinates.
     */
    public void setStation(BusStation sta, boolean start) {
        Intent intent = new Intent();
        SearchStation s = new SearchStation();
        s.setZhan(sta.getZhan());
        if (sta.getLongitude1() == 0 && sta.getLatitude1() == 0) {
            if (sta.getXzhanbd() != 0 || sta.getYzhanbd() != 0) {
                s.setYzhan(String.valueOf(sta.getYzhanbd() > 1000 ? sta.getYzhanbd() / 100000 :sta.getYzhanbd()));
                s.setXzhan(String.valueOf(sta.getXzhanbd() > 1000 ? sta.getXzhanbd() / 100000 :sta.getXzhanbd()));
            }
        } else {
            s.setYzhan(String.valueOf(sta.getLatitude1() > 1000 ? sta.getLatitude1() / 100000 :sta.getLatitude1()));
            s.setXzhan(String.valueOf(sta.getLongitude1() > 1000 ? sta.getLongitude1() / 100000 :sta.getLongitude1()));
        }
    
       
        intent.putExtra("station", s);
        if (start) {
            intent.setAction(FragmentTransfer.ACTION_SET_START_STATION);
        } else {
            intent.setAction(FragmentTransfer.ACTION_SET_END_STATION);
        }
        // Broadcasts the station with the start or end action, then closes the detail screens.
        sendBroadcast(intent);
        closeActivities();
    }
    /**
     * Set by DataCallback. It is read by loadLine when online and by share.
     */
    String lineCode;
}

/** 按名字搜到线路：取名字相同的（没有时第一条）的编码，再取线路详情 */
class DataCallback extends ResultCallback<List<SimpleLine>> {
	final LineDetails details;

	DataCallback(LineDetails details) {
		this.details = details;
	}

	@Override
	public void onStart() {
		details.showLoading();
	}

	@Override
	public void onSuccess(List<SimpleLine> result) {
		// A null or empty result is reported through onError with the line name. That hides the
		// loading dialog and shows a toast.
		if (result == null || result.isEmpty()) {
			onError("没有找到" + details.mLineName);
			return;
		}
		// Defaults to the first result, and the last result whose busw equals the name wins. With
		// "1路" and "10路" returned for "10路", the second is picked.
		SimpleLine found = result.get(0);
		for (SimpleLine line : result) {
			if (line.getBusw().equals(details.mLineName)) found = line;
		}
		details.lineCode = found.getCode();
		details.loadLine();
	}

	@Override
	public void onError(String errMsg) {
		details.hideLoading();
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 取到线路：再取它的站点 */
class LineCallback extends ResultCallback<BusLine> {
	final LineDetails details;

	LineCallback(LineDetails details) {
		this.details = details;
	}

	@Override
	public void onStart() {
		details.showLoading();
	}

	@Override
	public void onSuccess(BusLine line) {
		// The loading dialog stays up. It is hidden on an error or after the stations are parsed.
		LineDetails.loadLineStations(details, line);
	}

	@Override
	public void onError(String errMsg) {
		details.hideLoading();
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/**
 * Passes the fetched stations, together with the line, to the parse task. On failure it hides the
 * loading dialog and shows the error.
 */
class LineStationsCallback extends ResultCallback<List<BusStation>> {
	final LineDetails details;
	final BusLine line;

	LineStationsCallback(LineDetails details, BusLine line) {
		this.details = details;
		this.line = line;
	}

	@Override
	public void onSuccess(List<BusStation> stations) {
		LineDetails.parseLineStations(details, line, stations);
	}

	@Override
	public void onError(String errMsg) {
		details.hideLoading();
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/**
 * 把站点按方向分开（pm1 去程、pm2 返程、pm3 单向环线的站序，0 为不经过），备好纠错内容，然后显示线路
 */
class StationsParseTask extends AsyncTask<Void, Void, Void> {
	final LineDetails details;
	final List<BusStation> stations;
	final BusLine line;

	StationsParseTask(LineDetails details, List<BusStation> stations, BusLine line) {
		this.details = details;
		this.stations = stations;
		this.line = line;
	}

	/**
	 * Keeps only the stations whose order in this direction is above zero, then sorts them
	 * ascending. Orders 3, 0 and 1 give the station with 1, then the one with 3, and the 0 is
	 * dropped.
	 */
	private List<BusStation> direction(final int which) {
		List<BusStation> list = new ArrayList<BusStation>();
		for (BusStation s : stations) {
			if (pm(s, which) > 0) list.add(s);
		}
		Collections.sort(list, new Comparator<BusStation>() {
			@Override
			public int compare(BusStation a, BusStation b) {
				return pm(a, which) - pm(b, which);
			}
		});
		return list;
	}

	/**
	 * Any value other than 1 or 2 reads pm3.
	 */
	static int pm(BusStation s, int which) {
		return which == 1 ? s.getPm1() : which == 2 ? s.getPm2() : s.getPm3();
	}

	/**
	 * Joins the names with commas, with no leading or trailing comma. An empty list gives "".
	 */
	private static String names(List<BusStation> list) {
		StringBuilder sb = new StringBuilder();
		for (BusStation s : list) sb.append(sb.length() == 0 ? "" : ",").append(s.getZhan());
		return sb.toString();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The activity's lists and lineCorrection are replaced here, before onPostExecute calls
		// showLine to read them.
		details.mUpBusStations = direction(1);
		details.mDownBusStations = direction(2);
		details.mRoundBusStations = direction(3);
		LineCorrection c = new LineCorrection();
		c.setLine_id(line.getId());
		c.setBusw(line.getBusw());
		c.setKind(line.getKind());
		c.setPiao(line.getPiao());
		c.setGjgs(line.getGjgs());
		c.setNote(line.getNote());
		c.setShijian(line.getShijian());
		c.setKzhan(line.getKzhan());
		c.setDzhan(line.getDzhan());
		c.setKtime1(line.getKtime1());
		c.setKtime2(line.getKtime2());
		c.setDtime1(line.getDtime1());
		c.setDtime2(line.getDtime2());
		c.setUp(names(details.mUpBusStations));
		c.setDown(names(details.mDownBusStations));
		c.setCyc(names(details.mRoundBusStations));
		// The flag is "1" when there are no round stations and "2" otherwise.
		c.setFlag(details.mRoundBusStations.isEmpty() ? "1" : "2");
		details.lineCorrection = c;
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread, so view changes are made only here.
		details.hideLoading();
		LineDetails.showLine(details, line);
		details.lv_data.setVisibility(View.VISIBLE);
	}
}

/** 去程与返程互换（单向环线时不换） */
class IndexButtonListener implements View.OnClickListener {
	final LineDetails details;

	IndexButtonListener(LineDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		// When the round list is shown, nothing is switched. Otherwise it checks the other radio
		// button, and DirectionChangeListener does the actual swap.
		if (details.mCurrentDirIndex == 2) return;
		if (details.mCurrentDirIndex == 0) details.rb_lineDetails_back.setChecked(true);
		else details.rb_lineDetails_go.setChecked(true);
	}
}

/** 选去程或返程：换站点列表与副标题 */
class DirectionChangeListener implements RadioGroup.OnCheckedChangeListener {
	final LineDetails details;

	DirectionChangeListener(LineDetails details) {
		this.details = details;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than "go" is treated as the return direction, and the index is set
		// to 1.
		boolean up = checkedId == R.id.rb_lineDetails_go;
		LineDetailsAdapter adapter = up ? details.mUpAdapter : details.mDownAdapter;
		details.mCurrentDirIndex = up ? 0 : 1;
		details.lv_data.setAdapter(adapter);
		details.getSupportActionBar().setSubtitle(adapter.getStartStation() + "→" + adapter.getEndStation());
	}
}

/** 收藏夹取到：只有一个（或没有）时直接收藏，否则选收藏夹 */
class CollectCallback extends ResultCallback<List<String>> {
	final LineDetails details;
	final String username;

	CollectCallback(LineDetails details, String username) {
		this.details = details;
		this.username = username;
	}

	@Override
	public void onSuccess(final List<String> folders) {
		// A null or empty folder list saves into a folder named after the username, and a single
		// folder is used directly. Only with two or more does the user pick one.
		if (folders == null || folders.size() <= 1) {
			LineDetails.addToFavorites(details, folders == null || folders.isEmpty() ? username : folders.get(0));
			return;
		}
		new AlertDialog.Builder(details).setTitle("收藏到").setItems(folders.toArray(new String[0]),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						LineDetails.addToFavorites(details, folders.get(which));
					}
				}).show();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

class FavoriteAddCallback extends ResultCallback<String> {
	final LineDetails details;

	FavoriteAddCallback(LineDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(String id) {
		// Keeping the returned id makes the next favourite tap remove the favourite instead of
		// adding it.
		details.mFavId = id;
		Toast.makeText(details, "已收藏", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 账户上的收藏里有这条线路时记下它的收藏 id */
class FavoriteCallback extends ResultCallback<List<Fav>> {
	final LineDetails details;

	FavoriteCallback(LineDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(List<Fav> favs) {
		// A null list leaves mFavId unchanged. When several favourites match, the last one's id is
		// kept.
		if (favs == null) return;
		for (Fav fav : favs) {
			if (fav.getFavtype() == 1 && details.mLineName.equals(fav.getData().getXid())
					&& App.cityEnName.equals(fav.getData().getEcity())) {
				details.mFavId = fav.getId();
			}
		}
	}
}

class UnfavoriteCallback extends ResultCallback<String> {
	final LineDetails details;

	UnfavoriteCallback(LineDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(String result) {
		// Clearing the id makes the next favourite tap add the line again.
		details.mFavId = null;
		Toast.makeText(details, "已取消收藏", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 重新登录后再做：收藏 */
class OauthCollectCallback extends ResultCallback<UserInfo> {
	final LineDetails details;

	OauthCollectCallback(LineDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(UserInfo result) {
		details.addFavorite();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 重新登录后再做：查收藏状态 */
class OauthFavoriteCallback extends ResultCallback<UserInfo> {
	final LineDetails details;

	OauthFavoriteCallback(LineDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(UserInfo result) {
		details.loadFavoriteState();
	}
}

/** 重新登录后再做：取消收藏 */
class OauthUnfavoriteCallback extends ResultCallback<UserInfo> {
	final LineDetails details;

	OauthUnfavoriteCallback(LineDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(UserInfo result) {
		// Uses mFavId as it is when the login finishes, not as it was when the tap happened.
		ApiClient.getInstance().removeFavorite(AccountInfo.getAccount(), details.mFavId, new UnfavoriteCallback(details));
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 账户信息取到后，再查收藏状态 */
class UserInfoCallback extends OauthFavoriteCallback {
	/**
	 * Adds no behaviour, so a successful result reloads the favourite state.
	 */
	UserInfoCallback(LineDetails details) {
		super(details);
	}
}

/** 长按标题：关掉所有详情页 */
class HomeLongClickListener implements View.OnLongClickListener {
	final LineDetails details;

	HomeLongClickListener(LineDetails details) {
		this.details = details;
	}

	@Override
	public boolean onLongClick(View v) {
		LineDetails.closeActivities();
		return true;
	}
}

/** 长按站点：设为起点、设为终点、添加到站提醒 */
class LineStationActionListener implements DialogInterface.OnClickListener {
	final LineDetails details;
	final BusStation station;

	LineStationActionListener(LineDetails details, BusStation station) {
		this.details = details;
		this.station = station;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A which of 0 sets the start and 1 sets the end. Any other value adds a reminder for this
		// station.
		if (which < 2) {
			details.setStation(station, which == 0);
			return;
		}
		// Each axis falls back to Xzhanbd/Yzhanbd on its own when its direction-1 value is zero.
		// If either result is still zero, no reminder is added.
		double lng = station.getLongitude1() != 0 ? station.getLongitude1() : station.getXzhanbd();
		double lat = station.getLatitude1() != 0 ? station.getLatitude1() : station.getYzhanbd();
		if (lng == 0 || lat == 0) {
			Toast.makeText(details, "抱歉，没有相关站点坐标数据。", Toast.LENGTH_SHORT).show();
			return;
		}
		TQPoint point = new TQPoint();
		point.setName(station.getZhan());
		// Same scaling as scaled(): 11639750 becomes 116.3975.
		point.setLongitude(lng > 1000 ? lng / 100000 : lng);
		point.setLatitude(lat > 1000 ? lat / 100000 : lat);
		List<TQPoint> points = new ArrayList<TQPoint>();
		points.add(point);
		BellExitHandler.addBells(details, points);
	}
}

/** 勾选的站加为到站提醒 */
class ReminderConfirmListener implements DialogInterface.OnClickListener {
	final android.app.Activity activity;
	final boolean[] checked;
	final List<TQPoint> stations;

	ReminderConfirmListener(android.app.Activity activity, boolean[] checked, List<TQPoint> stations) {
		this.activity = activity;
		this.checked = checked;
		this.stations = stations;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		List<TQPoint> chosen = new ArrayList<TQPoint>();
		// The indexes of checked match the stations list, because both were sized from the same
		// getStationPoints result.
		for (int i = 0; i < checked.length; i++) {
			if (checked[i]) chosen.add(stations.get(i));
		}
		if (!chosen.isEmpty()) BellExitHandler.addBells(activity, chosen);
	}
}

/** 纠错：带上城市与账户，打开纠错页 */
class CorrectionTask extends AsyncTask<String, Void, LineCorrection> {
	final LineDetails details;

	CorrectionTask(LineDetails details) {
		this.details = details;
	}

	@Override
	protected LineCorrection doInBackground(String... eCity) {
		// Fills in the city (App.cityEnName) and the user on the activity's shared LineCorrection
		// object itself, so repeated corrections overwrite these fields.
		LineCorrection c = details.lineCorrection;
		c.setEcity(eCity[0]);
		c.setUid(AccountInfo.getUserId());
		c.setUser_name(AccountInfo.getUserName());
		return c;
	}

	@Override
	protected void onPostExecute(LineCorrection correction) {
		// Opens the correction screen with the completed object as the "lineCorrection" extra.
		details.startActivity(new Intent(details, Correction.class).putExtra("lineCorrection", correction));
	}
}
