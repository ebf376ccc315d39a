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

public class FragmentTransfer extends SherlockFragment {

    Button btn_start;
    Button btn_end;
    private Button btn_search;
    private ImageButton btn_switch;
    private StationReceiver receiver;
    LinearLayout ll_history;
    public static String ACTION_SET_START_STATION = "cn.zaltador.main.SET_START_STATION_ACTION";
    public static String ACTION_SET_END_STATION = "cn.zaltador.main.SET_END_STATION_ACTION";
    public static String ACTION_SET_SEARCH = "cn.zaltador.main.ACTION_SET_SEARCH";

    ListView lv_history;
    RelativeLayout rel_history;
    RelativeLayout rel_history_clean;
    HistoryAdapter historyAdapter;

    public static FragmentTransfer newInstance() {
        FragmentTransfer f = new FragmentTransfer();

        return f;
    }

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
        View.OnClickListener clearListener = new ClearStartClickListener(this);
        View temp = v.findViewById(R.id.btn_clear_start);
        temp.setOnClickListener(clearListener);
        temp = v.findViewById(R.id.btn_clear_end);
        temp.setOnClickListener(new ClearEndClickListener(this));

        loadHistory();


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
        getActivity().unregisterReceiver(receiver);
        receiver = null;
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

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
