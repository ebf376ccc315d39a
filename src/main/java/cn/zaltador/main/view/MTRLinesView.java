/*
 * Fragment view that lists metro lines as groups, with their stations as children, and opens a
 * station detail screen for the tapped station. onCreateView stores the inflater; onViewCreated
 * then adds the header and calls setView, which picks the data source. When online, it uses the
 * in-memory App.metroData if its line map is non-empty and the network type is not 4. When
 * offline, it reads the current city's database through getOfflineData. Otherwise it shows the
 * no-data layout.
 */
package cn.zaltador.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.adapter.MTRLinesExlvAdapter;
import cn.zaltador.main.api.bean.SimpleMTRLine;
import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.bean.TrainLine;
import cn.zaltador.main.bean.TrainStation;
import cn.zaltador.main.db.MetroDatabase;
import cn.zaltador.main.ui.metro.MTRStationDetailActivity;
import cn.zaltador.main.ui.metro.MetroCityActivity;
import cn.zaltador.main.util.AppSettings;
import cn.zaltador.main.util.NetworkUtils;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.widget.TQExpandableListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Class Name: MTRLinesView
 * 
 * @description: 线路随便逛
 * 
 * 
 */
public class MTRLinesView extends AbstractFragmentView implements
		ExpandableListView.OnChildClickListener {

	private static final boolean DEBUG = true;
	public static final String TAG = MTRLinesView.class.getSimpleName();

	@ViewInject
	private TQExpandableListView exl_lines;

	@ViewInject
	private RelativeLayout rel_noData;

	@ViewInject
	private Button btn_noData;

	private MTRLinesExlvAdapter adapter;
	private LayoutInflater mInflater;

	/**
	 * 离线的Map数据
	 */
	private Map<String, SimpleMTRLine> childrenList;
	/**
	 * Offline line names in display order, each one a key of childrenList. Duplicate names leave
	 * two entries sharing one map value, since the later put overwrites the earlier.
	 */
	private List<String> groupList;

	public MTRLinesView(SherlockFragmentActivity context) {
		super(context);
	}

	/**
	 * True only when the current city is the empty string; getOfflineData then starts
	 * MetroCityActivity instead of loading.
	 */
	private boolean isDBReady() {
		if (AppSettings.getInstance().getCurrentCity().equals("")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Probes the current city's database by opening and closing it, and the open result is the
	 * answer, so a caller must open it again to read.
	 */
	private boolean hadOfflineDatabase() {
		MetroDatabase database = MetroDatabase.getInstance();
		boolean dbReady = database.open(AppSettings.getInstance().getCurrentCity());
		database.close();
		return dbReady;
	}

	/**
	 * Builds both collections in locals and assigns the fields only at the end, so the redirect or
	 * a missing database leaves earlier values in place. Each line's name serves both as the group
	 * label and as the map key for its stations.
	 */
	private void getOfflineData() {
		MetroDatabase database = MetroDatabase.getInstance();
		if (isDBReady()) {
			mContext.startActivity(new Intent(mContext, MetroCityActivity.class));
		} else {
			if (hadOfflineDatabase()) {
				database.open(AppSettings.getInstance().getCurrentCity());
				ArrayList<TrainLine> listLines;
				List<String> groupList = new ArrayList<String>();
				Map<String, SimpleMTRLine> childrenList = new HashMap<String, SimpleMTRLine>();
				listLines = MetroDatabase.getAllLines();
				for (int i = 0; i < listLines.size(); i++) {
					groupList.add(listLines.get(i).getLineName());
					SimpleMTRLine tempChildRen = getLinesChild(MetroDatabase
							.getStationsByLine(listLines.get(i).getLineId()));
					childrenList.put(listLines.get(i).getLineName(),
							tempChildRen);
				}
				this.groupList = sortLinesName(groupList);
				this.childrenList = childrenList;
			} else {
				// hadOfflineDatabase already closed its own open, so this path has nothing to
				// close.
				return;
			}
		}
		// Reached after both the redirect and the loading path, closing what the load opened.
		if (database != null) {
			database.close();
		}
	}

	/**
	 * Sorts in place and returns the same list. Names containing 号 come first, ordered by the
	 * integer before it: 2号线 precedes 10号线 because 2 < 10, where string order would put 10号线
	 * first. Names without 号 compare equal and, as Collections.sort is stable, keep their database
	 * order after the numbered ones. A prefix that is not a plain integer makes Integer.valueOf
	 * throw NumberFormatException.
	 */
	private List<String> sortLinesName(List<String> groupList) {
		Collections.sort(groupList, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				int indexLineCityName1 = o1.indexOf("号");
				int indexLineCityName2 = o2.indexOf("号");
				if (indexLineCityName1 != -1 && indexLineCityName2 != -1) {
					return Integer.valueOf(o1.substring(0, indexLineCityName1)).compareTo(Integer
							.valueOf(o2.substring(0, indexLineCityName2)));
				} else if (indexLineCityName1 == -1 && indexLineCityName2 == -1) {
					return 0;
				} else {
					return indexLineCityName1 != -1 ? -1 : 1;
				}
			}
		});
		return groupList;
	}

	/**
	 * 获取线路的子项
	 */
	private SimpleMTRLine getLinesChild(ArrayList<TrainStation> stations) {
		// Copies only getcName and the line id of each station, in the order the database returned
		// them.
		List<SimpleMTRStation> tempList = new ArrayList<SimpleMTRStation>();
		for (int i = 0; i < stations.size(); i++) {
			SimpleMTRStation simpleStation = new SimpleMTRStation();
			simpleStation.setZhan(stations.get(i).getcName());
			simpleStation.setLineId(stations.get(i).getLineId());
			tempList.add(simpleStation);
		}
		SimpleMTRLine simpleMTRLine = new SimpleMTRLine();
		simpleMTRLine.setSimpleMTRStationList(tempList);
		return simpleMTRLine;
	}

	/**
	 * 初始化ViewData
	 */
	private void initViewData() {
		setView();
	}

	private void setView() {
		if (App.isOnline) {
			// Online data is used only when the map is non-empty and the network type is not 4;
			// failing either shows the no-data layout even while online.
			if (App.metroData.getLineMap() != null
					&& App.metroData.getLineMap().size() > 0
					&& NetworkUtils.getNetworkType(mContext) != 4) {
				adapter = new MTRLinesExlvAdapter(mContext, exl_lines);
				exl_lines.setAdapter(adapter);
				adapter.setGroupData(App.metroData.getLineNames());
				adapter.setData(App.metroData.getLineMap());
			} else {
				rel_noData.setVisibility(View.VISIBLE);
			}
		} else {
			if (hadOfflineDatabase()) {
				// getOfflineData fills groupList and childrenList, which go to the adapter right
				// after.
				getOfflineData();
				adapter = new MTRLinesExlvAdapter(mContext, exl_lines);
				exl_lines.setAdapter(adapter);
				adapter.setGroupData(groupList);
				adapter.setData(childrenList);
			} else {
				rel_noData.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mInflater = inflater;
		return inflater.inflate(R.layout.fragment_mtr_lines, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Uses the inflater kept by onCreateView, so that method must have run first.
		exl_lines.setHeaderView(mInflater.inflate(
				R.layout.exlv_header, exl_lines, false));
		exl_lines.setGroupIndicator(null);
		exl_lines.setOnChildClickListener(this);
		initViewData();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The tapped station travels as a Serializable under the key simple_mtr_station. Returning
		// true marks the click as handled.
		SimpleMTRStation simpleStation = adapter.getChild(groupPosition,
				childPosition);
		Intent intent = new Intent(mContext, MTRStationDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("simple_mtr_station", simpleStation);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
		return true;
	}

	@Override
	public void onDestory() {

	}

}
