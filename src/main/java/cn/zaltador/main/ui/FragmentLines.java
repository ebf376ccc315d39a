/*
 * Bus-line tab. A button shows the chosen line; search opens that line's details, or opens the
 * line chooser when none is chosen. An expandable list shows the groups from
 * App.settings.getLineGroups(); when there are none, a no-data panel leads to city management. A
 * receiver registered on the host activity takes ACTION_SET_LINE broadcasts and writes the line
 * name into the button, which is the value the search listener reads. Each opened line is also
 * saved to history by a background task.
 */
package cn.zaltador.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.adapter.LinesExlAdapter;
import cn.zaltador.main.widget.TQExpandableListView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.List;
import android.widget.ExpandableListView;
import cn.zaltador.main.adapter.HistoryAdapter;

public class FragmentLines extends SherlockFragment {
    /**
     * Broadcasts with this action carry the line name in the "lineName" extra.
     */
    public static String ACTION_SET_LINE = "cn.zaltador.main.ACTION_SET_LINE";
    /**
     * Null when there are no line groups; the child-click listener is installed only after it is
     * built.
     */
    LinesExlAdapter adapter;
    Button btn_line;
    private Button btn_noData;
    private Button btn_search;
    private TQExpandableListView exl_lines;
    private LayoutInflater inflater;
    private DataReceiver receiver;
    private RelativeLayout rel_noData;

    public static FragmentLines newInstance() {
        return new FragmentLines();
    }

    /**
     * Saves the line to history on a background thread; there is no result to wait for.
     */
    final void loadLineData(String lineName) {
        new LoadLineTask(this, lineName).execute();
    }

    /**
     * The history save runs in the background while LineDetails starts, so the order of the two is
     * not fixed; the name goes under LINE_DETAIL_KEY.
     */
    static void showLineDetails(FragmentLines lines, String lineName) {
        lines.loadLineData(lineName);
        Intent intent = new Intent(lines.getActivity(), LineDetails.class);
        intent.putExtra("LINE_DETAIL_KEY", lineName);
        lines.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        final View view;
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_lines, null);
        btn_line = (Button) view.findViewById(R.id.btn_line);
        btn_line.setOnClickListener(new LineButtonListener(this));
        btn_search = (Button) view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new LineSearchListener(this));
        this.rel_noData = ((RelativeLayout) view.findViewById(R.id.rel_noData));
        rel_noData.setVisibility(View.GONE);
        btn_noData = ((Button) view.findViewById(R.id.btn_noData));
        btn_noData.setText("您暂未开通该城市离线数据服务");
        btn_noData.setOnClickListener(new LineNoDataListener(this));
        exl_lines = (TQExpandableListView) view.findViewById(R.id.exl_lines);
        // Inflating against the list gives the header its layout params without attaching it
        // there.
        exl_lines.setHeaderView(inflater.inflate(R.layout.exlv_header, exl_lines,
                false));
        exl_lines.setGroupIndicator(null);
        // Only when offline data is enabled but not yet loaded is the stored line index reset to
        // -1.
        if ((!App.offlineEnabled) || (App.offlineLoaded
                )) {
            // do nothing
        } else {
            App.settings.setLineIndex(-1);
        }
        rel_noData.setVisibility(View.GONE);
        // The list stays hidden unless there are line groups to show.
        exl_lines.setVisibility(View.GONE);
        // The list's visibility depends on the group count at the time the view is built; later
        // changes to the groups are not picked up here.
        if (App.settings.getLineGroups().size() != 0) {
            exl_lines.setVisibility(View.VISIBLE);
            List<String> groupNames = App.settings.getLineGroups();
            adapter = new LinesExlAdapter(getActivity(), exl_lines,
                    groupNames);
            exl_lines.setAdapter(adapter);
            exl_lines.setOnChildClickListener(new LineChildClickListener(this));
            exl_lines.setVisibility(View.VISIBLE);
        } else {
            rel_noData.setVisibility(View.VISIBLE);
        }

        // Registered once per fragment instance, so a rebuilt view reuses the existing receiver;
        // onDestroy unregisters it.
        if (receiver == null) {
            receiver = new DataReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_SET_LINE);
            // From API 33 the flag is passed so other apps cannot deliver this action.
            if (Build.VERSION.SDK_INT >= 33) {
                getActivity().registerReceiver(receiver, filter,
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(receiver, filter);
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the single registration in onCreateView.
        this.getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.d("Fragment-onResume",
                    FragmentLines.class.getName());
        } else {
            Log.d("Fragment-onPause",
                    FragmentLines.class.getName());
        }
    }

    public class DataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is registered, but the check keeps other actions from changing the
            // button.
            if (intent.getAction().equals(FragmentLines.ACTION_SET_LINE)) {
                String lineName = intent.getStringExtra("lineName");
                btn_line.setText(lineName);
            }
        }

    }
}

/** 记下查看的线路（线路搜索的历史） */
class LoadLineTask extends android.os.AsyncTask<Void, Void, Void> {
	final FragmentLines fragment;
	final String lineName;

	LoadLineTask(FragmentLines fragment, String lineName) {
		this.fragment = fragment;
		this.lineName = lineName;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Saved under the "line" history key as a plain String.
		HistoryAdapter.save(fragment.getActivity(), "line", lineName, String.class);
		return null;
	}
}

/** 线路框：去选线路 */
class LineButtonListener implements View.OnClickListener {
	final FragmentLines fragment;

	LineButtonListener(FragmentLines fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), ChooseLine.class));
	}
}

/** 查询：有选定的线路时开它的详情，否则去选线路 */
class LineSearchListener implements View.OnClickListener {
	final FragmentLines fragment;

	LineSearchListener(FragmentLines fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Empty button text means no line has been chosen yet.
		String line = fragment.btn_line.getText().toString();
		if (line.length() == 0) fragment.startActivity(new Intent(fragment.getActivity(), ChooseLine.class));
		else FragmentLines.showLineDetails(fragment, line);
	}
}

/** 没有线路数据：去城市管理下载离线数据 */
class LineNoDataListener implements View.OnClickListener {
	final FragmentLines fragment;

	LineNoDataListener(FragmentLines fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), CityManager.class));
	}
}

class LineChildClickListener implements ExpandableListView.OnChildClickListener {
	final FragmentLines fragment;

	LineChildClickListener(FragmentLines fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The child's getBusw value is used as the line name passed to the details screen.
		FragmentLines.showLineDetails(fragment, fragment.adapter.getChild(groupPosition, childPosition).getBusw());
		// Returning true marks the click as handled.
		return true;
	}
}
