/*
 * Shows a city's metro stations in an expandable list grouped by the first letter of each
 * station's pinyin, and filters that list as the user types into the search box. When App.isOnline
 * is set, the groups come from MetroApi.requestStationNames; otherwise handleStationsName builds
 * them from the offline MetroDatabase. Both paths keep the full grouping in letterList and
 * mtrStationsNameMap, which the text watchers restore when the box is emptied. onViewCreated wires
 * up the list before calling initData, and tapping a child row fills the search box and opens the
 * station detail screen.
 */
package cn.zaltador.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.MetroApi;
import cn.zaltador.main.R;
import cn.zaltador.main.adapter.MTRStationsExlvAdapter;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.bean.StationInfo;
import cn.zaltador.main.db.MetroDatabase;
import cn.zaltador.main.ui.metro.MTRStationDetailActivity;
import cn.zaltador.main.ui.metro.MetroCityActivity;
import cn.zaltador.main.util.AppSettings;
import cn.zaltador.main.util.NetworkUtils;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.util.stats.ActionTracker;
import cn.zaltador.main.widget.TQExpandableListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MTRStationsView extends AbstractFragmentView implements
		ExpandableListView.OnChildClickListener {
	private static final boolean DEBUG = true;
	public static final String TAG = MTRStationsView.class.getSimpleName();

	@ViewInject
	TQExpandableListView stationListView;

	@ViewInject
	EditTextEx editTextExMetroMainStation;

	/**
	 * Group keys handed to adapter.setGroupData, paired by key with the child lists in
	 * mtrStationsNameMap; rebuilt on each load, never filtered in place.
	 */
	List<String> letterList;
	private MTRStationsExlvAdapter adapter;
	private InputMethodManager inputManager;
	/**
	 * Every station of the current city read from the offline database; the offline text watcher
	 * captures this list when it is registered.
	 */
	private List<StationInfo> allStations = new ArrayList<StationInfo>();

	/**
	 * Full, unfiltered grouping of first letter to station names: a HashMap after an offline load,
	 * a LinkedHashMap that keeps the server's key order after an online load.
	 */
	Map<String, List<String>> mtrStationsNameMap;

	@ViewInject
	private RelativeLayout rel_noData;
	private LayoutInflater mInflater;
	/**
	 * Text of the last tapped child row, cut before any surroundings suffix and trimmed before it
	 * opens the detail screen.
	 */
	private String curStationName;

	public MTRStationsView(SherlockFragmentActivity activity) {
		super(activity);
	}

	/**
	 * Empty text collapses every group, any other text expands every group so filtered results
	 * show open. It loops over adapter.getGroupCount(), so it must run after setAadpter has given
	 * the adapter its new groups.
	 */
	final void changeGroupState(final String text) {
		if (text.equals("")) {
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				stationListView.collapseGroup(i);
			}
		} else {
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				stationListView.expandGroup(i);
			}
		}
	}

	/**
	 * For each station matching the keyword whose name is not a key of map and which has
	 * surroundings text, builds one row "name 周边：entry entry " from the entries that contain the
	 * keyword, appends it to subList and returns subList. Example: keyword "Mall" with
	 * surroundings "City Mall，Park" adds "Name 周边：City Mall ". The database is opened for the
	 * current city and closed before returning.
	 */
	private List<String> getStationByExit(String s,
			Map<String, List<String>> map, List<String> subList) {
		MetroDatabase db = MetroDatabase.getInstance();
		db.open(AppSettings.getInstance().getCurrentCity());

		ArrayList<StationInfo> tmpStations = MetroDatabase.findStationsByKeyword(s);

		int count = tmpStations.size();
		for (int i = 0; i < count; i++) {
			if (!map.containsKey(tmpStations.get(i).getName())) {
				if (tmpStations.get(i).getAround() != null) {
					// 根据"，"分隔出各个周边数据
					String[] tmpExitsAround = tmpStations.get(i).getAround()
							.split("\\，");
					// Stays equal to the bare prefix when no entry matches, and the check below
					// then drops the station.
					String tmpExitsAround_List = "周边：";

					int length = tmpExitsAround.length;

					for (int j = 0; j < length; j++) {
						if (tmpExitsAround[j].contains("公交")) {
							// 保留周边是指定站点的站名
							String[] data = tmpExitsAround[j].split("\n");
							// For "公交" entries only the first line of the entry is tested and
							// kept, not the text after it.
							if (data[0].contains(s)) {
								tmpExitsAround_List += data[0] + " ";
							}
						} else if (tmpExitsAround[j].contains(s)) {
							tmpExitsAround_List += tmpExitsAround[j] + " ";
						}
					}

					// 把当前站点的周边添加到列表中
					if (!"周边：".equals(tmpExitsAround_List)) {
						// 过滤重复的站名
						if (!subList.contains(tmpStations.get(i).getName())) {
							subList.add(tmpStations.get(i).getName() + " "
									+ tmpExitsAround_List);
						}
					}
				}
			}
		}
		db.close();

		return subList;
	}

	/*
	 * 获取过滤之后的字母列表
	 */
	final ArrayList<String> getTempLetter(ArrayList<StationInfo> names) {
		// Returns the distinct first pinyin characters in first-seen order; e.g. pinyin XIZHIMEN,
		// XIDAN, DONGSI give [X, D]. substring(0, 1) throws on an empty pinyin, so every station
		// needs one.
		ArrayList<String> curLetters = new ArrayList<String>();

		// 遍历站点列表，将出现的首字母添加到字母List中
		for (int i = 0; i < names.size(); i++) {
			if (!curLetters.contains(names.get(i).getPinyin().substring(0, 1))) {
				curLetters.add(names.get(i).getPinyin().substring(0, 1));
			}
		}

		return curLetters;
	}

	/*
	 * 获取过滤之后的站名列表
	 */
	final Map<String, List<String>> getTempMtrLinesData(
			ArrayList<String> curLetters, String station,
			ArrayList<StationInfo> names) {
		// Groups the filtered stations by first pinyin letter. Since curLetters comes from the
		// same names, the first loop sets run exactly when there are two or more letters, and with
		// a single letter it puts every name into subList once.
		Map<String, List<String>> map = new HashMap<String, List<String>>();

		List<String> subList = new ArrayList<String>();
		boolean run = false;

		for (int i = 0; i < names.size(); i++) {
			for (int j = 0; j < curLetters.size(); j++) {
				if (!curLetters.get(j).equals(
						names.get(i).getPinyin().substring(0, 1))) {
					run = true;
				} else {
					subList.add(names.get(i).getName());
				}

			}
		}

		// Several letters: each name lands once in the list for its letter, because curLetters
		// holds distinct one-character strings.
		if (run) {
			for (int i = 0; i < names.size(); i++) {
				List<String> subList1 = map.get(names.get(i).getPinyin().substring(0, 1));
				if (subList1 == null) {
					subList1 = new ArrayList<String>();
				}
				for (int j = 0; j < curLetters.size(); j++) {
					if (curLetters.get(j).contains(
							names.get(i).getPinyin().substring(0, 1))) {
						subList1.add(names.get(i).getName());
					}
				}
				map.put(names.get(i).getPinyin().substring(0, 1), subList1);
			}
		} else {
			// One letter: the station names are followed by the surroundings rows from
			// getStationByExit, all under the single key taken from names.get(0). The caller only
			// gets here with a non-empty list.
			subList = getStationByExit(station, map, subList);
			map.put(names.get(0).getPinyin().substring(0, 1), subList);
		}

		return map;
	}

	/*
	 * 过滤站点列表，返回过滤后的List<StationInfo>
	 */
	final ArrayList<StationInfo> getTempStationNameBean(String keyword,
			List<StationInfo> stations) {
		// Keeps each station whose abbreviation, name or pinyin contains keyword; the startsWith
		// tests are covered by contains. Matching is case-sensitive, and the offline watcher
		// upper-cases the keyword first.
		String curString = keyword;
		ArrayList<StationInfo> subListData = new ArrayList<StationInfo>();

		for (int k = 0; k < stations.size(); k++) {
			StationInfo item = stations.get(k);
			if (item.getAbbreviation().startsWith(curString)
					|| item.getName().startsWith(curString)
					|| item.getPinyin().startsWith(curString)
					|| item.getAbbreviation().contains(curString)
					|| item.getName().contains(curString)
					|| item.getPinyin().contains(curString)) {
				subListData.add(item);
			}
		}

		return subListData;
	}

	/*
	 * 判断是否已存在离线地铁数据包
	 */
	private boolean hadOfflineDatabase() {
		// A successful open for the current city counts as proof that the offline package exists;
		// the connection is closed straight away.
		boolean b = true;
		MetroDatabase db = MetroDatabase.getInstance();
		b = db.open(AppSettings.getInstance().getCurrentCity());
		db.close();
		return b;
	}

	/**
	 * Walks the list once and starts a new group whenever the first pinyin letter changes
	 * (ignoring case). The finished group is stored on each change, and the last group when i
	 * reaches the final index. Example: AN, BEI, BO give [A, B] with B holding two names. The list
	 * must be ordered by pinyin: a letter that reappears later overwrites its earlier map entry
	 * and is added to letterList twice. An empty list leaves both collections empty.
	 */
	private void handleStationsName(List<StationInfo> list) {
		List<String> subList = null;
		mtrStationsNameMap = new HashMap<String, List<String>>();
		letterList = new ArrayList<String>();
		String titleWord = "";

		int count = list.size();
		for (int i = 0; i < count; i++) {
			// 将每个站名对应的字母添加到字母列表里面
			String letterHeader = list.get(i).getPinyin().substring(0, 1);

			if (!titleWord.equalsIgnoreCase(letterHeader)) {
				if (subList != null) {
					mtrStationsNameMap.put(titleWord, subList);
					letterList.add(titleWord);
				}

				// 定义新的站名列表
				subList = new ArrayList<String>();
				titleWord = letterHeader;

			}

			// 将车站名添加到新的列表里面
			subList.add(list.get(i).getName());

			if (i == list.size() - 1) {
				letterList.add(titleWord);
				mtrStationsNameMap.put(titleWord, subList);
			}
		}

	}

	/**
	 * Each call creates a fresh adapter and clears both group collections before the online or
	 * offline loader refills them.
	 */
	private void initData() {
		adapter = new MTRStationsExlvAdapter(mContext, stationListView);
		stationListView.setAdapter(adapter);

		if (letterList != null) {
			letterList.clear();
		}

		if (mtrStationsNameMap != null) {
			mtrStationsNameMap.clear();
		}

		if (App.isOnline) {
			initOnlineViewData();
		} else {
			initOfflineDataView();
		}
	}

	/**
	 * With no current city set, it opens the city picker. If the city's database opens, it loads
	 * and groups all stations and registers the search watcher. Otherwise it shows the no-data
	 * layout. The database is closed afterwards in every branch.
	 */
	private void initOfflineDataView() {
		MetroDatabase db = MetroDatabase.getInstance();

		if (isDBReady()) {
			mContext.startActivity(new Intent(mContext, MetroCityActivity.class));
		} else if (hadOfflineDatabase()) {
			// Reopened because hadOfflineDatabase closed its own connection.
			db.open(AppSettings.getInstance().getCurrentCity());

			allStations = MetroDatabase.getAllStations();
			editTextExMetroMainStation.et
					.addTextChangedListener(setTextWatcher(allStations));

			handleStationsName(allStations);
			setAadpter(letterList, mtrStationsNameMap);

			new StringBuilder().append(mtrStationsNameMap.size());

			ActionTracker.track();
		} else {
			stationListView.setVisibility(View.GONE);
			rel_noData.setVisibility(View.VISIBLE);
		}

		if (db != null) {
			db.close();
		}
	}

	private void initOnlineViewData() {
		// 4 表示当前没有可用网络
		if (NetworkUtils.getNetworkType(mContext) == 4) {
			stationListView.setVisibility(View.GONE);
			rel_noData.setVisibility(View.VISIBLE);
		} else {
			// The watcher is registered before the request returns; until onSuccess,
			// mtrStationsNameMap may be null or empty, and setTempStationName then finds nothing.
			editTextExMetroMainStation.et
					.addTextChangedListener(setOnLineDataTextWatcher());

			MetroApi.getInstance().requestStationNames(App.cityEnName,
					new ResultCallback<LinkedHashMap<String, List<String>>>() {
						@Override
						public void onError(String errMsg) {
							Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT)
									.show();
						}

						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(
								LinkedHashMap<String, List<String>> result) {
							// Fresh collections are assigned instead of being filled, so the group
							// order is the key order of the server result.
							letterList = new ArrayList<String>();
							mtrStationsNameMap = new LinkedHashMap<String, List<String>>();

							Iterator<?> iter = result.entrySet().iterator();

							while (iter.hasNext()) {
								Map.Entry entry = (Map.Entry) iter.next();
								String key = (String) entry.getKey();
								List<String> val = (List<String>) entry
										.getValue();
								letterList.add(key);
								mtrStationsNameMap.put(key, val);
							}
							setAadpter(letterList, mtrStationsNameMap);
						}

						@Override
						public void onCancel() {
						}

						@Override
						public void onFinish() {
						}
					});
		}
	}

	/**
	 * Returns true only when no current city is set, which makes initOfflineDataView send the user
	 * to the city picker.
	 */
	private boolean isDBReady() {
		return AppSettings.getInstance().getCurrentCity().equals("");
	}

	/**
	 * Replaces both halves of the adapter's data, group keys first and then the letter-to-names
	 * map.
	 */
	final void setAadpter(List<String> letterList,
			Map<String, List<String>> mtrStationsNameMap) {
		adapter.setGroupData(letterList);
		adapter.setData(mtrStationsNameMap);
	}

	/*
	 * 用于提供在线数据的TextWatcher
	 */
	private TextWatcher setOnLineDataTextWatcher() {
		// Online search: empty text restores the full grouping and collapses it. Other text
		// filters by case-sensitive substring into new collections and hides the list when nothing
		// matches.
		return new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence curText, int start,
					int before, int count) {
				final String curString = curText.toString();

				if (TextUtils.isEmpty(curString)) {
					stationListView.setVisibility(View.VISIBLE);
					setAadpter(letterList, mtrStationsNameMap);

					changeGroupState(curString);
				} else {
					ArrayList<String> curListNameMap = new ArrayList<String>();
					Map<String, List<String>> curMap = new HashMap<String, List<String>>();

					setTempStationName(curString, curListNameMap, curMap);

					if (curListNameMap.size() == 0 || curMap.size() == 0) {
						stationListView.setVisibility(View.GONE);
					} else {
						stationListView.setVisibility(View.VISIBLE);
					}

					setAadpter(curListNameMap, curMap);

					changeGroupState(curString);
				}
			}
		};
	}

	/*
	 * 设置TQExpandableListView的Adapter所需要的Data
	 */
	final void setTempStationName(String curString,
			ArrayList<String> curListNameMap, Map<String, List<String>> curMap) {
		// Fills the caller's curListNameMap and curMap with each group that has at least one name
		// containing curString, in the group order of mtrStationsNameMap. The shared buffer is
		// cleared at the first and after the last name of each group and copied before it is
		// stored, so groups never share a list. Empty groups are skipped because their loop never
		// runs. E.g. "men" over {X: [Xizhimen, Xidan]} gives [X] and X -> [Xizhimen].
		if (mtrStationsNameMap != null && mtrStationsNameMap.size() > 0) {

			// 用来收集搜索的结果
			List<String> subStationName = new ArrayList<String>();

			Iterator<?> iter = mtrStationsNameMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				List<String> val = (List<String>) entry.getValue();

				// 过滤实现
				for (int k = 0; k < val.size(); k++) {
					if (k == 0) {
						subStationName.clear();
					}

					if (val.get(k).contains(curString)) {
						subStationName.add(val.get(k));
					}

					if (k == val.size() - 1) {
						// 遍历到每个字母Map的最后一个的时候，将结果集添加到Adapter所需要的数据结构中
						if (subStationName.size() > 0) {
							curListNameMap.add((String) entry.getKey());
							curMap.put((String) entry.getKey(),
									new ArrayList<String>(subStationName));
						}

						// 最后要清空List，用来遍历下一个字母的Map
						subStationName.clear();
					}
				}
			}
		}
	}

	/*
	 * 用于离线数据的TextWatcher
	 */
	private TextWatcher setTextWatcher(final List<StationInfo> stations) {
		// Offline search upper-cases the text. Empty text restores the full grouping; otherwise
		// matching stations are regrouped. When nothing matches, the adapter keeps showing the
		// previous result.
		return new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence curText, int start,
					int before, int count) {
				String curString = curText.toString().toUpperCase();

				if (curString.equals("")) {
					setAadpter(letterList, mtrStationsNameMap);

					changeGroupState(curString);
				} else {
					ArrayList<StationInfo> tmpSubListData = getTempStationNameBean(
							curString, stations);

					if (tmpSubListData.size() > 0) {
						ArrayList<String> tmpLetterList = getTempLetter(tmpSubListData);
						Map<String, List<String>> tmpMap = getTempMtrLinesData(
								tmpLetterList, curString, tmpSubListData);

						setAadpter(tmpLetterList, tmpMap);
						// 搜索条件变化后设置组展开
						changeGroupState(curString);
					}
				}
			}
		};
	}

	/**
	 * Does nothing for an empty name; otherwise passes the name in a SimpleMTRStation under the
	 * "simple_mtr_station" extra to the detail screen.
	 */
	private void startActivity(String station) {
		if (!TextUtils.isEmpty(station)) {
			SimpleMTRStation simpleMTRStation = new SimpleMTRStation();
			simpleMTRStation.setZhan(station);
			Intent mIntent = new Intent(mContext, MTRStationDetailActivity.class);
			mIntent.putExtra("simple_mtr_station", simpleMTRStation);
			mContext.startActivity(mIntent);
		}
	}

	/**
	 * Relies on inputManager, which is set in onViewCreated.
	 */
	public void hideSoftInput(View v) {
		inputManager.hideSoftInputFromWindow(v.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		curStationName = adapter.getChild(groupPosition, childPosition);

		if (curStationName.toString().contains("周边：")) {
			// Surroundings rows read "name 周边：...", so only the text before the first "周边：" is kept,
			// e.g. "Xizhimen 周边：..." gives "Xizhimen ".
			final int index = curStationName.indexOf("周边：");
			final String temp = curStationName.substring(0, index);
			curStationName = temp;
		}

		// Setting the untrimmed name fires the registered watcher, which filters the list by that
		// text. The cursor is then moved to the end, and only the trimmed copy goes to the detail
		// screen.
		editTextExMetroMainStation.et.setText(curStationName);
		editTextExMetroMainStation.et.clearFocus();
		curStationName = curStationName.trim();
		Editable text = editTextExMetroMainStation.et.getText();
		Selection.setSelection(text, text.length());
		startActivity(curStationName);
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {
		// The inflater is kept for the header inflated in onViewCreated.
		mInflater = inflater;
		return inflater.inflate(R.layout.metro_view_stations, null);
	}

	@Override
	public void onDestory() {
	}

	@Override
	public void onViewCreated(View view, final Bundle savedInstanceState) {
		inputManager = (InputMethodManager) mContext
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The header is inflated against the list for its layout params but not attached;
		// setHeaderView takes it.
		stationListView.setHeaderView(mInflater.inflate(
				R.layout.metro_fragment_station_header, stationListView, false));
		stationListView.setGroupIndicator(null);
		stationListView.setOnChildClickListener(this);
		// Returning false lets the list still scroll and handle clicks while the keyboard is
		// hidden on any touch.
		stationListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftInput(editTextExMetroMainStation);
				return false;
			}
		});
		initData();
	}
}
