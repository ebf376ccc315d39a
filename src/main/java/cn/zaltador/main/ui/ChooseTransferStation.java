/*
 * Lets the user set the start and end points for a transfer search in two boxes. A box's tag is
 * "1" while it holds a chosen stop or place, shown in black with an icon, and "0" while it holds
 * typed text, shown in grey without an icon. Focus decides which box is being filled: the focus
 * and text listeners show the "transfer" history or run a search request for that box. setStation
 * fills the focused box, broadcasts it to FragmentTransfer and moves on to the other box. Choices
 * can also come from the current location or a map pick, and once both boxes hold different chosen
 * names, ACTION_SET_SEARCH is broadcast and the screen closes.
 */
package cn.zaltador.main.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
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
import cn.zaltador.main.util.ViewInjector;
import cn.zaltador.main.map.LocationHelper;
import cn.zaltador.main.map.MapLauncher;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.widget.EditTextEx;

import java.util.Comparator;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.map.CurrentPosition;

public class ChooseTransferStation extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Hidden during a search and shown again when history loads.
	 */
	@ViewInject
	RelativeLayout rel_toolbar;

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
	private LinearLayout ll_search;
	@ViewInject
	Button btn_noData;
	SearchAdapter adapter;
	HistoryAdapter historyAdapter;
	@ViewInject
	EditTextEx ex_startStation;
	@ViewInject
	EditTextEx ex_endStation;

	/**
	 * Key of the latest search, read by TransferMatchComparator when the reply is sorted.
	 */
	String keyWord;
	/**
	 * Created on first use in setMyLocation and stopped in onDestroy.
	 */
	LocationHelper locationManager;

	@Override
	protected void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.choosetransferstation);

		// Both boxes start grey with tag "0"; the extras below may mark one of them chosen.
		ex_startStation.editText.setTextColor(Color.GRAY);
		ex_endStation.editText.setTextColor(Color.GRAY);
		ex_startStation.setTag("0");
		ex_endStation.setTag("0");
		ex_startStation.editText.setInputType(InputType.TYPE_CLASS_TEXT);
		ex_endStation.editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
		ex_startStation.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		ex_endStation.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		Intent data = getIntent();

		// flag defaults to 1. With 1 the start box gets focus and only a prefilled end box counts
		// as chosen; with 2 the end box gets focus and only a prefilled start box counts as
		// chosen. A prefill on the focused side stays grey with tag "0".
		int flag = getIntent().getIntExtra("flag", 1);
		SearchStation searchStartStation = (SearchStation) getIntent()
				.getSerializableExtra("start");
		if (searchStartStation != null) {
			ex_startStation.setText(searchStartStation.getZhan());
			if (flag == 2) {
				ex_startStation.editText.setTextColor(Color.BLACK);
				ex_startStation.setTag("1");
				// Type 5 marks a place, which is also used for my location and map points, and
				// gets the place icon. Any other type gets the stop icon.
				if (searchStartStation.getTp() == 5) {
					ex_startStation.editText
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.icon_place, 0, 0, 0);
					ex_startStation.editText
							.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(this));
				} else {
					ex_startStation.editText
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.icon_station, 0, 0, 0);
					ex_startStation.editText
							.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(this));
				}
			}
		}

		SearchStation searchEndStation = (SearchStation) getIntent()
				.getSerializableExtra("end");
		if (searchEndStation != null) {
			ex_endStation.setText(searchEndStation.getZhan());
			if (flag == 1) {
				ex_endStation.editText.setTextColor(Color.BLACK);
				ex_endStation.setTag("1");
				if (searchEndStation.getTp() == 5) {
					ex_endStation.editText
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.icon_place, 0, 0, 0);
					ex_endStation.editText
							.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(this));
				} else {
					ex_endStation.editText
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.icon_station, 0, 0, 0);
					ex_endStation.editText
							.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(this));
				}
			}
		}

		if (flag == 1) {
			ex_startStation.editText.requestFocus();
		} else {
			ex_endStation.editText.requestFocus();
		}

		// Listeners are attached only after the prefill and the first requestFocus, so neither
		// step triggers them; showHistory then fills the list.
		ex_startStation.editText
				.setOnFocusChangeListener(new StartFocusListener(this));
		ex_startStation.setTextWatcher(new StartTextListener(this));

		ex_endStation.editText
				.setOnFocusChangeListener(new EndFocusListener(this));
		ex_endStation.setTextWatcher(new EndTextListener(this));

		ex_startStation.editText
				.setOnEditorActionListener(new StartEditorActionListener(this));
		ex_endStation.editText
				.setOnEditorActionListener(new EndEditorActionListener(this));
		showHistory();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when setMyLocation was never used.
		if (locationManager != null) {
			locationManager.stop();
		}
	}

	final void showHistory() {
		// Also reached from the focus and text listeners. An unfinished search is cancelled before
		// the history loads.
		ll_search.setVisibility(View.GONE);
		if (task != null && !task.isFinished())
			task.cancel();
		new LoadTransferHistoryTask(this).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The history list and the search list both hold SearchStation items, so the cast fits
		// whichever adapter loaded last.
		SearchStation searchStation = (SearchStation) adapter
				.getItem(position);
		setStation(searchStation);
	}

	final void broadcastStation(SearchStation station, String action) {
		Intent intent = new Intent();
		intent.putExtra("station", station);
		intent.setAction(action);
		sendBroadcast(intent);
	}

	/**
	 * The start box is filled if it has focus, otherwise the end box, so a choice from history,
	 * search, location or map goes to whichever box the user is on. The choice is saved to history
	 * without waiting.
	 */
	final void setStation(SearchStation searchStation) {
		new SaveTransferHistoryTask(this, searchStation).execute();
		if (ex_startStation.editText.hasFocus()) {
			ex_startStation.setText(searchStation.getZhan());
			// Tag, colour and icon are set after setText because the focused box's text watcher
			// resets them on any text change. This order leaves the box marked chosen.
			ex_startStation.setTag("1");
			if (searchStation.getTp() == 5) {
				ex_startStation.editText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_place, 0, 0, 0);
				ex_startStation.editText
						.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(this));
			} else {
				ex_startStation.editText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_station, 0, 0, 0);
				ex_startStation.editText
						.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(this));
			}
			ex_startStation.editText.setTextColor(Color.BLACK);
			// The broadcast is sent before the two points are compared, so it goes out even when
			// the choice is refused below.
			broadcastStation(searchStation, FragmentTransfer.ACTION_SET_START_STATION);
			if (ex_endStation.getTag().equals("1")) {
				// Names are compared as text, so choosing 东门 for both is refused. Focus then
				// returns to the end box, whose focus listener shows history because that box is
				// chosen.
				if (ex_endStation.getText().equals(
						(ex_startStation.getText()))) {
					Toast.makeText(this, "起点和终点不能一致，请重新选择。",
							Toast.LENGTH_SHORT).show();
					ex_endStation.editText.requestFocus();
				} else {
					// finish only schedules the close, so the search broadcast after it still goes
					// out.
					this.finish();
					sendBroadcast(new Intent(FragmentTransfer.ACTION_SET_SEARCH));
				}
			} else {
				// The end box is not chosen yet, so focus moves there and its listener searches
				// its typed text or shows history.
				ex_endStation.editText.requestFocus();
			}
		} else {
			// Mirror of the start branch, for the end box.
			ex_endStation.setText(searchStation.getZhan());
			ex_endStation.setTag("1");
			if (searchStation.getTp() == 5) {
				ex_endStation.editText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_place, 0, 0, 0);
				ex_endStation.editText
						.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(this));
			} else {
				ex_endStation.editText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_station, 0, 0, 0);
				ex_endStation.editText
						.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(this));
			}
			ex_endStation.editText.setTextColor(Color.BLACK);
			broadcastStation(searchStation, FragmentTransfer.ACTION_SET_END_STATION);
			if (ex_startStation.getTag().equals("1")) {
				if (ex_startStation.getText().equals(
						(ex_endStation.getText()))) {
					Toast.makeText(this, "起点和终点不能一致，请重新选择。",
							Toast.LENGTH_SHORT).show();
					ex_startStation.editText.requestFocus();
				} else {
					this.finish();
					sendBroadcast(new Intent(FragmentTransfer.ACTION_SET_SEARCH));
				}
			} else {
				ex_startStation.editText.requestFocus();
			}
		}
	}

	Comparator<SearchStation> matchingComparator = new cn.zaltador.main.ui.TransferMatchComparator(
			this);

	private SearchRequest task;

	public final void searchStation(String key) {
		ll_search.setVisibility(View.VISIBLE);
		rel_history.setVisibility(View.GONE);
		// The toolbar is hidden for the search; LoadTransferHistoryTask shows it again.
		rel_toolbar.setVisibility(View.GONE);
		rel_noData.setVisibility(View.GONE);
		lv_data.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
		if (task != null && !task.isFinished())
			task.cancel();

		// Set before the request because TransferMatchComparator reads it when the reply is
		// sorted. The flag passed is true here and false on ChooseStation.
		keyWord = key;
		task = ApiClient.getInstance().searchStation(keyWord, true,
				new TransferSearchCallback(this));
	}

	/**
	 * Takes a View so it can be bound as a click handler. The helper is created once and reused,
	 * and the fix arrives in LocationCallback2.
	 */
	public void setMyLocation(View view) {
		if (locationManager == null) {
			locationManager = LocationHelper.getInstance(this);
		}
		locationManager.requestLocation(new LocationCallback2(this));
	}

	public void setMapPoint(View view) {
		// The picked point comes back through onActivityResult.
		MapLauncher.open(this, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any RESULT_OK reply with a "point" extra counts as a map
		// pick. It becomes a type-5 SearchStation with its coordinates as strings and goes through
		// setStation like a list choice.
		if (resultCode == RESULT_OK) {
			TQPoint TQPoint = (TQPoint) data.getSerializableExtra("point");
			SearchStation searchStation = new SearchStation();
			searchStation.setZhan(TQPoint.getName());
			searchStation.setXzhan(String.valueOf(TQPoint.getLongitude()));
			searchStation.setYzhan(String.valueOf(TQPoint.getLatitude()));
			searchStation.setTp(5);
			setStation(searchStation);
		}
	}

}

/** 起点或终点框拿到焦点：有输入时按它搜，没有时显示历史 */
class StationFocusListener implements View.OnFocusChangeListener {
	final ChooseTransferStation activity;
	final EditTextEx field;

	StationFocusListener(ChooseTransferStation activity, EditTextEx field) {
		this.activity = activity;
		this.field = field;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only gaining focus matters. An empty box, or one holding a chosen point, shows history;
		// a box with typed text such as 东 and tag "0" searches that text again.
		if (!hasFocus) return;
		String key = field.getText().trim();
		if (key.length() == 0 || "1".equals(field.getTag())) activity.showHistory();
		else activity.searchStation(key);
	}
}

/**
 * Binds the shared focus logic to the start box; EndFocusListener does the same for the end box.
 */
class StartFocusListener extends StationFocusListener {
	StartFocusListener(ChooseTransferStation activity) {
		super(activity, activity.ex_startStation);
	}
}

class EndFocusListener extends StationFocusListener {
	EndFocusListener(ChooseTransferStation activity) {
		super(activity, activity.ex_endStation);
	}
}

/** 在框里打字：框里的不再是选定的站，按输入搜（空时显示历史） */
class StationTextWatcher implements TextWatcher {
	final ChooseTransferStation activity;
	final EditTextEx field;

	StationTextWatcher(ChooseTransferStation activity, EditTextEx field) {
		this.activity = activity;
		this.field = field;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Changes to a box without focus are ignored; only the box the user is on is turned back
		// into typed text.
		if (!field.editText.hasFocus()) return;
		// Any edit marks the box unchosen (tag "0", grey, no icon), so setStation no longer treats
		// it as a finished point when the other box is filled.
		field.setTag("0");
		field.editText.setTextColor(Color.GRAY);
		field.editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		String key = s.toString().trim();
		if (key.length() == 0) activity.showHistory();
		else activity.searchStation(key);
	}
}

class StartTextListener extends StationTextWatcher {
	StartTextListener(ChooseTransferStation activity) {
		super(activity, activity.ex_startStation);
	}
}

class EndTextListener extends StationTextWatcher {
	EndTextListener(ChooseTransferStation activity) {
		super(activity, activity.ex_endStation);
	}
}

/** 输入法的搜索键：按框里的字搜 */
class StationEditorActionListener implements TextView.OnEditorActionListener {
	final ChooseTransferStation activity;

	StationEditorActionListener(ChooseTransferStation activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Empty input starts no search, yet true is still returned, so the IME action is consumed
		// either way.
		String key = v.getText().toString().trim();
		if (key.length() > 0) activity.searchStation(key);
		return true;
	}
}

/**
 * The start and end variants behave alike; the text comes from the TextView the action fired on.
 */
class StartEditorActionListener extends StationEditorActionListener {
	StartEditorActionListener(ChooseTransferStation activity) {
		super(activity);
	}
}

class EndEditorActionListener extends StationEditorActionListener {
	EndEditorActionListener(ChooseTransferStation activity) {
		super(activity);
	}
}

/** 显示换乘查过的起终点；点一条即选它，清除按钮清空历史 */
class LoadTransferHistoryTask extends AsyncTask<Void, Void, List<SearchStation>> {
	final ChooseTransferStation activity;

	LoadTransferHistoryTask(ChooseTransferStation activity) {
		this.activity = activity;
	}

	@Override
	protected List<SearchStation> doInBackground(Void... params) {
		return HistoryAdapter.load(activity, "transfer", SearchStation.class);
	}

	@Override
	protected void onPostExecute(List<SearchStation> stations) {
		activity.historyAdapter = new HistoryAdapter(activity, new ArrayList<Object>(stations));
		activity.adapter = activity.historyAdapter;
		activity.lv_history.setAdapter(activity.historyAdapter);
		activity.lv_history.setOnItemClickListener(activity);
		// Restores the toolbar that searchStation hides.
		activity.rel_toolbar.setVisibility(View.VISIBLE);
		// Hidden when nothing has been saved under "transfer" yet.
		activity.rel_history.setVisibility(stations.isEmpty() ? View.GONE : View.VISIBLE);
		activity.rel_history_clean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears only the "transfer" history key.
				HistoryAdapter.clear(activity, "transfer");
				activity.rel_history.setVisibility(View.GONE);
			}
		});
	}
}

class SaveTransferHistoryTask extends AsyncTask<Void, Void, Void> {
	final ChooseTransferStation activity;
	final SearchStation station;

	SaveTransferHistoryTask(ChooseTransferStation activity, SearchStation station) {
		this.activity = activity;
		this.station = station;
	}

	@Override
	protected Void doInBackground(Void... params) {
		HistoryAdapter.save(activity, "transfer", station, SearchStation.class);
		return null;
	}
}

/** 与输入一样的站在前，其次以输入开头的，再次按站名长短 */
class TransferMatchComparator implements Comparator<SearchStation> {
	final ChooseTransferStation activity;

	TransferMatchComparator(ChooseTransferStation activity) {
		this.activity = activity;
	}

	@Override
	public int compare(SearchStation a, SearchStation b) {
		String key = activity.keyWord;
		int r = LineMatchComparator.rank(a.getZhan(), key) - LineMatchComparator.rank(b.getZhan(), key);
		// Same order as StationMatchComparator, ranked against this activity's keyWord. Ties in
		// rank and length keep the server's order.
		return r != 0 ? r : a.getZhan().length() - b.getZhan().length();
	}
}

/** 搜到的站点与地点排好后列出；没有时显示无结果 */
class TransferSearchCallback extends ResultCallback<List<SearchStation>> {
	final ChooseTransferStation activity;

	TransferSearchCallback(ChooseTransferStation activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<SearchStation> result) {
		// A null reply and an empty reply both go through onError, so both show the no-data panel.
		if (result == null || result.isEmpty()) {
			onError(null);
			return;
		}
		Collections.sort(result, activity.matchingComparator);
		activity.adapter = new SearchAdapter<SearchStation>(activity, result);
		activity.lv_data.setAdapter(activity.adapter);
		activity.lv_data.setOnItemClickListener(activity);
		activity.lv_data.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(String errMsg) {
		// This screen also sets the text of the no-data button.
		activity.btn_noData.setText("没有找到相关站点");
		activity.rel_noData.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFinish() {
		// Hides the progress bar shown by searchStation.
		activity.progress.setVisibility(View.GONE);
	}
}

/** 定到位：以“我的位置”为选定的站（地点） */
class LocationCallback2 extends ResultCallback<CurrentPosition> {
	final ChooseTransferStation activity;

	LocationCallback2(ChooseTransferStation activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CurrentPosition position) {
		// The current position becomes a type-5 point named 我的位置 with its coordinates as strings.
		// It then fills the focused box through setStation like a list choice.
		SearchStation station = new SearchStation();
		station.setZhan("我的位置");
		station.setXzhan(String.valueOf(position.getLon()));
		station.setYzhan(String.valueOf(position.getLat()));
		station.setTp(5);
		activity.setStation(station);
	}

	@Override
	public void onError(String errMsg) {
		// Only a toast with the error is shown; neither box changes.
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}
}
