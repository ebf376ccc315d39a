/*
 * Shows one bus station: it loads the station, lists the lines that call there, and offers share,
 * favourite, arrival alarm, map and set-as-start/end actions. Loading goes through ApiClient with
 * the package-level callback classes below, which write their results straight into this
 * activity's fields (station, stationCode, adapter, mFavId) and update its views. In
 * App.isCodeMode the name from the Intent is first resolved to a code, and the station is then
 * fetched by that code; otherwise it is fetched by name in one request. A favourite action that
 * meets a stored but logged-out account logs in first and then repeats itself from the login
 * callback.
 */
package cn.zaltador.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.adapter.StationDetailsAdapter;
import cn.zaltador.main.api.bean.LineX;
import cn.zaltador.main.api.bean.SearchStation;
import cn.zaltador.main.api.bean.Station;
import cn.zaltador.main.bell.BellExitHandler;
import cn.zaltador.main.util.ActivityInit;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.helper.LoginHelper;
import cn.zaltador.main.map.MapLauncher;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.share.ShareManager;


import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.Fav;
import cn.zaltador.main.api.bean.UserInfo;

public class StationDetails extends BaseSherlockActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Filled from the loaded Station by both station callbacks; in code mode loadStation sends it
     * as the query, and sharing passes it along.
     */
    String stationCode;
    // 站点名称
    String mStationName;
    /**
     * Created once the station arrives; onItemClick reads lines back from it by position.
     */
    StationDetailsAdapter adapter;
    /**
     * Null until LoadStationCallback succeeds; onClickMenu and setStation return early while it is
     * null, and menu item 2 stays hidden until it is set.
     */
    Station station;
    @ViewInject
    Button btn_collect;
    @ViewInject
    private Button btn_start, btn_end;
    public static final String STATION_DETAIL_KEY = "STATION_DETAIL_KEY";
    @ViewInject
    ListView lv_data;
    /**
     * Id of this station's favourite entry; empty or null means not a favourite, so the favourite
     * button adds, otherwise it removes. Set by AddFavoriteCallback and LoadFavoritesCallback,
     * cleared by RemoveFavoriteCallback.
     */
    String mFavId;
    /**
     * Map action item; null until onCreateOptionsMenu runs, which is why updateMapMenu checks it.
     */
    MenuItem menuMap;

    /**
     * Finishes this screen and the line, transfer-detail and transfer-result screens through
     * App.finishActivity; used by a long press on back, a long click on the bar, and after a
     * station is set as start or end.
     */
    static void exitToHome() {
        App.finishActivity(StationDetails.class);
        App.finishActivity(LineDetails.class);
        App.finishActivity(TransferDetails.class);
        App.finishActivity(TransferResult.class);
    }

    // 根据站点坐标切换地图菜单的可见性
    static void updateMapMenu(StationDetails details) {
        // The menu may be built before or after the station arrives, so visibility is set both
        // here and in onCreateOptionsMenu. A zero in either coordinate counts as no position;
        // Double.valueOf throws on text that is not a number.
        if (details.menuMap != null) {
            if (Double.valueOf(details.station.getXzhan()) == 0
                    || Double.valueOf(details.station.getYzhan()) == 0) {
                details.menuMap.setVisible(false);
            } else {
                details.menuMap.setVisible(true);
            }
        }
    }

    // 加载站点详情
    final void loadStation() {
        // In code mode the query key is the code that LoadStationByNameCallback stored; otherwise
        // it is the name from the Intent.
        String stationEntity = App.isCodeMode ? stationCode : mStationName;
        ApiClient.getInstance().queryStation(stationEntity, new LoadStationCallback(this));
    }

    // 添加收藏
    final void addFavorite() {
        // Three paths: a live session adds at once; a stored account logs in first, and
        // AddFavoriteLoginCallback then calls this method again; with no account a login prompt is
        // shown and OauthRegister is opened.
        if (AccountInfo.isLoggedIn()) {
            ApiClient.getInstance().addFavorite(AccountInfo.getUserId(), 3,
                    station.getZhan(), App.cityEnName,
                    new AddFavoriteCallback(this));
        } else if (AccountInfo.hasAccount()) {
            AccountInfo.login(new AddFavoriteLoginCallback(this));
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, OauthRegister.class));
        }
    }

    // 查询收藏夹
    final void loadFavorites() {
        // Without any account this does nothing, so mFavId stays unset and the favourite button
        // will try to add.
        if (AccountInfo.isLoggedIn()) {
            ApiClient.getInstance().getFavorites(AccountInfo.getUserId(),
                    new LoadFavoritesCallback(this));
        } else if (AccountInfo.hasAccount()) {
            AccountInfo.login(new LoadFavoritesLoginCallback(this));
        }
    }

    public void onClickMenu(View v) {
        // Every action needs the loaded station, so taps before the load finishes are ignored.
        if(station==null){
            return;
        }
        switch (v.getId()) {
            case R.id.home_share:
                StringBuilder sb = new StringBuilder();
                // Nothing is shared for a station with no lines. For lines with Busw "1" and "5"
                // the phrase reads 有1、 5、 等2条线路经过.
                if (station != null && station.getLines().size() > 0) {
                    sb.append("有");
                    for (LineX line : station.getLines()) {
                        sb.append(line.getBusw() + "、 ");
                    }
                    sb.append("等" + station.getLines().size() + "条线路经过");
                    ShareManager.getInstance().share(
                            "我在用@示例出行 查到此" + station.getZhan()
                                    + "站的乘车方案，" + sb, StationDetails.this, station.getZhan(),
                            0, stationCode, App.cityEnName);
                }
                break;

            case R.id.home_favorite:
                // An empty id toggles to add; a known id toggles to remove, with the same login
                // fallbacks as addFavorite.
                if (TextUtils.isEmpty(mFavId)) {
                    addFavorite();
                } else {
                    String aid = mFavId;
                    if (AccountInfo.isLoggedIn()) {
                        ApiClient.getInstance().removeFavorite(AccountInfo.getUserId(),
                                aid, new RemoveFavoriteCallback(this));
                    } else if (AccountInfo.hasAccount()) {
                        // After login, RemoveFavoriteLoginCallback removes using whatever mFavId
                        // holds at that time.
                        AccountInfo
                                .login(new RemoveFavoriteLoginCallback(this));
                    } else {
                        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, OauthRegister.class));
                    }
                }
                break;
            case R.id.home_location:
                // The alarm gets one point with the station's coordinates, x as longitude and y as
                // latitude; a zero in either shows a toast instead.
                if (Double.valueOf(station.getXzhan()) != 0
                        && Double.valueOf(station.getYzhan()) != 0) {
                    ArrayList<TQPoint> points = new ArrayList<TQPoint>();
                    TQPoint point = new TQPoint();
                    point.setName(station.getZhan());
                    // 大于1000的坐标按 1/100000 换算
                    double x=Double.valueOf(station.getXzhan());
                    double y=Double.valueOf(station.getYzhan());
                    if(x>1000){
                        x=x/100000;
                    }
                    if(y>1000){
                        y=y/100000;
                    }
                    point.setLatitude(y);
                    point.setLongitude(x);
                    points.add(point);
                    BellExitHandler.addBells(this,
                            points);
                } else {
                    Toast.makeText(this, "添加闹铃失败，当前站点没有坐标",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.home_map:
                // 要去的位置没有坐标
                if (Double.valueOf(station.getXzhan()) == 0
                        || Double.valueOf(station.getYzhan()) == 0) {
                    // With no position, the city is opened instead of a location.
                    LoginHelper.openCity(this, App.cityEnName);
                    return;
                }
                double x,y;
                // Example: x 11640000 is above 1000 and becomes 116.4; x 116.4 is passed
                // unchanged.
                x=Double.valueOf(station.getXzhan());
                y=Double.valueOf(station.getYzhan());
                LoginHelper.openLocation(this,
                        x>1000?x/100000:x,
                        y>1000?y/100000:y);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_details);
        ActivityInit.init(this);
        ActionBar ab = getSupportActionBar();
        ab.setTitle("");
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        // 给 ActionBar 的 home 区域设置长按监听
        View homeBtn = findViewById(android.R.id.home);
        // Long-clicking the action bar's home area closes all detail screens. The listener goes on
        // the grandparent of the android.R.id.home view or, when that view is not found, on
        // R.id.home_content.
        if (homeBtn != null) {
            View bar = (View) homeBtn.getParent();
            bar = (View) bar.getParent();
            View.OnLongClickListener li = new HomeLongClickListener2(this);
            bar.setOnLongClickListener(li);
        } else {
            findViewById(R.id.home_content)
                    .setOnLongClickListener(new HomeLongClickListener2(this));
        }
        Intent in = getIntent();
        // The name comes from the STATION_DETAIL_KEY extra; failing that, from a URI whose host is
        // "station", taking the path after its leading slash, so a path "/abc" gives "abc".
        mStationName = in.getStringExtra(STATION_DETAIL_KEY);
        if (in.getData() != null && mStationName == null) {
            if (in.getData().getHost().equals("station")) {
                mStationName = in.getData().getPath().substring(1);
            }
        }
        // The loading dialog cannot be dismissed, so the screen waits for the station request to
        // finish.
        getLoading().setCancelable(false);
        // Code mode needs two requests: one by name to get the code, then loadStation by code.
        if (App.isCodeMode) {
            ApiClient.getInstance().queryStation(mStationName,
                    new LoadStationByNameCallback(this));
        } else {
            loadStation();
        }
        // Runs alongside the station request; its result only sets mFavId.
        loadFavorites();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 2 is the value onOptionsItemSelected matches. The item stays hidden until a station
        // with both coordinates non-zero is loaded.
        menuMap=menu.add(0, 2, 2, "地图")
                .setIcon(R.drawable.location_web_site);
        menuMap.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if(station!=null){
            if (Double.valueOf(station.getXzhan()) == 0
                    || Double.valueOf(station.getYzhan()) == 0) {
                menuMap.setVisible(false);
            }else{
                menuMap.setVisible(true);
            }
        }else{
            menuMap.setVisible(false);
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens LineDetails for the tapped line, passing its Busw under LINE_DETAIL_KEY.
        LineX item = adapter.getItem(position);
        Intent intent = new Intent(StationDetails.this,
                LineDetails.class);
        intent.putExtra("LINE_DETAIL_KEY", item.getBusw());
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a long press of back closes all detail screens; a short press goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.isLongPress()) {
            exitToHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean matched = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case 2:
                // This is the map item added in onCreateOptionsMenu; it opens MapLauncher with the
                // station point.
                if (Double.valueOf(station.getXzhan()) == 0
                        || Double.valueOf(station.getYzhan()) == 0) {
                    Toast.makeText(this, "当前站点没有坐标", Toast.LENGTH_LONG).show();
                    return true;
                }
                TQPoint point = new TQPoint();
                // As in the other actions, values over 1000 are divided by 100000, so 3990000
                // becomes 39.9; values of 1000 or less are used unchanged.
                double x = Double.valueOf(station.getXzhan());
                double y = Double.valueOf(station.getYzhan());
                point.setLongitude(x > 1000 ? x / 100000 : x);
                point.setLatitude(y > 1000 ? y / 100000 : y);
                point.setName(station.getZhan());
                MapLauncher.show(this, point);
                break;
            default:
                matched = super.onOptionsItemSelected(item);
        }

        return matched;
    }

    public void setStation(View v) {
        // Sends the station's Zhan and coordinates in a SearchStation as a broadcast whose action
        // depends on which button was tapped, then closes the detail screens. Any other view id
        // leaves the intent without an action.
        if (station == null) {
            return;
        }
        Intent intent = new Intent();
        SearchStation sss=new SearchStation();
        sss.setZhan(station.getZhan());
        sss.setXzhan(station.getXzhan());
        sss.setYzhan(station.getYzhan());
        intent.putExtra("station", sss);
        switch (v.getId()) {
            case R.id.sta_start:
                intent.setAction(FragmentTransfer.ACTION_SET_START_STATION);
                break;
            case R.id.sta_end:
                intent.setAction(FragmentTransfer.ACTION_SET_END_STATION);
                break;
        }
        sendBroadcast(intent);
        exitToHome();
    }
}

/** 站点取到：列出经过的线路，标题为站名 */
class LoadStationCallback extends ResultCallback<Station> {
	final StationDetails details;

	LoadStationCallback(StationDetails details) {
		this.details = details;
	}

	@Override
	public void onStart() {
		// The loading shown here is hidden again in onFinish, whether the request succeeds or
		// fails.
		details.showLoading();
	}

	@Override
	public void onSuccess(Station station) {
		// Stores the station and its code, fills the list, makes this activity the item click
		// handler, sets the title to Zhan and refreshes the map item's visibility.
		details.station = station;
		details.stationCode = station.getCode();
		details.adapter = new StationDetailsAdapter(details, station.getLines());
		details.lv_data.setAdapter(details.adapter);
		details.lv_data.setOnItemClickListener(details);
		details.getSupportActionBar().setTitle(station.getZhan());
		StationDetails.updateMapMenu(details);
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		details.hideLoading();
	}
}

/** 按站名查到站点的编码，再按编码取站点 */
class LoadStationByNameCallback extends ResultCallback<Station> {
	final StationDetails details;

	LoadStationByNameCallback(StationDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(Station station) {
		// Stores only the code; loadStation then fetches the full station by it through
		// LoadStationCallback.
		details.stationCode = station.getCode();
		details.loadStation();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

class AddFavoriteCallback extends ResultCallback<String> {
	final StationDetails details;

	AddFavoriteCallback(StationDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(String id) {
		// Keeping the returned id makes the next favourite tap remove this entry.
		details.mFavId = id;
		Toast.makeText(details, "已收藏", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 账户上的收藏里有这个站点时记下它的收藏 id */
class LoadFavoritesCallback extends ResultCallback<List<Fav>> {
	final StationDetails details;

	LoadFavoritesCallback(StationDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(List<Fav> favs) {
		// Picks the entry whose Favtype is other than 1, whose Zid equals mStationName and whose
		// Ecity equals App.cityEnName. The loop does not stop early, so the last match wins; with
		// no match, mFavId stays as it was.
		if (favs == null) return;
		for (Fav fav : favs) {
			if (fav.getFavtype() != 1 && details.mStationName.equals(fav.getData().getZid())
					&& App.cityEnName.equals(fav.getData().getEcity())) {
				details.mFavId = fav.getId();
			}
		}
	}
}

class RemoveFavoriteCallback extends ResultCallback<String> {
	final StationDetails details;

	RemoveFavoriteCallback(StationDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(String result) {
		// Clearing the id makes the next favourite tap add again.
		details.mFavId = null;
		Toast.makeText(details, "已取消收藏", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 重新登录后再做：收藏 */
class AddFavoriteLoginCallback extends ResultCallback<UserInfo> {
	final StationDetails details;

	AddFavoriteLoginCallback(StationDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(UserInfo result) {
		// Login is done, so this repeats addFavorite, which now takes the logged-in path.
		details.addFavorite();
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 重新登录后再做：查收藏状态 */
class LoadFavoritesLoginCallback extends ResultCallback<UserInfo> {
	final StationDetails details;

	LoadFavoritesLoginCallback(StationDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(UserInfo result) {
		// Repeats the favourites query after login.
		details.loadFavorites();
	}
}

/** 重新登录后再做：取消收藏 */
class RemoveFavoriteLoginCallback extends ResultCallback<UserInfo> {
	final StationDetails details;

	RemoveFavoriteLoginCallback(StationDetails details) {
		this.details = details;
	}

	@Override
	public void onSuccess(UserInfo result) {
		// Removes using mFavId as it is now, after the login.
		ApiClient.getInstance().removeFavorite(AccountInfo.getUserId(), details.mFavId, new RemoveFavoriteCallback(details));
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(details, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 长按标题：关掉所有详情页 */
class HomeLongClickListener2 implements View.OnLongClickListener {
	final StationDetails details;

	HomeLongClickListener2(StationDetails details) {
		this.details = details;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long click.
		StationDetails.exitToHome();
		return true;
	}
}
