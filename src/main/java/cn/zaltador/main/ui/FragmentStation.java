/*
 * Station tab: lists stations near the user's position and lets the user pick a station to look
 * up. The position arrives through an ACTION_LOAD_NEARSTATION broadcast. When its city matches
 * App.cityName the near-station list is fetched; otherwise the no-data panel reports the mismatch.
 * The chosen station is kept on btn_station as both its text and its tag, set by
 * ACTION_SET_STATION or when details open, and the search button reads that tag. Tapping a near
 * station offers three actions: broadcast it as the transfer start, show the walking route to it,
 * or open its details.
 */
package cn.zaltador.main.ui;

import android.app.AlertDialog;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.adapter.NearStationAdapter;
import cn.zaltador.main.api.bean.NearStation;
import cn.zaltador.main.api.bean.SearchStation;
import cn.zaltador.main.map.CurrentPosition;
import cn.zaltador.main.map.MapNavigator;
import cn.zaltador.main.map.TQPoint;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import android.content.DialogInterface;
import android.os.AsyncTask;
import java.util.List;
import cn.zaltador.main.adapter.HistoryAdapter;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.map.LocationHelper;

public final class FragmentStation extends SherlockFragment implements
        AdapterView.OnItemClickListener {
    /**
     * Carries a CurrentPosition in the "CurrentPosition" extra.
     */
    public static String ACTION_LOAD_NEARSTATION = "cn.zaltador.main.ACTION_LOAD_NEARSTATION";
    /**
     * Carries a SearchStation in the "station" extra.
     */
    public static String ACTION_SET_STATION = "cn.zaltador.main.ACTION_SET_STATION";
    /**
     * Rebuilt on each non-empty result; onItemClick reads entries from it by position.
     */
    NearStationAdapter adapter;
    Button btn_noData;
    Button btn_station;
    private Button btn_search;
    ListView lv_nearStation;
    /**
     * Last position received by broadcast; it is set before any near-station request starts, so it
     * is present whenever the list has entries.
     */
    CurrentPosition position;
    private DataReceiver receiver;
    RelativeLayout rel_noData;

    public static FragmentStation newInstance() {
        return new FragmentStation();
    }

    /**
     * Saves the station to history on a background thread.
     */
    final void loadStationData(SearchStation stationInfo) {
        new LoadStationTask(this, stationInfo).execute();
    }

    /**
     * Hides both the list and the panel while the request runs; NearStationCallback shows one of
     * them again.
     */
    static void loadNearStations(FragmentStation station, double lon, double lat) {
        station.lv_nearStation.setVisibility(View.GONE);
        station.rel_noData.setVisibility(View.GONE);
        ApiClient.getInstance().getNearStations(lon, lat, new NearStationCallback(station));
    }

    // Broadcasts the station as the transfer start point
    static void setAsStartStation(FragmentStation station, NearStation nearStation) {
        // Only the name and the two coordinate strings are copied into the SearchStation the
        // broadcast carries.
        SearchStation startStation = new SearchStation();
        startStation.setZhan(nearStation.getZhan());
        startStation.setXzhan(nearStation.getXzhan());
        startStation.setYzhan(nearStation.getYzhan());
        Intent intent = new Intent();
        intent.putExtra("station", startStation);
        intent.setAction(FragmentTransfer.ACTION_SET_START_STATION);
        station.getActivity().sendBroadcast(intent);
    }

    // Shows the way from the current position to the station on the map
    static void walkToStation(FragmentStation station, NearStation nearStation) {
        ArrayList<TQPoint> points = new ArrayList<>();
        TQPoint myPoint = new TQPoint();
        myPoint.setName("我的位置");
        // position is always set here, because the list a station is picked from is only loaded
        // after a position broadcast.
        myPoint.setLongitude(station.position.getLon());
        myPoint.setLatitude(station.position.getLat());
        points.add(myPoint);
        TQPoint stationPoint = new TQPoint();
        stationPoint.setName(nearStation.getZhan());
        // Xzhan is used as longitude and Yzhan as latitude; Double.valueOf throws
        // NumberFormatException on non-numeric text.
        stationPoint.setLongitude(Double.valueOf(nearStation.getXzhan()));
        stationPoint.setLatitude(Double.valueOf(nearStation.getYzhan()));
        points.add(stationPoint);
        MapNavigator.showWalkRoute(station.getActivity(), points);
    }

    static void showStationDetails(FragmentStation station, SearchStation stationInfo) {
        // Storing the station on the button lets a later search reopen it without choosing again.
        station.btn_station.setText(stationInfo.getZhan());
        station.btn_station.setTag(stationInfo);
        station.loadStationData(stationInfo);
        Intent intent = new Intent(station.getActivity(), StationDetails.class);
        // Only the station name reaches StationDetails, under STATION_DETAIL_KEY.
        intent.putExtra("STATION_DETAIL_KEY", stationInfo.getZhan());
        station.startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        final View view;
        view = inflater.inflate(R.layout.fragment_station, null);
        btn_station = (Button) view.findViewById(R.id.btn_station);
        btn_station.setOnClickListener(new StationButtonListener(this));
        btn_search = (Button) view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new StationSearchListener(this));
        lv_nearStation = (ListView) view.findViewById(R.id.lv_nearStation);
        rel_noData = (RelativeLayout) view.findViewById(R.id.rel_noData);
        btn_noData = (Button) view.findViewById(R.id.btn_noData);
        // StationRefreshListener checks the same flag: with offline data off the button leads to
        // city management, otherwise it refreshes.
        if (!App.offlineEnabled) {
            btn_noData.setText("您暂未开通该城市离线数据服务");
        } else {
            btn_noData.setText("点击刷新");
        }
        btn_noData.setOnClickListener(new StationRefreshListener(this));

        // Registered once per fragment instance for both actions; onDestroy unregisters it.
        if (receiver == null) {
            receiver = new DataReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(FragmentStation.ACTION_LOAD_NEARSTATION);
            filter.addAction(FragmentStation.ACTION_SET_STATION);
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
    public final void onDestroy() {
        this.getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        NearStation entry = adapter.getItem(position);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                getActivity());
        // The item order must match the indices StationActionListener switches on.
        dialogBuilder.setItems(new String[] { "设为起点", "步行至此", "途经线路" },
                new StationActionListener(this, entry));
        dialogBuilder.show();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.d("Fragment-onResume", getClass().getName());
        } else {
            Log.d("Fragment-onPause", getClass().getName());
        }
    }

    public class DataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    FragmentStation.ACTION_LOAD_NEARSTATION)) {
                Object extra = intent.getSerializableExtra("CurrentPosition");
                // A missing extra, or one of the wrong type, is ignored.
                if (!(extra instanceof CurrentPosition)) {
                    return;
                }
                position = (CurrentPosition) extra;

                // A null App.cityName counts as a mismatch, so no stations are requested.
                if (App.cityName != null
                        && App.cityName.equals(position.getCity())) {
                    loadNearStations(FragmentStation.this, position.getLon(),
                            position.getLat());
                } else {
                    rel_noData.setVisibility(View.VISIBLE);
                    btn_noData
                            .setText("定位城市和所选城市不一致");
                }
            } else if (intent.getAction().equals(
                    FragmentStation.ACTION_SET_STATION)) {
                Object extra = intent.getSerializableExtra("station");
                if (!(extra instanceof SearchStation)) {
                    return;
                }
                // Only the button changes here; details open when search is tapped.
                SearchStation s = (SearchStation) extra;
                btn_station.setText(s
                        .getZhan());
                btn_station.setTag(s);
            }
        }

    }
}

/** 记下查看的站点（站点搜索的历史） */
class LoadStationTask extends AsyncTask<Void, Void, Void> {
	final FragmentStation fragment;
	final SearchStation station;

	LoadStationTask(FragmentStation fragment, SearchStation station) {
		this.fragment = fragment;
		this.station = station;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Saved under the "station" history key as a SearchStation.
		HistoryAdapter.save(fragment.getActivity(), "station", station, SearchStation.class);
		return null;
	}
}

/** 附近的站点：列出；没有或出错时可点“刷新” */
class NearStationCallback extends ResultCallback<List<NearStation>> {
	final FragmentStation fragment;

	NearStationCallback(FragmentStation fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(List<NearStation> result) {
		// A null or empty list shows the panel with a refresh prompt instead of an empty list.
		if (result == null || result.isEmpty()) {
			fragment.btn_noData.setText("附近没有站点，点击刷新");
			fragment.rel_noData.setVisibility(View.VISIBLE);
			return;
		}
		fragment.adapter = new NearStationAdapter(fragment.getActivity(), result);
		fragment.lv_nearStation.setAdapter(fragment.adapter);
		// The fragment itself handles item clicks.
		fragment.lv_nearStation.setOnItemClickListener(fragment);
		fragment.lv_nearStation.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(String errMsg) {
		// Any error shows the refresh prompt; tapping it runs StationRefreshListener again.
		fragment.btn_noData.setText("点击刷新");
		fragment.rel_noData.setVisibility(View.VISIBLE);
	}
}

/** 站点框：去选站点 */
class StationButtonListener implements View.OnClickListener {
	final FragmentStation fragment;

	StationButtonListener(FragmentStation fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), ChooseStation.class));
	}
}

/** 查询：有选定的站点时开它的详情，否则去选站点 */
class StationSearchListener implements View.OnClickListener {
	final FragmentStation fragment;

	StationSearchListener(FragmentStation fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The tag is set only by showStationDetails and by the ACTION_SET_STATION broadcast.
		Object tag = fragment.btn_station.getTag();
		if (tag instanceof SearchStation) FragmentStation.showStationDetails(fragment, (SearchStation) tag);
		else fragment.startActivity(new Intent(fragment.getActivity(), ChooseStation.class));
	}
}

/** 没有离线数据时去城市管理；否则重新定位，再查附近的站点 */
class StationRefreshListener implements View.OnClickListener {
	final FragmentStation fragment;

	StationRefreshListener(FragmentStation fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!App.offlineEnabled) {
			fragment.startActivity(new Intent(fragment.getActivity(), CityManager.class));
			return;
		}
		// Only onSuccess is overridden, so a failed location request leaves the panel as it is.
		LocationHelper.getInstance(fragment.getActivity()).requestLocation(new ResultCallback<CurrentPosition>() {
			@Override
			public void onSuccess(CurrentPosition position) {
				// The fragment may have been detached before the fix arrives; in that case nothing
				// is sent.
				if (fragment.getActivity() == null) return;
				// setPackage keeps the broadcast inside this app; the fragment's own receiver
				// picks it up and loads the stations.
				fragment.getActivity().sendBroadcast(new Intent(FragmentStation.ACTION_LOAD_NEARSTATION)
						.putExtra("CurrentPosition", position).setPackage(fragment.getActivity().getPackageName()));
			}
		});
	}
}

/** 附近站点的操作：设为起点、步行至此、途经线路 */
class StationActionListener implements DialogInterface.OnClickListener {
	final FragmentStation fragment;
	final NearStation station;

	StationActionListener(FragmentStation fragment, NearStation station) {
		this.fragment = fragment;
		this.station = station;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Index 0 and index 1 follow the dialog item order; every other index opens the station's
		// details.
		switch (which) {
		case 0:
			FragmentStation.setAsStartStation(fragment, station);
			break;
		case 1:
			FragmentStation.walkToStation(fragment, station);
			break;
		default:
			FragmentStation.showStationDetails(fragment, station);
			break;
		}
	}
}
