/*
 * Runs a transfer-query screen in which two buttons hold the chosen start and end stations, each
 * as a SearchStation kept in the button's tag. The search and history code test the tag, not the
 * text. The listeners here don't change those buttons directly: they send package-scoped
 * broadcasts, and StationReceiver then updates each button's text, tag and icon. HistoryLoadTask
 * loads saved history off the main thread, both in onCreateView and again in every onResume, and
 * rebuilds the list adapter each time. The receiver is registered once in onCreateView and
 * unregistered in onDestroy.
 */
package cn.zaltador.main.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zaltador.main.R;
import cn.zaltador.main.adapter.HistoryAdapter;

import com.actionbarsherlock.app.SherlockFragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.AdapterView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;
import cn.zaltador.main.api.bean.SearchStation;

public class FragmentTransfer extends SherlockFragment {

    /**
     * Package-private so the listener classes and StationReceiver can read them; each tag is the
     * selected SearchStation, or null when that end is unset.
     */
    Button btn_start;
    Button btn_end;
    private Button btn_search;
    private ImageButton btn_switch;
    private StationReceiver receiver;
    LinearLayout ll_history;
    /**
     * StationReceiver handles these actions; the start and end actions carry an optional "station"
     * extra, and a broadcast without it clears that end.
     */
    public static String ACTION_SET_START_STATION = "cn.zaltador.main.SET_START_STATION_ACTION";
    public static String ACTION_SET_END_STATION = "cn.zaltador.main.SET_END_STATION_ACTION";
    public static String ACTION_SET_SEARCH = "cn.zaltador.main.ACTION_SET_SEARCH";

    ListView lv_history;
    RelativeLayout rel_history;
    RelativeLayout rel_history_clean;
    /**
     * Replaced by every finished HistoryLoadTask, so it always reflects the latest completed load.
     */
    HistoryAdapter historyAdapter;

    public static FragmentTransfer newInstance() {
        FragmentTransfer f = new FragmentTransfer();

        return f;
    }

    /**
     * Each call starts a fresh task; when loads overlap, the last one to finish sets the adapter
     * and the click listeners.
     */
    final void loadHistory() {
        new HistoryLoadTask(this).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_transfer,null);
        ll_history = (LinearLayout) v.findViewById(R.id.ll_history);
        btn_start = (Button)v.findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new StartClickListener(this));
        btn_end = (Button)v.findViewById(R.id.btn_end);
        btn_end.setOnClickListener(new EndClickListener(this));
        btn_switch = (ImageButton)v.findViewById(R.id.btn_switch);
        btn_switch.setOnClickListener(new SwitchClickListener(this));
        btn_search = (Button)v.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new SearchClickListener(this));

        rel_history = (RelativeLayout) v.findViewById(R.id.rel_history);
        lv_history = (ListView) v.findViewById(R.id.lv_history);
        rel_history_clean = (RelativeLayout) v.findViewById(R.id.rel_history_clean);
        // Both clear buttons send a broadcast with no station extra, which the receiver treats as
        // clearing that end.
        View.OnClickListener clearListener = new ClearStartClickListener(this);
        View temp = v.findViewById(R.id.btn_clear_start);
        temp.setOnClickListener(clearListener);
        temp = v.findViewById(R.id.btn_clear_end);
        temp.setOnClickListener(new ClearEndClickListener(this));

        loadHistory();


        // Registers only while no receiver exists for this instance; if the view is rebuilt before
        // onDestroy, the existing registration is kept rather than doubled.
        if(null == receiver){
            receiver = new StationReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_SET_START_STATION);
            filter.addAction(ACTION_SET_END_STATION);
            filter.addAction(ACTION_SET_SEARCH);
            getActivity().registerReceiver(receiver, filter);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView; the field is nulled so a later onCreateView
        // would register again.
        getActivity().unregisterReceiver(receiver);
        receiver = null;
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    /**
     * Only logs visibility changes; history reloading is left to onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.d("Fragment-onResume", FragmentTransfer.class.getName());
        } else {
            Log.d("Fragment-onPause", FragmentTransfer.class.getName());
        }
    }

}

/** 显示换乘查过的站点：点一条设为起点（已有起点时设为终点），清除按钮清空历史 */
class HistoryLoadTask extends AsyncTask<Void, Void, List<SearchStation>> {
	final FragmentTransfer fragment;

	HistoryLoadTask(FragmentTransfer fragment) {
		this.fragment = fragment;
	}

	@Override
	protected List<SearchStation> doInBackground(Void... params) {
		// Reads the entries stored under the "transfer" key as SearchStation objects, on the
		// background thread.
		return HistoryAdapter.load(fragment.getActivity(), "transfer", SearchStation.class);
	}

	@Override
	protected void onPostExecute(final List<SearchStation> stations) {
		// If the fragment was detached during the load, the result is dropped, because the UI
		// calls below need an activity.
		if (fragment.getActivity() == null) return;
		// The list is copied into a List<Object> for the adapter, while the listener below keeps
		// the typed list to look up the clicked station.
		fragment.historyAdapter = new HistoryAdapter(fragment.getActivity(), new ArrayList<Object>(stations));
		fragment.lv_history.setAdapter(fragment.historyAdapter);
		// The whole history section is hidden when there is nothing saved.
		fragment.rel_history.setVisibility(stations.isEmpty() ? View.GONE : View.VISIBLE);
		fragment.lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The choice goes by the start tag: with no start, the clicked station becomes the
				// start; otherwise it becomes the end, replacing any end already chosen.
				String action = fragment.btn_start.getTag() == null ? FragmentTransfer.ACTION_SET_START_STATION
						: FragmentTransfer.ACTION_SET_END_STATION;
				// setPackage limits delivery to receivers in this app's own package.
				fragment.getActivity().sendBroadcast(new Intent(action).putExtra("station", stations.get(position))
						.setPackage(fragment.getActivity().getPackageName()));
			}
		});
		fragment.rel_history_clean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the stored entries are cleared and the section is hidden; the adapter keeps
				// its old rows until the next load, which finds the list empty.
				HistoryAdapter.clear(fragment.getActivity(), "transfer");
				fragment.rel_history.setVisibility(View.GONE);
			}
		});
	}
}

/** 选起点（flag 1）或终点（flag 2），带上已选的起终点 */
class StartClickListener implements View.OnClickListener {
	final FragmentTransfer fragment;
	final int flag;

	StartClickListener(FragmentTransfer fragment) {
		this(fragment, 1);
	}

	StartClickListener(FragmentTransfer fragment, int flag) {
		this.fragment = fragment;
		this.flag = flag;
	}

	@Override
	public void onClick(View v) {
		// Both current selections go to the chooser; an unset end is sent as a null extra.
		fragment.startActivity(new Intent(fragment.getActivity(), ChooseTransferStation.class).putExtra("flag", flag)
				.putExtra("start", (SearchStation) fragment.btn_start.getTag())
				.putExtra("end", (SearchStation) fragment.btn_end.getTag()));
	}
}

class EndClickListener extends StartClickListener {
	EndClickListener(FragmentTransfer fragment) {
		super(fragment, 2);
	}
}

/** 起终点对调 */
class SwitchClickListener implements View.OnClickListener {
	final FragmentTransfer fragment;

	SwitchClickListener(FragmentTransfer fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Both tags are read before either broadcast is sent. Example: start A, end B gives a
		// start broadcast with B and an end broadcast with A. With start A and no end, the start
		// is cleared and the end becomes A.
		Object start = fragment.btn_start.getTag();
		Object end = fragment.btn_end.getTag();
		Intent intent = new Intent(FragmentTransfer.ACTION_SET_START_STATION).setPackage(fragment.getActivity().getPackageName());
		fragment.getActivity().sendBroadcast(intent.putExtra("station", (SearchStation) end));
		intent = new Intent(FragmentTransfer.ACTION_SET_END_STATION).setPackage(fragment.getActivity().getPackageName());
		fragment.getActivity().sendBroadcast(intent.putExtra("station", (SearchStation) start));
	}
}

/** 查换乘：起终点都选了才查 */
class SearchClickListener implements View.OnClickListener {
	final FragmentTransfer fragment;

	SearchClickListener(FragmentTransfer fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The tags are checked, not the button text, so the search runs only when both sides hold
		// a station object.
		if (fragment.btn_start.getTag() == null || fragment.btn_end.getTag() == null) {
			Toast.makeText(fragment.getActivity(), "请选择起点和终点", Toast.LENGTH_SHORT).show();
			return;
		}
		fragment.startActivity(new Intent(fragment.getActivity(), TransferResult.class)
				.putExtra("start", (SearchStation) fragment.btn_start.getTag())
				.putExtra("end", (SearchStation) fragment.btn_end.getTag()));
	}
}

/** 清除起点（或终点） */
class ClearStartClickListener implements View.OnClickListener {
	final FragmentTransfer fragment;
	final String action;

	ClearStartClickListener(FragmentTransfer fragment) {
		this(fragment, FragmentTransfer.ACTION_SET_START_STATION);
	}

	ClearStartClickListener(FragmentTransfer fragment, String action) {
		this.fragment = fragment;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		// Sends no station extra, so the receiver reads null and clears the side named by the
		// action.
		fragment.getActivity().sendBroadcast(new Intent(action).setPackage(fragment.getActivity().getPackageName()));
	}
}

/**
 * Same as clearing the start, but sends the end action.
 */
class ClearEndClickListener extends ClearStartClickListener {
	ClearEndClickListener(FragmentTransfer fragment) {
		super(fragment, FragmentTransfer.ACTION_SET_END_STATION);
	}
}
