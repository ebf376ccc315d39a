/*
 * Lets the user search bus lines, stations or places, or pick a point on a Baidu map, and hands
 * the choice back to the page that opened it, which resultCode names. Typing in etSearch while it
 * has focus sends a presenter search chosen by resultCode, and showSearchResults fills the list; a
 * list click opens a detail page or returns the item. When the map is shown, panning clears focus
 * and reverse-geocodes the center, and location fixes become the pick while isCurrLocation is set.
 * etSearch's tag holds the current pick for the choose button, while searchLocation keeps the
 * latest map pick across focus changes.
 */
package cn.zaltador.main.ui.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import adapter.BusSearchResultAdapter;
import adapter.HistoryAdapter;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.bean.BusSearchStation;
import cn.zaltador.main.bean.SimpleData;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.bus.model.impl.BDLocationMImpl;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import presenter.BusSearchPresenter;
import util.Logger;

@EActivity(R.layout.activity_bus_search)
public class BusSearchActivity
      extends BaseActivity
      implements TextWatcher,
                 View.OnFocusChangeListener,
                 AdapterView.OnItemClickListener,
                 BusSearchResultAdapter.OnSearchResultListener,
                 BusSearchView,
                 BaiduMap.OnMapLoadedCallback,
                 BaiduMap.OnMapStatusChangeListener {

  public static final int    BUS_SEARCH_REQUEST             = 0;
  /**
   * Both extra keys are used for the incoming intent and for the saved instance state, so a
   * recreated activity reads its values back under the same names.
   */
  public static final String BUS_SEARCH_EXTRA_SEARCH_RESULT = "searchResult";
  public static final String BUS_SEARCH_EXTRA_RESULT_CODE   = "resultCode";
  /**
   * 搜索线路、站点，结果列表跳转到详情页
   */
  public static final int    BUS_SEARCH_RESULT_SEARCH       = 10;
  /**
   * 选择起点
   */
  public static final int    BUS_SEARCH_RESULT_START_STATION = 11;
  /**
   * 选择终点
   */
  public static final int    BUS_SEARCH_RESULT_END_STATION  = 12;
  /**
   * Searches in this mode take the same suggestion-or-place path as start and end station picks.
   */
  public static final int    BUS_SEARCH_RESULT_CUSTOM_PLAN  = 13;
  /**
   * 闹钟模块，位置选择
   */
  public static final int    BUS_SEARCH_RESULT_LOCATION_BELL   = 14;

  private final boolean DEBUG = true;
  private final String  TAG   = BusSearchActivity.class.getSimpleName();

  private Context context;
  private BusSearchPresenter presenter;
  /**
   * Read from saved state or the intent; type 1 prefills the search text and type 3 marks a map
   * location that can skip relocating.
   */
  private SimpleData          lastSearching;
  /**
   * The latest pick from a location fix or reverse geocode, kept even while the user is typing so
   * it can be put back when the input loses focus.
   */
  private SimpleData          searchLocation;
  /**
   * Defaults to RESULT_CANCELED, which is 0, when no value is given; 0 also makes onMapLoaded skip
   * the center marker.
   */
  private int resultCode = 0; //搜索结果由哪个功能页点进来，为哪个页面服务的

  BaiduMap baiduMap;
  /**
   * Kept in a field so the listener can be reattached after onLocationUpdated detaches it during
   * its own camera move.
   */
  BaiduMap.OnMapStatusChangeListener mapStatusChangeListener;
  /**
   * The four drawables (left, top, right, bottom) captured once in initViews and put back whenever
   * the text becomes empty.
   */
  private Drawable[] etDrawables;

  @ViewById(R.id.viewSwitcher_location) ViewSwitcher vsLocation;

  @ViewById(R.id.editText_search) EditText etSearch;
  @ViewById(R.id.btn_clean) ImageButton btnClean;
  @ViewById(R.id.btn_myLocation) ImageButton btnLocation;
  @ViewById(R.id.btn_chooseLocation) Button btnChooseLocation;
  @ViewById(R.id.layout_list) LinearLayout layoutList;

  @ViewById(R.id.listView_searchResult) ListView         lvSearchResult;
  private BusSearchResultAdapter busSearchResultAdapter;

  @ViewById(R.id.listView_history) ListView         historyList;
  private HistoryAdapter historyAdapter;

  @ViewById(R.id.textView_searchNoData) TextView       tvSearchNoData;
  @ViewById(R.id.layout_map) RelativeLayout layoutMap;
  @ViewById(R.id.map_view_bd) MapView mvBaidu;

  InputMethodManager imMgr;

  private Handler handler = new Handler();
  /**
   * Posted 400 ms after a location fix detaches the map listener, and removed in onDestroy so it
   * cannot run after teardown.
   */
  private Runnable setMapStatusChangeListenerRun = new MapStatusListenerRestorer(this);

    @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    App.appManager.addActivity(this);

    context = this;
    // Saved state takes priority over the intent, so after recreation the pick and mode last saved
    // are used.
    if (savedInstanceState != null) {
      lastSearching = (SimpleData) savedInstanceState.getSerializable(BUS_SEARCH_EXTRA_SEARCH_RESULT);
      resultCode = savedInstanceState.getInt(BUS_SEARCH_EXTRA_RESULT_CODE, RESULT_CANCELED);
    } else {
      lastSearching = (SimpleData) getIntent().getSerializableExtra(BUS_SEARCH_EXTRA_SEARCH_RESULT);
      resultCode = getIntent().getIntExtra(BUS_SEARCH_EXTRA_RESULT_CODE, RESULT_CANCELED);
    }

    presenter = new BusSearchPresenter(this, this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(BUS_SEARCH_EXTRA_RESULT_CODE, resultCode);
    outState.putSerializable(BUS_SEARCH_EXTRA_SEARCH_RESULT, lastSearching);
  }

  @Override
  protected void initViews() {
    super.initViews();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("搜索");

    imMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    // This runs before the focus and text listeners are attached, so its setText and requestFocus
    // neither start a search nor clear the tag.
    initSearchHint();

    // Captured before any later call nulls the drawables, so the originals can be restored.
    etDrawables = etSearch.getCompoundDrawables();
    etSearch.setOnFocusChangeListener(this);
    etSearch.addTextChangedListener(this);

    lvSearchResult.setOnItemClickListener(this);
    busSearchResultAdapter = new BusSearchResultAdapter(this);
    busSearchResultAdapter.setOnSearchResultListener(this);
    lvSearchResult.setAdapter(busSearchResultAdapter);

    lvSearchResult.setOnScrollListener(new SearchResultScrollListener(this));

    // Search and bell modes never show the map. Other modes show it only when a fix exists in the
    // app's current city. For example, resultCode 11 in the same city with a type 3 lastSearching
    // shows the map without focusing the input, so the location name and choose button stay.
    if (resultCode == BUS_SEARCH_RESULT_SEARCH || resultCode == BUS_SEARCH_RESULT_LOCATION_BELL) {
      focusSearchInput();
    } else {
      if (TipUtils.isLocated() && TipUtils.getLocatedCity().equals(App.appManager.getCityName())) {
        initBaiduMap();
        if (lastSearching == null ||
            (lastSearching != null && lastSearching.getType() != 3)) {
          // lastSearching为空，或type不是BD位置
          focusSearchInput();
        }
      } else {
        focusSearchInput();
      }
    }

    // init history
    historyAdapter = new HistoryAdapter(this);
    // History is reloaded in onResume and saved in onPause, so entries added before opening a
    // detail page show up on return.
    historyAdapter.setData(presenter.getHistory());
    historyList.setAdapter(historyAdapter);
    historyList.setOnItemClickListener(historyAdapter);
  }

  private void focusSearchInput() {
    // 焦点给输入框
    etSearch.requestFocus();
    // Focus is requested now; SearchInputFocusRunnable follows 200 ms later.
    etSearch.postDelayed(new SearchInputFocusRunnable(this), 200);
  }

  @Override
  protected void onResume() {
    super.onResume();

    historyAdapter.setData(presenter.getHistory());
}

    @Override
  protected void onPause() {
    super.onPause();

    presenter.saveHistory();
  }

  @Override
  protected void onDestroy() {
    handler.removeCallbacks(setMapStatusChangeListenerRun);
    // baiduMap is non-null only if initBaiduMap ran, so the map is torn down only when it was set
    // up.
    if (baiduMap != null) {
      baiduMap.setMyLocationEnabled(false);
      mvBaidu.onDestroy();
    }
    super.onDestroy();
  }

    /**
     * 初始化百度地图地图相关，并判断是否为位置类型初始化定位
     */
  private void initBaiduMap() {
    layoutMap.setVisibility(View.VISIBLE);

    mvBaidu.showZoomControls(false);
    baiduMap = mvBaidu.getMap();
    // Zoom level 20 is applied before any location, so the first fix or saved position opens close
    // in.
    baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(20f));
    baiduMap.setMyLocationEnabled(true);
    baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
    baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
    baiduMap.setOnMapLoadedCallback(this);
    // Map gestures from here on call onMapStatusChangeStart and onMapStatusChangeFinish on this
    // activity.
    mapStatusChangeListener = this;
    baiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);

    if (lastSearching != null) {
      if (lastSearching.getType() == 3
          && !lastSearching.getName().equals(getString(R.string.my_location))) {
        // 上次结果不是“我的位置”，直接显示上一次位置
        baiduMap.animateMapStatus(
              MapStatusUpdateFactory.newLatLng(new LatLng(lastSearching.getBdLatD(), lastSearching.getBdLonD())));
      } else {
        // 上次结果是“我的位置”或不是地图位置，重新定位
        presenter.requestLocation(BDLocationMImpl.RequestLocationType.BOTH);
      }
    } else {
      // With no previous pick, a fresh location is always requested.
      presenter.requestLocation(BDLocationMImpl.RequestLocationType.BOTH);
    }
  }

  private void initSearchHint() {
    // The tag is set for any non-null lastSearching, so the choose button can return it before a
    // new pick arrives.
    if (lastSearching != null) {
      if (lastSearching.getType() == 1) {
        btnClean.setVisibility(View.VISIBLE);
        etSearch.setText(lastSearching.getName());
        etSearch.setSelection(etSearch.getText().length());
        focusSearchInput();
      }
      if (lastSearching.getType()  == 3){
        etSearch.setText(lastSearching.getName());
        btnChooseLocation.setVisibility(View.VISIBLE);
      }
      etSearch.setTag(lastSearching);
    } else {
      // Only plain search mode mentions lines in the hint; every other mode searches stations.
      if (resultCode == BUS_SEARCH_RESULT_SEARCH) {
        etSearch.setHint("搜索公交线路、站点");
      } else {
        etSearch.setHint("搜索公交站点");
      }
    }
  }

  @Click({R.id.btn_myLocation, R.id.btn_clean, R.id.btn_chooseLocation})
  void onViewClicked(View v) {
    switch (v.getId()) {
      // Setting isCurrLocation lets the next fix move the map and become the pick. The switcher
      // returns to child 0 on a network, GPS, cache or offline fix.
      case R.id.btn_myLocation:
        // 我的位置
        isCurrLocation = true;
        vsLocation.setDisplayedChild(1); // 定位中
        presenter.requestLocation(BDLocationMImpl.RequestLocationType.BOTH);
        break;
      case R.id.btn_clean:
        // When the input is focused this empty text reaches onTextChanged, which cancels the
        // search and hides the results.
        etSearch.setText("");
        break;
      case R.id.btn_chooseLocation:
        // The tag is the current pick, set by initSearchHint, onLocationPicked and onFocusChange,
        // and cleared when the input gains focus.
        if (etSearch.getTag() != null) {
          presenter.returnResult(this, resultCode, (SimpleData)etSearch.getTag());
        } else {
          Toast.makeText(context, "还没有获取到位置信息", Toast.LENGTH_SHORT).show();
        }
        break;
      default:
        break;
    }
  }
    /**
     * 有搜索结果时，返回键先清空结果列表
     */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && busSearchResultAdapter.getCount() > 0) {
      busSearchResultAdapter.clear();
      // Only the list is hidden; the second back press, with an empty adapter, goes to super.
      layoutList.setVisibility(View.GONE);
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onLocationPicked(String name, double bdLat, double bdLon) {
    // The pick is stored twice: as a type 3 SimpleData, and as a BusSearchStation with tp 5 for
    // station-based callers. x holds longitude and y latitude, so bdLat 31.2 and bdLon 121.5 give
    // Xzhan "121.5" and Yzhan "31.2".
    SimpleData location = new SimpleData();
    location.setName(name);
    location.setBdLat(String.valueOf(bdLat));
    location.setBdLon(String.valueOf(bdLon));
    location.setType(3);
    // 将bd位置转换为station，并保存原始
    BusSearchStation station = new BusSearchStation();
    station.setZhan(name);
    station.setXzhan(String.valueOf(bdLon));
    station.setYzhan(String.valueOf(bdLat));
    station.setTp(5);
    location.setOriginalData(station);

    // Stored even while the user types, so onFocusChange can restore it when focus leaves the
    // input.
    searchLocation = location;

    // While the input is focused the visible text and tag are left alone, so the user's typing is
    // not overwritten.
    if (!etSearch.isFocused()) {
      etSearch.setTag(location);
      etSearch.setText(name);
      btnChooseLocation.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideSoftInput(View v) {
    imMgr.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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

    /**
     * 根据输入内容切换输入框的图标，并发起搜索
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only edits made while focused trigger searches, so programmatic text set while unfocused
        // (map picks, the "..." placeholder) never searches.
        if (etSearch.isFocused()) {
            if (etSearch.getTag() != null) {
                if (TextUtils.isEmpty(s)) {
                    etSearch.setCompoundDrawables(etDrawables[0], etDrawables[1], etDrawables[2], etDrawables[3]);
                } else {
                    etSearch.setCompoundDrawables(null, null, null, null);
                }
            }

            if (!TextUtils.isEmpty(s)) {
                etSearch.setCompoundDrawables(null, null, null, null);

                // The search depends on mode: station and plan modes use suggestions when located
                // and a place search otherwise, bell mode always searches places, and the rest
                // search buses. For example, mode 12 while not located, typing "A", calls
                // searchPlace("A").
                if (resultCode == BUS_SEARCH_RESULT_START_STATION
                        || resultCode == BUS_SEARCH_RESULT_END_STATION
                        || resultCode == BUS_SEARCH_RESULT_CUSTOM_PLAN) {
                    if (TipUtils.isLocated()) {
                        presenter.searchSuggestion(s.toString());
                    } else {
                        presenter.searchPlace(s.toString());
                    }
                } else if (resultCode == BUS_SEARCH_RESULT_LOCATION_BELL){
                    presenter.searchPlace(s.toString());
                } else {
                    presenter.searchBus(s.toString());
                }
            } else {
                // 清空所有，隐藏搜索结果列表，停止搜索
                presenter.cancelSearch();
                busSearchResultAdapter.clear();
                hideResults();
                layoutList.setVisibility(View.GONE);
                tvSearchNoData.setVisibility(View.GONE);
                // Restoring the original drawables mirrors the nulling done while text is present.
                etSearch.setCompoundDrawables(etDrawables[0], etDrawables[1], etDrawables[2], etDrawables[3]);
            }
        }
    }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }



  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // In plain search mode, type 1 items open station details and type 2 items open line details,
    // recorded in history with 2 and 1 respectively.
    SimpleData data = (SimpleData) parent.getAdapter().getItem(position);
    if (resultCode == BUS_SEARCH_RESULT_SEARCH) {
      switch (data.getType()) {
        case 1: {
          Intent intent = new Intent(context, BusStationDetailActivity_.class);
          intent.putExtra("stationName", data.getName());
          intent.putExtra("stationCode", data.getCode());
          intent.putExtra("stationLatitude", data.getBdLatD());
          intent.putExtra("stationLongitude", data.getBdLonD());
          context.startActivity(intent);
          presenter.addHistory(data, 2);
          break;
        }
        case 2: {
          Intent intent = new Intent(context, BusLineDetailActivity_.class);
          intent.putExtra("lineName", data.getName());
          intent.putExtra("lineCode", data.getCode());
          context.startActivity(intent);
          presenter.addHistory(data, 1);
          break;
        }
        default:
          break;
      }
    } else if (resultCode == BUS_SEARCH_RESULT_LOCATION_BELL){
      // Bell mode saves the item itself and returns only the result code, with no data intent,
      // before closing.
      presenter.saveSelection(data);
    ((Activity)context).setResult(resultCode);
      finish();
    } else {
      presenter.returnResult(this, resultCode, data);
    }
  }

  @Override
  public void onSearchStatus(int status) {
  }

    @Override
    public void showSearchResults(List<SimpleData> results) {
        // Null and empty lists both show the no-data text; the adapter still receives the value as
        // given.
        if (results == null || results.size() == 0) {
            layoutList.setVisibility(View.GONE);
            tvSearchNoData.setVisibility(View.VISIBLE);
        } else {
            layoutList.setVisibility(View.VISIBLE);
            tvSearchNoData.setVisibility(View.GONE);
        }
        busSearchResultAdapter.setData(results);
    }

    @Override
    public void onMapLoaded() {
        // The marker is added to layoutMap rather than to the map, so it stays fixed at the map's
        // screen target while the map pans beneath it.
        if (resultCode != 0) {
            // 根据结果类型，在屏幕中点显示对应的bitmap
            Bitmap bitmap;
            if (resultCode == BUS_SEARCH_RESULT_START_STATION) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_start);
            } else if (resultCode == BUS_SEARCH_RESULT_END_STATION) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_end);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_normal);
            }
            if (bitmap != null) {
                ImageView imageView = new ImageView(context);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The bitmap is centered horizontally and its bottom edge sits on the target. For
                // example, target (540, 800) and a 60x80 bitmap give margins left 510 and top 720.
                params.setMargins(baiduMap.getMapStatus().targetScreen.x - bitmap.getWidth() / 2, baiduMap.getMapStatus().targetScreen.y - bitmap.getHeight(), 0, 0);
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(bitmap);
                layoutMap.addView(imageView);
            }
        }
    }

    /**
     * True at start so the first fix moves the map; a pan sets it false, and the my-location
     * button sets it true again.
     */
    private boolean isCurrLocation = true;
  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus) {
    // clearFocus fires onFocusChange(false), which may restore searchLocation's text and button;
    // the following lines then override that with "..." and hide the button until the pan
    // finishes.
    hideSoftInput(etSearch);
      if (busSearchResultAdapter.getCount() > 0) {
        busSearchResultAdapter.clear();
      }

      // 地图移动，失去焦点
      isCurrLocation = false;
      etSearch.clearFocus();
      etSearch.removeTextChangedListener(this); // 防止引发联想
      etSearch.setText("...");
      etSearch.addTextChangedListener(this);
      btnChooseLocation.setVisibility(View.GONE);
  }

  @Override
  public void onMapStatusChange(MapStatus mapStatus) {

  }

  @Override
  public void onMapStatusChangeFinish(MapStatus mapStatus) {
    // Reverse geocoding the new center is skipped while the user is typing, so the typed text is
    // not replaced.
    if (!etSearch.isFocused()) {
      presenter.reverseGeoCode(mapStatus.target);
    }
  }

  @Override
  public void onLocationUpdated(BDLocation location, MyLocationData locData, MapStatusUpdate u) {
    // Only these four fix types return the switcher to child 0; any other type leaves the locating
    // view shown.
    if (location.getLocType() == BDLocation.TypeNetWorkLocation
        || location.getLocType() == BDLocation.TypeGpsLocation
        || location.getLocType() == BDLocation.TypeCacheLocation
        || location.getLocType() == BDLocation.TypeOffLineLocation) {
      vsLocation.setDisplayedChild(0);
    }
    // The listener is removed before the camera move so the animation does not reach
    // onMapStatusChangeStart, which would clear isCurrLocation and replace the text; the runnable
    // posted 400 ms later comes after it.
    if (isCurrLocation) {
        baiduMap.setOnMapStatusChangeListener(null);
        baiduMap.setMyLocationData(locData);
        baiduMap.animateMapStatus(u);
        onLocationPicked(location.getDistrict() + location.getStreet() + location.getStreetNumber(),
              location.getLatitude(),
              location.getLongitude());
        handler.postDelayed(setMapStatusChangeListenerRun, 400);
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
      switch (v.getId()) {
          case R.id.editText_search:
              Logger.d(true, TAG, "hasFocus:" + hasFocus);
              // Gaining focus clears the tag and text, and that setText runs the empty-text branch
              // of onTextChanged. Losing focus restores the last map pick, if one exists.
              if (hasFocus) {
                  btnClean.setVisibility(View.VISIBLE);
                  btnChooseLocation.setVisibility(View.GONE);
                  etSearch.setTag(null);
                  etSearch.setText("");
              } else {
                  btnClean.setVisibility(View.GONE);
                  if (searchLocation != null) {
                      // 百度地图选点
                      btnChooseLocation.setVisibility(View.VISIBLE);
                      etSearch.setTag(searchLocation);
                      etSearch.setText(searchLocation.getName());
                  }
              }
              break;
          default:
              break;
      }
  }

    /** 收起搜索结果（结果列表与“没有找到”） */
    private void hideResults() {
        layoutList.setVisibility(View.GONE);
        tvSearchNoData.setVisibility(View.GONE);
    }
}
