/*
 * Lets the user find a station by typing, then opens StationResultActivity for the chosen one.
 * Every edit of searchInput goes through the TextWatcher set up in onCreate: non-empty text runs
 * filterStations over AppContext.getStations(), and empty text runs loadStations to show the
 * current city's history from BusCacheManager. The list holds either a LineResultAdapter3
 * (history) or a LineSearchAdapter (matches), and onItemClick branches on which one is attached. A
 * pick is written to history on a background thread and saved in HistoryStore, then passed on as
 * STATION_KEYWORD before the activity finishes.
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
import cn.zaltador.bus.adapter.LineSearchAdapter;
import cn.zaltador.bus.bean.LineListItem;
import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.bus.data.BusCacheManager;
import cn.zaltador.bus.util.PinyinUtil;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.history.HistoryStore;
import cn.zaltador.common.view.AutoCompleteTextViewEx;
import cn.zaltador.main.app.BusApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseStation extends Activity implements OnScrollListener,
		OnItemClickListener {
	private LineResultAdapter3 stationAdapter;
	private LineSearchAdapter<StationSearchResult> searchAdapter;
	private ListView stationList;
	HistoryStore searchState;
	EditText searchInput;
	private View footerView;
	/**
	 * Current text of searchInput, read by comparator and filterStations; it starts empty and
	 * every text change replaces it.
	 */
	String keyword = "";
	BusCacheManager stationDao;
	private AppContext cache;
	private BusApp app;
	/**
	 * Ranks a result 0 when getZhan() equals keyword, 1 when it starts with keyword, else 2, and
	 * sorts ascending; for keyword "东门", "东门" ranks 0, "东门北" 1 and "新东门" 2. Collections.sort is
	 * stable, so equal ranks keep the order of AppContext.getStations().
	 */
	Comparator<StationSearchResult> comparator = new Comparator<StationSearchResult>() {
		public int compare(StationSearchResult first, StationSearchResult second) {
			int r0 = first.getZhan().equals(keyword) ? 0
					: first.getZhan().indexOf(keyword) == 0 ? 1 : 2;
			int r1 = second.getZhan().equals(keyword) ? 0
					: second.getZhan().indexOf(keyword) == 0 ? 1 : 2;
			return r0 - r1;
		}
	};

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search); // 设置使用xml文件
		app = (BusApp) getApplication();

		cache = BusApp.getAppContext();

		stationDao = cache.getBusCacheManager();
		searchState = app.getHistoryStore();
		stationList = (ListView) this.findViewById(R.id.line_result_list1);

		stationList.setOnItemClickListener(this);
		stationList.setOnScrollListener(this);
		AutoCompleteTextViewEx textInput = (AutoCompleteTextViewEx) this
				.findViewById(R.id.search_input);
		searchInput = textInput.textInput;
		// Text set from code (onCreate, openResult, onItemClick, the footer) also fires this
		// watcher, so those calls refilter or reload the list too.
		searchInput.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				keyword = s.toString();
				if (!"".equals(s.toString())) {
					filterStations();
				} else {
					loadStations();
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}

		});

		// With a STATION_NAME extra, setText fires the watcher, which filters by that name;
		// without one the history list is shown.
		String stationName = getIntent().getStringExtra(
				BusExtraKeys.STATION_NAME);
		if (stationName != null) {
			searchInput.requestFocus();
			searchInput.setText(stationName);
		} else {
			loadStations();
		}

	}

	/**
	 * Records keyWord in HistoryStore with saveStation(true, ...), hands it to
	 * StationResultActivity under STATION_KEYWORD and closes this screen.
	 */
	private void openResult(String keyWord) {
		if ("".equals(keyWord)) {
			Toast.makeText(this, "请输入需要查询的站点", Toast.LENGTH_LONG).show();
		}
		// This setText refilters the list through the watcher before the activity finishes.
		searchInput.setText(keyWord);
		searchState.saveStation(true, keyWord);
		Intent newActivity = new Intent(this, StationResultActivity.class);
		newActivity.putExtra(BusExtraKeys.STATION_KEYWORD, keyWord);
		startActivity(newActivity);
		finish();
	}

	/**
	 * The footer is inflated once and reused; it is added only when the list has no footer, so
	 * repeated calls never stack footers, and removeFooterView on a footer that is not attached
	 * returns false without changing the list.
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
						// Clearing the input fires the watcher, which already calls loadStations;
						// the explicit call below runs it a second time.
						searchInput.setText("");
						loadStations();
					}
				});

			}

		} else {

			stationList.removeFooterView(footerView);
		}
	}

	/**
	 * Runs saveHistory off the UI thread; a LineListItem is stored as is, and anything else is
	 * first converted by toStationItem.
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
	 * Copies the shown fields of a StationSearchResult into a new LineListItem tagged with the
	 * current city's id and localOrServer 0; any other argument, including null, yields an item
	 * with no fields set.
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

	/**
	 * Shows history entries for the current city (getHistory with the city id and 0); the footer
	 * appears only when there is at least one entry. A new adapter is built only when the attached
	 * one is not a LineResultAdapter3.
	 */
	public void loadStations() {
		List<LineListItem> stationList1 = stationDao.getHistory(
				cache.getCurrentCity().id, 0);
		if (stationList1.size() > 0) {
			setFooterVisible(true);
		} else {
			setFooterVisible(false);
		}
		if (!(stationList.getAdapter() instanceof LineResultAdapter3)) {
			stationAdapter = new LineResultAdapter3(this, stationList1);
			stationList.setAdapter(stationAdapter);
		}

	}

	/**
	 * Linear scan of every station: pinyin input is converted by PinyinUtil.toPinyin and matched
	 * against getEzhan(), other input is matched as a substring of getZhan(). Each match gets tp
	 * and localOrServer set to 0 on the object taken from that list, which lets the tp == 0 test
	 * in onItemClick pass for every search result.
	 */
	public void filterStations() {
		List<StationSearchResult> allStations = AppContext
				.getStations();
		List<StationSearchResult> subList = new ArrayList<StationSearchResult>();

		for (int i = 0; i < allStations.size(); i++) {
			StationSearchResult o = allStations.get(i);

			if (PinyinUtil.isPinyin(keyword)) {
				if ((o.getEzhan()).contains(PinyinUtil.toPinyin(keyword)) == true) {
					o.setTp(0);
					o.setLocalOrServer(0);
					subList.add(o);
				}
			} else {
				String zhan = o.getZhan();
				if (zhan.contains(keyword)) {
					o.setTp(0);
					o.setLocalOrServer(0);
					subList.add(o);
				}
			}

		}
		// Search results never show the history footer.
		setFooterVisible(false);
		Collections.sort(subList, comparator);
		searchAdapter = new LineSearchAdapter<StationSearchResult>(this, subList);
		stationList.setAdapter(searchAdapter);
		if (subList.size() == 0) {
			// The empty adapter stays attached, so the list shows nothing alongside the toast.
			Toast.makeText(this, "无没有相关站点", Toast.LENGTH_SHORT).show();
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// addFooterView makes getAdapter return a HeaderViewListAdapter, so it is unwrapped before
		// the type test that decides which list is showing.
		ListAdapter adapter = stationList.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}

		if (adapter instanceof LineResultAdapter3) {
			LineListItem result = stationAdapter.getStation(position);
			// History rows are always saved again, but only those with tp 0 open a result.
			saveRecordAsync(result);

			if (result.getTp() == 0) {
				openResult(result.getZhan());
			}

		} else if (adapter instanceof LineSearchAdapter) {
			StationSearchResult result = searchAdapter
					.getItem(position);
			// filterStations set tp to 0 on every match, so every row of the search list is saved
			// and opened.
			if (result.getTp() == 0) {
				saveRecordAsync(toStationItem(result));
				openResult(result.getZhan());
				// This runs after finish() has been requested; it fires the watcher and refilters
				// the list once more.
				this.searchInput.setText(result.getZhan());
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

}
