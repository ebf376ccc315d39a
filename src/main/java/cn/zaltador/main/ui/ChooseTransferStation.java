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

/**
 * Screen for choosing the start and end of a transfer. A field's tag is "1" once it holds a chosen
 * station, and "0" while its text is only prefilled or typed.
 */
public class ChooseTransferStation extends BaseActivity implements
		AdapterView.OnItemClickListener {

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

	String keyWord;
	LocationHelper locationManager;

	@Override
	protected void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.choosetransferstation);

		// Gray text with tag "0" marks an unconfirmed field. Black text with tag "1" marks a
		// confirmed one.
		ex_startStation.editText.setTextColor(Color.GRAY);
		ex_endStation.editText.setTextColor(Color.GRAY);
		ex_startStation.setTag("0");
		ex_endStation.setTag("0");
		ex_startStation.editText.setInputType(InputType.TYPE_CLASS_TEXT);
		ex_endStation.editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
		ex_startStation.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		ex_endStation.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		Intent data = getIntent();

		// With flag 1, the default, the end field is shown confirmed and the start field gets
		// focus. With flag 2 it is the other way round.
		int flag = getIntent().getIntExtra("flag", 1);
		SearchStation searchStartStation = (SearchStation) getIntent()
				.getSerializableExtra("start");
		if (searchStartStation != null) {
			ex_startStation.setText(searchStartStation.getZhan());
			if (flag == 2) {
				ex_startStation.editText.setTextColor(Color.BLACK);
				ex_startStation.setTag("1");
				// Type 5 marks a map or location point, shown with the place icon. Every other
				// type gets the station icon.
				if (searchStartStation.getTp() == 5) {
					ex_startStation.editText
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.icon_place, 0, 0, 0);
					ex_startStation.editText
							.setCompoundDrawablePadding(ViewInjector.getIconPadding(this));
				} else {
					ex_startStation.editText
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.icon_station, 0, 0, 0);
					ex_startStation.editText
							.setCompoundDrawablePadding(ViewInjector.getIconPadding(this));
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
							.setCompoundDrawablePadding(ViewInjector.getIconPadding(this));
				} else {
					ex_endStation.editText
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.icon_station, 0, 0, 0);
					ex_endStation.editText
							.setCompoundDrawablePadding(ViewInjector.getIconPadding(this));
				}
			}
		}

		if (flag == 1) {
			ex_startStation.editText.requestFocus();
		} else {
			ex_endStation.editText.requestFocus();
		}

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
		adjustHomeIcon();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location helper is only created in setMyLocation, so it is null if location was
		// never requested.
		if (locationManager != null) {
			locationManager.stop();
		}
	}

	final void adjustHomeIcon() {
		ll_search.setVisibility(View.GONE);
		new LoadTransferHistoryTask(this).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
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
	 * The focused field decides the target: start if it has focus, otherwise end, even when
	 * neither is focused. Once the other field is confirmed with different text, the screen closes
	 * and a search is triggered. Identical text shows a warning and moves focus back to the other
	 * field.
	 */
	final void setStation(SearchStation searchStation) {
		new SaveTransferHistoryTask(this, searchStation).execute();
		if (ex_startStation.editText.hasFocus()) {
			ex_startStation.setText(searchStation.getZhan());
			ex_startStation.setTag("1");
			if (searchStation.getTp() == 5) {
				ex_startStation.editText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_place, 0, 0, 0);
				ex_startStation.editText
						.setCompoundDrawablePadding(ViewInjector.getIconPadding(this));
			} else {
				ex_startStation.editText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_station, 0, 0, 0);
				ex_startStation.editText
						.setCompoundDrawablePadding(ViewInjector.getIconPadding(this));
			}
			ex_startStation.editText.setTextColor(Color.BLACK);
			broadcastStation(searchStation, FragmentTransfer.ACTION_SET_START_STATION);
			// A start and end with the same name are rejected.
			if (ex_endStation.getTag().equals("1")) {
				if (ex_endStation.getText().equals(
						(ex_startStation.getText()))) {
					Toast.makeText(this, "起点和终点不能一致，请重新选择。",
							Toast.LENGTH_SHORT).show();
					ex_endStation.editText.requestFocus();
				} else {
					// finish() only schedules closing, so the broadcast below is still sent.
					this.finish();
					sendBroadcast(new Intent(FragmentTransfer.ACTION_SET_SEARCH));
				}
			} else {
				ex_endStation.editText.requestFocus();
			}
		} else {
			ex_endStation.setText(searchStation.getZhan());
			ex_endStation.setTag("1");
			if (searchStation.getTp() == 5) {
				ex_endStation.editText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_place, 0, 0, 0);
				ex_endStation.editText
						.setCompoundDrawablePadding(ViewInjector.getIconPadding(this));
			} else {
				ex_endStation.editText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_station, 0, 0, 0);
				ex_endStation.editText
						.setCompoundDrawablePadding(ViewInjector.getIconPadding(this));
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
		// Unlike the other search screens, this one also hides the toolbar while results are
		// shown.
		rel_toolbar.setVisibility(View.GONE);
		rel_noData.setVisibility(View.GONE);
		lv_data.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
		if (task != null && !task.isFinished())
			task.cancel();

		keyWord = key;
		task = ApiClient.getInstance().searchStation(keyWord, true,
				new TransferSearchCallback(this));
	}

	public void setMyLocation(View view) {
		// The helper is created once and reused on later taps.
		if (locationManager == null) {
			locationManager = LocationHelper.getInstance(this);
		}
		locationManager.requestLocation(new LocationCallback2(this));
	}

	public void setMapPoint(View view) {
		MapLauncher.open(this, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted when the result is OK. The intent is expected to carry a
		// "point" extra.
		if (resultCode == RESULT_OK) {
			TQPoint TQPoint = (TQPoint) data.getSerializableExtra("point");
			// The returned point becomes a type-5 station, with its coordinates stored as decimal
			// strings.
			SearchStation searchStation = new SearchStation();
			searchStation.setZhan(TQPoint.getName());
			searchStation.setXzhan(String.valueOf(TQPoint.getLongitude()));
			searchStation.setYzhan(String.valueOf(TQPoint.getLatitude()));
			searchStation.setTp(5);
			setStation(searchStation);
		}
	}

}
