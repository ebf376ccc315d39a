/*
 * Lets the user pick a start and an end point for a transfer search, with one list shared by two
 * inputs. pickMode says which input is active (0 start, 1 end): focus listeners set it, and each
 * input's watcher acts only in its own mode, filtering AppContext.getStations() or showing
 * history. A pick fills startPoint or endPoint and its startSet/endSet flag; an end pick, a
 * located position or a map result (request 8008) submits at once when a start exists. submitRoute
 * checks both points, stores them in HistoryStore, calls searchTransfer on app.busActivity and
 * finishes.
 */
package cn.zaltador.bus.activity;

import cn.zaltador.main.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.zaltador.bus.BusExtraKeys;
import cn.zaltador.bus.adapter.LineResultAdapter3;
import cn.zaltador.bus.adapter.TransferSearchAdapter;
import cn.zaltador.bus.bean.LineListItem;
import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.bus.data.BusCacheManager;
import cn.zaltador.bus.data.StationDataManager;
import cn.zaltador.bus.util.PinyinUtil;
import cn.zaltador.common.CommonExtraKeys;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.history.HistoryStore;
import cn.zaltador.common.locationServer.LocationListener;
import cn.zaltador.common.locationServer.LocationManager;
import cn.zaltador.common.locationServer.bean.CurrentPosition;
import cn.zaltador.common.util.LocationUtil;
import cn.zaltador.common.util.NetworkUtil;
import cn.zaltador.common.view.AutoCompleteTextViewEx;
import cn.zaltador.db_manager.ChangeCityActivity;
import cn.zaltador.main.app.BusApp;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseTransferStation extends Activity implements
		OnScrollListener, OnItemClickListener {
	EditText startInput;
	EditText endInput;
	private TransferSearchAdapter transferAdapter;
	private LineResultAdapter3 stationAdapter;
	HistoryStore searchState;
	BusCacheManager stationDao;
	private StationDataManager dbHelper;
	private ListView stationList;
	private AppContext cache;
	private BusApp app;
	/**
	 * startSet and endSet mark that startPoint or endPoint holds a picked point; the watchers
	 * clear them when typed text contains no "@".
	 */
	boolean startSet = false;
	boolean endSet = false;
	private boolean enabled = true;
	/**
	 * 0 while the start input is being filled, 1 for the end; first taken from the PICK_MODE
	 * extra, then changed by focus.
	 */
	int pickMode = 0;
	/**
	 * Latest text of the active input, read by comparator and filterStations; null until the first
	 * text change.
	 */
	String keyword;

	private View footerView;
	StationSearchResult startPoint;
	StationSearchResult endPoint;

	/**
	 * Puts exact matches of keyword first, then names containing keyword, and treats the rest as
	 * equal. Non-pinyin filtering keeps only names that contain the input, so the second tier
	 * mainly separates pinyin matches, which are found through getEzhan() and may not contain
	 * keyword in getZhan(). With keyword "东门", "东门" sorts before "新东门".
	 */
	Comparator<StationSearchResult> comparator = new Comparator<StationSearchResult>() {

		public int compare(StationSearchResult first, StationSearchResult second) {
			boolean eq0 = first.getZhan().equals(keyword);
			boolean eq1 = second.getZhan().equals(keyword);
			if (eq0 != eq1) {
				return eq0 ? -1 : 1;
			}else if(!"".equals(keyword)&&keyword!=null){
			
				boolean c0 = first.getZhan().contains(keyword);
				boolean c1 = second.getZhan().contains(keyword);
				if (c0 != c1) {
					return c0 ? -1 : 1;
				}
			}
			return 0;
		}
	};

	/**
	 * Copies a history item into a search result. The later setLocalOrServer call overwrites the 0
	 * set above, so the item's own value is kept. No city id is carried over.
	 */
	private static StationSearchResult toSearchResult(LineListItem li) {
		StationSearchResult sr = new StationSearchResult();

		sr.setZid(li.getZid());
		sr.setLocalOrServer(0);
		sr.setTp(li.getTp());
		sr.setZhan(li.getZhan());
		sr.setXzhan(li.getXzhan());
		sr.setYzhan(li.getYzhan());
		sr.setAddress(li.getAddress());
		sr.setLocalOrServer(li.getLocalOrServer());
		return sr;
	}


	/**
	 * Inflates the footer once and adds it only when the list has none; here a click only reloads
	 * history and leaves the input text as it is.
	 */
	private void setFooterVisible(boolean visible) {

		if (footerView == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			footerView = inflater.inflate(R.layout.list_footer, null);
		}

		if (visible) {
			if (stationList.getFooterViewsCount() == 0) {
				stationList.addFooterView(footerView);
				footerView.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						loadStations();
					}
				});

			}

		} else {

			stationList.removeFooterView(footerView);
		}
	}

	/**
	 * Runs saveHistory off the UI thread, converting anything that is not already a LineListItem
	 * through toStationItem.
	 */
	private void saveRecordAsync(final Object result) {

		Thread t = new Thread() {
			@Override
			public void run() {
				LineListItem bi = result instanceof LineListItem ? (LineListItem) result
						: toStationItem(result);
				stationDao.saveHistory(bi);
			}
		};
		t.start();
	}

	/**
	 * Builds a LineListItem for the current city with localOrServer 0 from a StationSearchResult;
	 * any other argument yields an item with no fields set.
	 */
	public LineListItem toStationItem(Object o) {
		LineListItem bi = new LineListItem();
		if (o instanceof StationSearchResult) {
			StationSearchResult sr = (StationSearchResult) o;
			bi.setCityId(cache.getCurrentCity().id);
			bi.setZhan(sr.getZhan());
			bi.setZid(sr.getZid());
			bi.setLocalOrServer(0);
			bi.setTp(sr.getTp());
			bi.setXzhan(sr.getXzhan());
			bi.setYzhan(sr.getYzhan());
			bi.setAddress(sr.getAddress());
		}
		return bi;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_point); // 设置使用xml文件
		app = (BusApp) getApplication();

		cache = BusApp.getAppContext();
		stationDao = cache.getBusCacheManager();
		dbHelper = StationDataManager.getInstance(this,cache);

		searchState = app.getHistoryStore();
		stationList = (ListView) this.findViewById(R.id.line_result_list);

		stationList.setOnItemClickListener(this);
		stationList.setOnScrollListener(this);

		AutoCompleteTextViewEx start = (AutoCompleteTextViewEx) this
				.findViewById(R.id.mapPointInput1);
		startInput = start.textInput;
		// Gaining focus switches pickMode so that only this input's watcher reacts to text
		// changes.
		startInput.setOnFocusChangeListener(new OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					pickMode = 0;

				}

			}
		});
		startInput.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Text without "@" counts as typed, so an earlier start pick is dropped; "@" names
				// come from location or the map and keep startPoint. Empty text also shows
				// history.
				if (pickMode == 0) {
					keyword = s.toString();
					if ("".equals(keyword)) {
						startPoint = null;
						startSet = false;
						loadStations();
					}
					if (!"".equals(keyword)) {
						if (keyword.indexOf("@") == -1) {
							startPoint = null;
							startSet = false;
						}
						if (!"".equals(s.toString())) {
							filterStations(s.toString());
						} else {
							loadStations();
						}
					}
				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}

		});

		AutoCompleteTextViewEx end = (AutoCompleteTextViewEx) this
				.findViewById(R.id.mapPointInput2);
		endInput = end.textInput;

		endInput.setOnFocusChangeListener(new OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					pickMode = 1;

				}

			}
		});
		endInput.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Unlike the start input, empty text is ignored here, so clearing the end field
				// keeps endPoint, endSet and the current list.
				if (pickMode == 1) {
					keyword = s.toString();
					if (!"".equals(keyword)) {
						if (keyword.indexOf("@") == -1) {
							endPoint = null;
							endSet = false;
						}

						if (!"".equals(s.toString())) {
							filterStations(s.toString());
						} else {
							loadStations();
						}
					}
				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}

		});

		// Each button locates for its own field (0 start, 1 end) whatever pickMode is.
		this.findViewById(R.id.start_point_location).setOnClickListener(
				new OnClickListener() {

					public void onClick(View v) {

						locateCurrent(0);
					}
				});
		this.findViewById(R.id.end_point_location).setOnClickListener(
				new OnClickListener() {

					public void onClick(View v) {
						locateCurrent(1);
					}
				});

		if (NetworkUtil.getNetworkType(this) == 4) {
			this.findViewById(R.id.msg_text).setVisibility(View.GONE);
		}

		this.findViewById(R.id.goTransferButton).setOnClickListener(
				new OnClickListener() {

					public void onClick(View v) {
						submitRoute();
					}
				});

		// pickMode defaults to 0. Each setText below fires that field's watcher, which clears the
		// point when the name has no "@"; startPoint and endPoint are assigned afterwards so the
		// passed points survive. startSet and endSet stay false.
		Intent intent = getIntent();
		pickMode = intent.getIntExtra(BusExtraKeys.PICK_MODE, 0);

		StationSearchResult start1 = (StationSearchResult) intent
				.getSerializableExtra(BusExtraKeys.START_POINT);
		StationSearchResult end1 = (StationSearchResult) intent
				.getSerializableExtra(BusExtraKeys.END_POINT);
		if (start1 != null && pickMode == 0) {
			startInput.requestFocus();
			startInput.setText(start1.getZhan());

		} else if (start1 != null) {
			startInput.setText(start1.getZhan());

		} else if (pickMode == 0) {
			startInput.requestFocus();
		}
		startPoint = start1;

		if (end1 != null && pickMode == 1) {
			endInput.requestFocus();
			endInput.setText(end1.getZhan());
		} else if (end1 != null) {
			endInput.setText(end1.getZhan());
		} else if (pickMode == 1) {
			endInput.requestFocus();
		}
		endPoint = end1;

	}

	/**
	 * Resets AppContext.cityChecked and opens ChangeCityActivity for a result under
	 * REQUEST_CHANGE_CITY; the switch in onActivityResult here has a case only for 8008.
	 */
	public void selectCity() {
		AppContext.cityChecked = false;

		Intent intent = new Intent(this, ChangeCityActivity.class);
		intent.putExtra(CommonExtraKeys.RETURN_RESULT, true);
		startActivityForResult(intent, CommonExtraKeys.REQUEST_CHANGE_CITY);
	}

	/**
	 * Logs an analytics event, then fills the given field (0 start, 1 end). With location on, a
	 * cached available position inside the current city is used at once, one outside it leads to
	 * city selection, and with no usable cache a fresh fix is requested and applied in the
	 * callback without the city check. With location off the settings screen is shown.
	 */
	public void locateCurrent(final int position) {

		MobclickAgent.onEvent(this, "换乘查询", "我的位置");
		if (LocationUtil.isLocationEnabled(this)) {

			CurrentPosition currentPosition = cache.getCurrentPosition();
			if (currentPosition != null && currentPosition.isAvailable()) {
				if (LocationUtil.isInCurrentCity(currentPosition)) {
					applyLocation(position, currentPosition);
				} else {
					selectCity();
				}
			} else {

				LocationManager manager = app.getLocationManager();
				manager.requestLocation(new LocationListener() {
					public void onLocated(CurrentPosition located) {
						applyLocation(position, located);
					}
				});

			}

		} else {
			LocationUtil.showLocationSettings(this);
		}
	}

	/**
	 * Turns a position into an "@" point: longitude goes to setXzhan, latitude to setYzhan, and
	 * localOrServer and tp become 1. An existing point object is reused, so fields not set here,
	 * such as zid and address, keep their earlier values. The "@" text stops the watcher from
	 * clearing the point, and filterStations returns early on it.
	 */
	public void applyLocation(int position, CurrentPosition currentPosition) {
		if (position == 0) {
			startInput.setText("@我当前位置");
			startSet = true;
			if (startPoint == null) {
				startPoint = new StationSearchResult();
			}
			startPoint.setZhan("@我当前位置");
			startPoint.setLocalOrServer(1);
			startPoint.setXzhan(String.valueOf(currentPosition.getLon()));
			startPoint.setYzhan(String.valueOf(currentPosition.getLat()));
			startPoint.setTp(1);
			startSet = true;
			startInput.setText("@我当前位置");
			// Focusing the end input switches pickMode to 1 through its focus listener.
			endInput.requestFocus();
			searchState.saveStart(startSet, startPoint);

		}
		if (position == 1) {
			endInput.setText("@我当前位置");
			endSet = true;
			if (endPoint == null) {
				endPoint = new StationSearchResult();
			}
			endPoint.setZhan("@我当前位置");
			endPoint.setLocalOrServer(1);
			endPoint.setXzhan(String.valueOf(currentPosition.getLon()));
			endPoint.setYzhan(String.valueOf(currentPosition.getLat()));
			endPoint.setTp(1);
			endSet = true;
			endInput.setText("@我当前位置");
			searchState.saveEnd(endSet, endPoint);
			// Submits at once when a start exists; otherwise start text of at least two
			// characters, such as "AB", becomes a start point with only a name and no coordinates.
			// Shorter text leaves the end set and waits.
			if (startSet) {
				submitRoute();
			} else if (startInput.getText().toString().length() >= 2) {
				if (startPoint == null) {
					startPoint = new StationSearchResult();
				}
				startPoint.setZhan(startInput.getText().toString());
				startSet = true;
				submitRoute();
			}

		}
	}

	/**
	 * Names starting with "@" return without touching the list, so located or map points are never
	 * searched. The pinyin branch tests and converts the keyword field while the other branch uses
	 * name; callers pass the same text for both. Matches keep their own tp and localOrServer. An
	 * empty result hides the list and shows a toast.
	 */
	public void filterStations(String name) {
		if (name.indexOf("@") == 0) {
			return;
		}
		List<StationSearchResult> allStations = AppContext
				.getStations();

		List<StationSearchResult> subList = new ArrayList<StationSearchResult>();

		if (!"".equals(name)) {

			for (int i = 0; i < allStations.size(); i++) {
				StationSearchResult o = allStations.get(i);

				if (PinyinUtil.isPinyin(keyword)) {
					if ((o.getEzhan()).contains(PinyinUtil.toPinyin(keyword)) == true) {
						subList.add(o);
					}
				} else {
					String zhan = o.getZhan();
					if (zhan.contains(name)) {
						subList.add(o);
					}
				}
			}
		}
		setFooterVisible(false);
		Collections.sort(subList, comparator);
		transferAdapter = new TransferSearchAdapter(this, subList);
		stationList.setAdapter(transferAdapter);
		if (subList.size() > 0) {
			stationList.setVisibility(View.VISIBLE);
		} else {
			stationList.setVisibility(View.GONE);
			Toast.makeText(this, "无没有相关站点", Toast.LENGTH_SHORT).show();
		}

	}

	public void loadStations() {
		List<LineListItem> historyList = stationDao.getHistory(
				cache.getCurrentCity().id, 0);
		if (historyList.size() > 0) {
			setFooterVisible(true);
		} else {
			setFooterVisible(false);
		}
		if (!(stationList.getAdapter() instanceof LineResultAdapter3)) {
			stationAdapter = new LineResultAdapter3(this, historyList);
			stationList.setAdapter(stationAdapter);
		}

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// addFooterView wraps the list adapter, so it is unwrapped before deciding whether history
		// or search results are showing.
		ListAdapter adapter = stationList.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof LineResultAdapter3) {
			LineListItem result = stationAdapter.getStation(position);
			saveRecordAsync(result);
			if (pickMode == 0) {
				// setText fires the start watcher, which clears startPoint and startSet for names
				// without "@"; they are assigned after it so the pick sticks. Focusing the end
				// input then switches pickMode to 1.
				startInput.setText(result.getZhan());
				startSet = true;
				this.startPoint = toSearchResult(result);
				endInput.requestFocus();
			} else {
				endPoint = toSearchResult(result);
				endSet = true;
				// For the end: submit if a start is set, or build a name-only start from at least
				// two characters of start text; otherwise only the name is shown, and because the
				// watcher clears endPoint on that setText, it is assigned again afterwards.
				if (startSet) {
					submitRoute();
				} else if (startInput.getText().toString().length() >= 2) {
					if (startPoint == null) {
						this.startPoint = new StationSearchResult();
					}
					this.startPoint.setZhan(startInput.getText().toString());
					startSet = true;
					submitRoute();
				} else {
					endInput.setText(result.getZhan());
					endPoint = toSearchResult(result);
					endSet = true;
				}

			}
		} else if (adapter instanceof TransferSearchAdapter) {
			// Same flow as for history rows, but the result object itself becomes the point
			// instead of a converted copy.
			StationSearchResult result = transferAdapter.getStation(position);
			saveRecordAsync(result);

			if (pickMode == 0) {

				startInput.setText(result.getZhan());
				this.startPoint = result;
				startSet = true;
				endInput.requestFocus();
			} else {
				endPoint = result;
				endSet = true;
				if (startSet) {
					submitRoute();
				} else if (startInput.getText().toString().length() >= 2) {
					if (startPoint == null) {
						this.startPoint = new StationSearchResult();
					}
					this.startPoint.setZhan(startInput.getText().toString());
					startSet = true;
					submitRoute();
				} else {
					endInput.setText(result.getZhan());
					endPoint = result;
					endSet = true;
				}
			}

		}

	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Any change of scroll state hides the soft keyboard for the focused view.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		InputMethodManager im = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 当成功之后，显示选定的结果
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Map pick: the Latitude, Longitude and pointName extras become an "@"-named point for
			// the field given by pickMode, built like the points in applyLocation, and an end pick
			// is submitted under the same rules.
			case 8008: {
				int position = pickMode;
				String lat = data.getStringExtra("Latitude");
				String lng = data.getStringExtra("Longitude");
				String markerName = data.getStringExtra("pointName");

				if (position == 0) {
					startSet = true;
					if (startPoint == null) {
						startPoint = new StationSearchResult();
					}
					startPoint.setZhan("@" + markerName);
					startPoint.setLocalOrServer(1);
					startPoint.setXzhan(lng);
					startPoint.setYzhan(lat);
					startPoint.setTp(1);
					startSet = true;
					startInput.setText("@" + markerName);
					endInput.requestFocus();
					searchState.saveStart(startSet, startPoint);

				}
				if (position == 1) {
					endSet = true;
					if (endPoint == null) {
						endPoint = new StationSearchResult();
					}
					endPoint.setZhan("@" + markerName);
					endPoint.setLocalOrServer(1);
					endPoint.setXzhan(lng);
					endPoint.setYzhan(lat);
					endPoint.setTp(1);
					endSet = true;
					endInput.setText("@" + markerName);
					searchState.saveEnd(endSet, endPoint);
					if (startSet) {
						submitRoute();
					} else if (startInput.getText().toString().length() >= 2) {
						if (startPoint == null) {
							startPoint = new StationSearchResult();
						}
						startPoint.setZhan(startInput.getText().toString());
						startSet = true;
						submitRoute();
					}

				}
				break;
			}

			}
		}

	}

	/**
	 * Checks in order that the start exists with a non-empty name, that the end does too, and that
	 * the two names differ unless the end name is the one literal exempted below; each failure
	 * shows a toast and stays on screen. On success both points and their flags go to
	 * HistoryStore, app.busActivity.searchTransfer() runs and this activity finishes, so
	 * app.busActivity must be non-null here.
	 */
	public void submitRoute() {
		if (startPoint == null || startPoint.getZhan() == null) {

			Toast.makeText(this, "请输入需要的起点", Toast.LENGTH_LONG).show();
		} else if ("".equals(startPoint.getZhan())) {
			Toast.makeText(this, "请输入需要的起点", Toast.LENGTH_LONG).show();
		} else if (endPoint == null || endPoint.getZhan() == null) {

			Toast.makeText(this, "请输入需要的终点", Toast.LENGTH_LONG).show();
		} else if ("".equals(endPoint.getZhan())) {
			Toast.makeText(this, "请输入需要的终点", Toast.LENGTH_LONG).show();
		} else if (startPoint.getZhan().equals(endPoint.getZhan())
				&& !"@地图上的点".equals(endPoint.getZhan())) {

			Toast.makeText(this, "起点和终点不能一致，请重新选择。", Toast.LENGTH_LONG).show();
		} else {
			searchState.saveStart(startSet, startPoint);
			searchState.saveEnd(endSet, endPoint);
			BusActivity ba = app.busActivity;
			ba.searchTransfer();
			finish();
		}

	}

}
