/*
 * Lets the user pick a bus line by number. Empty input shows saved line history through
 * LoadLineHistoryTask. Other input starts LineSearchTask, which gathers matching line names from
 * the already loaded App.busData, ranks them with LineMatchComparator and lists them. The adapter
 * field points at the list filled most recently, and onItemClick reads the tapped entry from it.
 * Choosing a line saves it to history in the background, opens LineDetails, broadcasts
 * FragmentLines.ACTION_SET_LINE with the name and closes this screen.
 */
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
import android.text.Editable;
import android.text.TextWatcher;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import cn.zaltador.main.App;
import cn.zaltador.main.api.bean.SimpleLine;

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

	/**
	 * Key of the latest search, read by LineMatchComparator while sorting, so it must be set
	 * before each sort.
	 */
	String keyWord;

	@Override
	protected void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.chooseline);

		// Raw input type asks for a digit keyboard without installing a digit-only key listener,
		// so other characters can still be entered.
		ex_line.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);

		ex_line.setTextWatcher(new LineTextListener(this));

		showHistory();
	}

	/**
	 * Runs each time the trimmed input becomes empty and reloads the history every time, so newly
	 * saved lines appear.
	 */
	final void showHistory() {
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
		// The history save is not awaited. The detail screen is started and the broadcast sent
		// before finish, which comes last.
		new SaveLineHistoryTask(this, line).execute();

		Intent i = new Intent(this, LineDetails.class);
		i.putExtra("LINE_DETAIL_KEY", line);
		startActivity(i);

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
		// Only a task in RUNNING status is cancelled. A cancelled AsyncTask skips onPostExecute,
		// so its late result cannot overwrite the newer search.
		if (searchTask != null
				&& searchTask.getStatus() == AsyncTask.Status.RUNNING)
			searchTask.cancel(true);

		searchTask = new LineSearchTask(this, key);
		searchTask.execute();
	}
}

/** 输入变化：空时显示历史，否则搜线路 */
class LineTextListener implements TextWatcher {
	final ChooseLine activity;

	LineTextListener(ChooseLine activity) {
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
		else activity.searchLine(key);
	}
}

/** 显示查过的线路；点一条即选它，清除按钮清空历史 */
class LoadLineHistoryTask extends AsyncTask<Void, Void, List<String>> {
	final ChooseLine activity;

	LoadLineHistoryTask(ChooseLine activity) {
		this.activity = activity;
	}

	@Override
	protected List<String> doInBackground(Void... params) {
		return HistoryAdapter.load(activity, "line", String.class);
	}

	@Override
	protected void onPostExecute(List<String> lines) {
		// The list is copied into an ArrayList<Object> for HistoryAdapter and also set as adapter,
		// so taps on history go through onItemClick.
		activity.historyAdapter = new HistoryAdapter(activity, new ArrayList<Object>(lines));
		activity.adapter = activity.historyAdapter;
		activity.lv_history.setAdapter(activity.historyAdapter);
		activity.lv_history.setOnItemClickListener(activity);
		// The history panel stays hidden when nothing has been saved.
		activity.rel_history.setVisibility(lines.isEmpty() ? View.GONE : View.VISIBLE);
		activity.rel_history_clean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HistoryAdapter.clear(activity, "line");
				activity.rel_history.setVisibility(View.GONE);
			}
		});
	}
}

class SaveLineHistoryTask extends AsyncTask<Void, Void, Void> {
	final ChooseLine activity;
	final String line;

	SaveLineHistoryTask(ChooseLine activity, String line) {
		this.activity = activity;
		this.line = line;
	}

	@Override
	protected Void doInBackground(Void... params) {
		HistoryAdapter.save(activity, "line", line, String.class);
		return null;
	}
}

/** 与输入一样的线路在前，其次以输入开头的，再次按名字 */
class LineMatchComparator implements Comparator<String> {
	final ChooseLine activity;

	LineMatchComparator(ChooseLine activity) {
		this.activity = activity;
	}

	static int rank(String name, String key) {
		// For key "3", "3" ranks 0, "30" ranks 1 and "13" ranks 2. Both station comparators reuse
		// this ranking.
		return name.equals(key) ? 0 : name.startsWith(key) ? 1 : 2;
	}

	@Override
	public int compare(String a, String b) {
		int r = rank(a, activity.keyWord) - rank(b, activity.keyWord);
		// Equal ranks fall back to length, then alphabetical order: for key "3", the names 13,
		// 300, 3, 30 sort to 3, 30, 300, 13.
		return r != 0 ? r : a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
	}
}

/** 在已载入的线路里找名字含输入的 */
class LineSearchTask extends AsyncTask<Void, Void, List<String>> {
	final ChooseLine activity;
	final String key;

	LineSearchTask(ChooseLine activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	protected List<String> doInBackground(Void... params) {
		List<String> found = new ArrayList<String>();
		// Walks every line list of every type. A line listed under several types is added once
		// because found is checked first. Matching is by substring, so key "3" also finds "13".
		for (List<SimpleLine> lines : App.busData.getLinesByType().values()) {
			for (SimpleLine line : lines) {
				if (line.getBusw().contains(key) && !found.contains(line.getBusw())) found.add(line.getBusw());
			}
		}
		// Set on the worker thread just before sorting, because the comparator reads this field
		// and not the task's key.
		activity.keyWord = key;
		Collections.sort(found, activity.matchingComparator);
		return found;
	}

	@Override
	protected void onPostExecute(List<String> found) {
		activity.progress.setVisibility(View.GONE);
		// Without matches only the no-data panel shows; lv_data stays hidden and adapter keeps its
		// previous list.
		if (found.isEmpty()) {
			activity.rel_noData.setVisibility(View.VISIBLE);
			return;
		}
		activity.adapter = new SearchAdapter<String>(activity, found);
		activity.lv_data.setAdapter(activity.adapter);
		activity.lv_data.setOnItemClickListener(activity);
		activity.lv_data.setVisibility(View.VISIBLE);
	}
}
