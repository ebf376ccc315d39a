/*
 * Lets the user pick a bus stop by name, either to open it or to hand it back to the screen that
 * started this one. Empty input shows saved stop history through LoadStationHistoryTask. Other
 * input sends a request through ApiClient, and StationSearchCallback sorts the reply with
 * StationMatchComparator and lists it. keyWord is set before each request because the comparator
 * reads it when the reply arrives, and the adapter field holds whichever list loaded last, for
 * onItemClick. The "which" extra picks the outcome: 0 opens StationDetails and broadcasts the
 * stop, and any other value tries to return the stop as the activity result.
 */
package cn.zaltador.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.R;
import cn.zaltador.main.adapter.HistoryAdapter;
import cn.zaltador.main.adapter.SearchAdapter;
import cn.zaltador.main.api.SearchRequest;
import cn.zaltador.main.api.bean.SearchStation;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.widget.EditTextEx;

import java.util.Comparator;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import cn.zaltador.main.api.ResultCallback;

public class ChooseStation extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject
	ListView lv_data;// 搜索出来的
	@ViewInject
	ListView lv_history;// 历史
	@ViewInject
	RelativeLayout rel_noData;
	@ViewInject
	RelativeLayout rel_history;
	@ViewInject
	RelativeLayout rel_history_clean;

	@ViewInject
	ProgressBar progress;

	@ViewInject
	private EditTextEx ex_station;
	@ViewInject
	private LinearLayout ll_search;

	SearchAdapter adapter;
	HistoryAdapter historyAdapter;

	String keyWord;

	@Override
	protected void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.choosestation);

		// Attached before the prefill below, so that setText already runs a search.
		ex_station.setTextWatcher(new StationTextListener(this));

		// Prefills the search box from the caller and puts the cursor at the end; the text watcher
		// then searches it. Without a name the history shows.
		String name = getIntent().getStringExtra("station");
		if (name != null) {
			ex_station.setText(name);
			ex_station.editText.setSelection(name.length());
		} else {
			showHistory();
		}
	}

	final void showHistory() {
		ll_search.setVisibility(View.GONE);
		// An unfinished search request is cancelled first, since the box is now empty.
		if (task != null && !task.isFinished())
			task.cancel();
		new LoadStationHistoryTask(this).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The history list and the search list both hold SearchStation items, so the cast fits
		// whichever adapter was loaded last.
		SearchStation searchStation = (SearchStation) adapter
				.getItem(position);
		selectStation(searchStation);
	}

	private void selectStation(SearchStation selected) {
		new SaveStationHistoryTask(this, selected).execute();

		// This is 0 when the caller passed no "which" extra.
		int which = getIntent().getIntExtra("which", 0);

		if (which == 0) {
			Intent i = new Intent(this, StationDetails.class);
			i.putExtra("STATION_DETAIL_KEY", selected.getZhan());
			Intent intent = new Intent();
			intent.putExtra("station", selected);
			intent.setAction(FragmentStation.ACTION_SET_STATION);
			sendBroadcast(intent);
			startActivity(i);
		} else {
			Intent j = new Intent();
			j.putExtra("station", selected.getZhan());
			j.putExtra("which", which);
			TQPoint staPoint = new TQPoint();
			staPoint.setName(selected.getZhan());
			if (selected.getXzhan() != null && selected.getYzhan() != null) {
				double lng = Double.valueOf(selected.getXzhan());
				double lat = Double.valueOf(selected.getYzhan());
				// Values above 1000 are divided by 100000, so 12345678 becomes 123.45678 while
				// 123.4 stays as it is. A non-numeric string makes Double.valueOf throw
				// NumberFormatException.
				if (lng > 1000) {
					lng /= 100000;
				}
				if (lat > 1000) {
					lat /= 100000;
				}
				staPoint.setLongitude(lng);
				staPoint.setLatitude(lat);
			}
			String class_name = getIntent().getStringExtra("class");
			// && binds tighter than ||. The point is returned when both coordinates are nonzero,
			// or for any caller whose "class" extra is not BellList's name, even with zero
			// coordinates. Only a BellList caller choosing a stop without usable coordinates gets
			// the toast.
			if (staPoint.getLatitude() != 0 && staPoint.getLongitude() != 0
					|| !BellList.class.getName().equals(class_name)) {
				j.putExtra("point", staPoint);
				setResult(RESULT_OK, j);
			} else {
				// There is no setResult in this branch, so the caller gets RESULT_CANCELED. finish
				// is posted 500 ms later and is also called right after the branch.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						finish();
					}
				}, 500);
				
				Toast.makeText(this,
						"当前站点没有坐标或历史记录已过期，请重新选择", Toast.LENGTH_SHORT)
						.show();
			}
		}
		finish();
	}

	Comparator<SearchStation> matchingComparator = new cn.zaltador.main.ui.StationMatchComparator(
			this);

	private SearchRequest task;

	public final void searchStation(String key) {
		ll_search.setVisibility(View.VISIBLE);
		rel_history.setVisibility(View.GONE);
		rel_noData.setVisibility(View.GONE);
		lv_data.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
		if (task != null && !task.isFinished())
			task.cancel();

		// Stored before the request because StationMatchComparator reads it when the reply is
		// sorted.
		keyWord = key;
		// The returned request is kept so a later search or showHistory can cancel it. The flag is
		// false here and true on the transfer screen.
		task = ApiClient.getInstance().searchStation(keyWord, false,
				new StationSearchCallback(this));
	}
}

/** 输入变化：空时显示历史，否则搜站点 */
class StationTextListener implements TextWatcher {
	final ChooseStation activity;

	StationTextListener(ChooseStation activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String key = s.toString().trim();
		if (key.length() == 0) activity.showHistory();
		else activity.searchStation(key);
	}
}

/** 显示查过的站点；点一条即选它，清除按钮清空历史 */
class LoadStationHistoryTask extends AsyncTask<Void, Void, List<SearchStation>> {
	final ChooseStation activity;

	LoadStationHistoryTask(ChooseStation activity) {
		this.activity = activity;
	}

	@Override
	protected List<SearchStation> doInBackground(Void... params) {
		return HistoryAdapter.load(activity, "station", SearchStation.class);
	}

	@Override
	protected void onPostExecute(List<SearchStation> stations) {
		// Also set as adapter, so taps on history items go through onItemClick.
		activity.historyAdapter = new HistoryAdapter(activity, new ArrayList<Object>(stations));
		activity.adapter = activity.historyAdapter;
		activity.lv_history.setAdapter(activity.historyAdapter);
		activity.lv_history.setOnItemClickListener(activity);
		// Hidden when no stop has been saved yet.
		activity.rel_history.setVisibility(stations.isEmpty() ? View.GONE : View.VISIBLE);
		activity.rel_history_clean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears only the "station" history key.
				HistoryAdapter.clear(activity, "station");
				activity.rel_history.setVisibility(View.GONE);
			}
		});
	}
}

class SaveStationHistoryTask extends AsyncTask<Void, Void, Void> {
	final ChooseStation activity;
	final SearchStation station;

	SaveStationHistoryTask(ChooseStation activity, SearchStation station) {
		this.activity = activity;
		this.station = station;
	}

	@Override
	protected Void doInBackground(Void... params) {
		HistoryAdapter.save(activity, "station", station, SearchStation.class);
		return null;
	}
}

/** 与输入一样的站在前，其次以输入开头的，再次按站名长短 */
class StationMatchComparator implements Comparator<SearchStation> {
	final ChooseStation activity;

	StationMatchComparator(ChooseStation activity) {
		this.activity = activity;
	}

	@Override
	public int compare(SearchStation a, SearchStation b) {
		String key = activity.keyWord;
		int r = LineMatchComparator.rank(a.getZhan(), key) - LineMatchComparator.rank(b.getZhan(), key);
		// There is no alphabetical tie-break. Collections.sort is stable, so stops equal in rank
		// and name length keep the server's order. For key 东门 the order is 东门, then 东门北, then 老东门.
		return r != 0 ? r : a.getZhan().length() - b.getZhan().length();
	}
}

/** 搜到的站点排好后列出；没有时显示无结果 */
class StationSearchCallback extends ResultCallback<List<SearchStation>> {
	final ChooseStation activity;

	StationSearchCallback(ChooseStation activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<SearchStation> result) {
		// A null reply and an empty reply both go through onError, so both show the no-data panel.
		if (result == null || result.isEmpty()) {
			onError(null);
			return;
		}
		// Sorts the reply list in place before handing it to the adapter.
		Collections.sort(result, activity.matchingComparator);
		activity.adapter = new SearchAdapter<SearchStation>(activity, result);
		activity.lv_data.setAdapter(activity.adapter);
		activity.lv_data.setOnItemClickListener(activity);
		activity.lv_data.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(String errMsg) {
		activity.rel_noData.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFinish() {
		// Hides the progress bar shown by searchStation.
		activity.progress.setVisibility(View.GONE);
	}
}
