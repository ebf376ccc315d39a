/*
 * Lets the user pick a bus line and opens its results. With no preset word, the list shows recent
 * line items for the current city, plus a footer when any exist. Typing goes to
 * LineSearchTextWatcher, and filterLines replaces the list with a LineSearchAdapter of matching
 * lines. Tapping an item in either list starts a favorite-adding thread, records the name in
 * history, opens LineResultActivity and finishes. The class of the current adapter, unwrapped from
 * the HeaderViewListAdapter that a footer adds, decides which field adapter to read.
 */
package cn.zaltador.bus.activity;

import cn.zaltador.main.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.zaltador.bus.BusExtraKeys;
import cn.zaltador.bus.adapter.LineResultAdapter3;
import cn.zaltador.bus.adapter.LineSearchAdapter;
import cn.zaltador.bus.data.BusCacheManager;
import cn.zaltador.bus.bean.LineListItem;
import cn.zaltador.bus.bean.LineSearchResult;
import cn.zaltador.bus.manager.FavoriteManager;
import cn.zaltador.bus.util.PinyinUtil;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.history.HistoryStore;
import cn.zaltador.common.view.AutoCompleteTextViewEx;
import cn.zaltador.main.app.BusApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseLine extends Activity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	private ListView lineListView;
	private LineResultAdapter3 lineResultAdapter;
	private LineSearchAdapter<LineSearchResult> lineSearchAdapter;
	private BusApp app;
	private View footerView;
	private AppContext appState;
	BusCacheManager lineDataStore;
	private FavoriteManager favoriteManager;
	HistoryStore historyStore;
	EditText searchInput;
	String pendingKeyword;
	Comparator<LineSearchResult> lineComparator = new LineNameComparator(this);

	/**
	 * The footer is inflated once and reused. It is added only when the list has no footer yet, so
	 * repeated calls do not stack footers.
	 */
	private void setFooterVisible(boolean visible) {
		if (footerView == null)
			footerView = LayoutInflater.from(this).inflate(
					R.layout.recently_item, null);
		if (visible) {
			if (lineListView.getFooterViewsCount() == 0) {
				lineListView.addFooterView(footerView);
				footerView.setOnClickListener(new FooterClickListener(this));
			}
		} else {
			lineListView.removeFooterView(footerView);
		}
	}

	private void addFavoriteAsync(final Object sle) {
		(new AddFavoriteThread(this, sle)).start();
	}

	private void openLineResult(String busw) {
		historyStore.addRecord(true, busw);
		Intent intent = new Intent(ChooseLine.this, LineResultActivity.class);
		intent.putExtra(BusExtraKeys.KEY_LINE_NAME, busw);
		startActivity(intent);
		finish();
	}

	/**
	 * Scans from the end and stops at the first non-digit. It returns true only when every
	 * character is '0'–'9', so "12" is true, "12a" is false, and "" is true.
	 */
	static boolean isAllDigits(String s) {
		int i = s.length();
		while (true) {
			if (--i >= 0) {
				char ch = s.charAt(i);
				if (ch >= '0' && ch <= '9')
					continue;
			}
			boolean allDigits = false;
			if (i < 0)
				allDigits = true;
			return allDigits;
		}
	}

	/**
	 * Only a LineSearchResult is copied across; any other object yields an unfilled LineListItem.
	 */
	public final LineListItem toListItem(Object o) {
		LineListItem li = new LineListItem();
		if (o instanceof LineSearchResult) {
			LineSearchResult sle = (LineSearchResult) o;
			li.setCity(this.appState.getCurrentCity().name);
			li.setLineName(sle.getBusw());
			li.setType(1);
			li.setStatus(0);
		}
		return li;
	}

	public final void refreshLineList() {
		// Fetches recent items for the current city with argument 1, and shows the footer only
		// when at least one exists.
		List<LineListItem> items = this.lineDataStore.getRecentItems(
				this.appState.getCurrentCity().name, 1);
		if (items.size() > 0) {
			setFooterVisible(true);
		} else {
			setFooterVisible(false);
		}
		// A new LineResultAdapter3 is created whenever the list's current adapter object is not
		// itself one.
		if (!(this.lineListView.getAdapter() instanceof LineResultAdapter3)) {
			lineResultAdapter = new LineResultAdapter3(this, items);
			lineListView.setAdapter(lineResultAdapter);
		}
	}

	public final void filterLines(String query) {

		List<LineSearchResult> lines = AppContext.getLines();
		List<LineSearchResult> filter_lines = new ArrayList<LineSearchResult>();
		int i;
		// All-digit queries match getShuZi exactly, so "15" finds line number 15 but not 115.
		// Other queries are converted by PinyinUtil and matched as a substring of the line name.
		if (isAllDigits(query)) {
			try {
				int number = Integer.parseInt(query);
				for (i = 0; i < lines.size(); i++) {
					if (lines.get(i).getShuZi() == number) {
						filter_lines.add(lines.get(i));
					}
				}
			} catch (NumberFormatException e) {
				// An empty query or one too long for an int matches no line number.
			}
		} else {
			query = PinyinUtil.convert(query);

			for (i = 0; i < lines.size(); i++) {
				if (lines.get(i).getBusw().contains(query)) {
					filter_lines.add(lines.get(i));
				}
			}
		}
		// Results are ordered by LineNameComparator before display.
		Collections.sort(filter_lines, lineComparator);

		// The recent-items footer is removed before search results replace the list.
		setFooterVisible(false);
		lineSearchAdapter = new LineSearchAdapter<LineSearchResult>(this,
				filter_lines);
		lineListView.setAdapter(lineSearchAdapter);
		if (filter_lines.size() == 0) {
			Toast.makeText(this, "无没有相关线路", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.choose_line);
		app = (BusApp) this.getApplication();
		appState = BusApp.getInstance();
		lineDataStore = appState.getBusCacheManager();
		favoriteManager = FavoriteManager.getInstance(this);
		historyStore = this.app.getHistoryStore();
		lineListView = ((ListView) findViewById(R.id.lineListView));
		lineListView.setOnItemClickListener(this);
		lineListView.setOnScrollListener(this);
		AutoCompleteTextViewEx auto = ((AutoCompleteTextViewEx) findViewById(R.id.autoinput));
		searchInput = auto.textInput;
		auto.textInput
				.addTextChangedListener(new LineSearchTextWatcher(this, auto));
		String autosearch = this.getIntent().getStringExtra(
				BusExtraKeys.KEY_SEARCH_WORD);
		// Setting a preset word fires the text watcher instead of showing recent items.
		if (autosearch != null) {
			searchInput.requestFocus();
			searchInput.setText(autosearch);
		} else {
			refreshLineList();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ListAdapter adapter = lineListView.getAdapter();

		// A footer wraps the adapter, so the real adapter is unwrapped before the type checks.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof LineResultAdapter3) {
			// Reads from the field adapters, which are the ones wrapped by the list, using the
			// clicked position.
			LineListItem item = lineResultAdapter.getLineItem(position);
			addFavoriteAsync(item);
			openLineResult(item.getLineName());
		} else if (adapter instanceof LineSearchAdapter) {
			LineSearchResult sle = lineSearchAdapter.getItem(position);
			addFavoriteAsync(toListItem(sle));
			openLineResult(sle.getBusw());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard on any scroll-state change.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}
}
