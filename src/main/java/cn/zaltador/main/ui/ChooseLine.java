package cn.zaltador.main.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.zaltador.main.R;
import cn.zaltador.main.adapter.HistoryAdapter;
import cn.zaltador.main.adapter.SearchAdapter;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.widget.EditTextEx;

import java.util.Comparator;

/**
 * Screen for picking a bus line. It shows history until the user types, then search results.
 * Picking a line saves it to history, opens its details, broadcasts the name and closes.
 */
public class ChooseLine extends BaseActivity implements AdapterView.OnItemClickListener {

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
	private EditTextEx ex_line;

	SearchAdapter adapter;
	HistoryAdapter historyAdapter;

	String keyWord;

	@Override
	protected void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.chooseline);

		// Only the raw input type is set, so a numeric keyboard is offered but the existing key
		// listener still accepts other characters.
		ex_line.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);

		ex_line.setTextWatcher(new LineTextListener(this));

		adjustHomeIcon();
	}

	final void adjustHomeIcon() {
		ll_search.setVisibility(View.GONE);
		new LoadLineHistoryTask(this).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String line = (String) adapter.getItem(position);
		selectLine(line);
	}

	final void selectLine(String line) {
		new SaveLineHistoryTask(this, line).execute();

		Intent i = new Intent(this, LineDetails.class);
		i.putExtra("LINE_DETAIL_KEY", line);
		startActivity(i);

		// The broadcast follows startActivity, so listeners learn the chosen line while the
		// details screen opens.
		Intent line_detali = new Intent();
		line_detali.putExtra("lineName", line);
		line_detali.setAction(FragmentLines.ACTION_SET_LINE);
		sendBroadcast(line_detali);
		finish();
	}

	// true when every character is a digit 0-9 (also for an empty string)
	static boolean isNumeric(String s) {
		for (int i = s.length() - 1; i >= 0; i--) {
			char c = s.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	Comparator<String> matchingComparator = new cn.zaltador.main.ui.LineMatchComparator(
			this);

	private AsyncTask searchTask;

	public final void searchLine(String key) {
		ll_search.setVisibility(View.VISIBLE);
		rel_history.setVisibility(View.GONE);
		rel_noData.setVisibility(View.GONE);
		lv_data.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
		// Only a running task is cancelled; the new task replaces the reference in every case.
		if (searchTask != null
				&& searchTask.getStatus() == AsyncTask.Status.RUNNING)
			searchTask.cancel(true);

		searchTask = new LineSearchTask(this, key);
		searchTask.execute();
	}
}
