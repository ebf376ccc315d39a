/*
 * Shows the saved query history for the current city, lets the user check, invert, delete or clear
 * entries, and replays a tapped entry as a station detail screen or a transfer search. Transfer
 * searches run online through MetroApi with TransferQueryCallback, or offline through a
 * TransferPlanThread that reports to TransferPlanListener. Both paths end in TransferPlans.show,
 * which estimates each plan's time, sorts by time and by transfer count, and starts
 * MTRTransferActivity with the top three of each. startStationStr and endStationStr must be set
 * before a search starts, and the timing helpers reuse specialChangeStation as scratch state for
 * each plan.
 */
package cn.zaltador.main.ui.metro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.MetroApi;
import cn.zaltador.main.R;
import cn.zaltador.main.adapter.HistoryBaseAdapter;
import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.db.HistoryDBManager;
import cn.zaltador.main.db.MetroDatabase;
import cn.zaltador.main.bean.History;
import cn.zaltador.main.bean.SubPlan;
import cn.zaltador.main.bean.TrainStation;
import cn.zaltador.main.bean.TrainTransfer;
import cn.zaltador.main.util.AppSettings;
import cn.zaltador.main.util.StoragePaths;
import cn.zaltador.main.util.OnTransferPlanListener;
import cn.zaltador.main.util.TransferPlanThread;
import cn.zaltador.main.ui.BaseFragmentActivity;
import cn.zaltador.main.view.MTRHistoryActivityView;
import cn.zaltador.main.view.MTRHistoryActivityView.OnMTRHistoryActivityViewListener;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Collections;
import java.util.HashMap;
import cn.zaltador.main.api.ResultCallback;

/**
 * 查询历史Activity
 */
public class MTRHistoryActivity extends BaseFragmentActivity implements OnMTRHistoryActivityViewListener {
	public static final String TAG = MTRHistoryActivity.class.getSimpleName();
	private final boolean DEBUG = true;
	/**
	 * Rows of the history table for the current city. The same list instance is given to
	 * HistoryBaseAdapter and the view, so checking or removing entries here changes what the list
	 * shows once notifyDataSetChanged runs.
	 */
	private List<History> histories;
	private HistoryBaseAdapter historyBaseAdapter;
	private HistoryDBManager mHistoryDBManager;
	private MTRHistoryActivityView mtrHistoryActivityView;

	/**
	 * Set from the tapped entry before a transfer query starts. TransferPlans.show reads them
	 * later as the SSName and ESName extras, so they must already hold the right stations when the
	 * results arrive.
	 */
	String startStationStr, endStationStr;
	/**
	 * Counts the legs of the transfer being timed that matched a special segment. updateTotalTime
	 * resets it for each transfer, and getSpecialTime and getLinkTime raise it once per matching
	 * leg.
	 */
	int specialChangeStation;

	/**
	 * Builds a new list and leaves the input as it is. An empty input gives an empty list.
	 */
	private static List<History> filterByCity(List<History> histories) {
		List<History> filterHistories = new ArrayList<History>();
		for (int i = 0; i < histories.size(); i++) {
			if (histories.get(i).getmCity().equals(App.cityName)) {
				filterHistories.add(histories.get(i));
			}
		}
		return filterHistories;
	}

	/**
	 * 按站数估算每个换乘方案的总时间，机场线等特殊线路另加时间
	 */
	static void updateTotalTime(MTRHistoryActivity activity, List<TrainTransfer> transfers) {
		// Maps App.cityEnName to the case numbers used by getSpecialTime. Any other city gets 0,
		// which skips the per-leg checks, so its total comes from the station count alone.
		String cityCode = App.cityEnName;
		int cityType;
		if ("kunming".equals(cityCode)) {
			cityType = 1;
		} else if ("beijing".equals(cityCode)) {
			cityType = 2;
		} else if ("shanghai".equals(cityCode)) {
			cityType = 3;
		} else if ("guangzhou".equals(cityCode)) {
			cityType = 4;
		} else if ("shenzhen".equals(cityCode)) {
			cityType = 5;
		} else if ("hongkong".equals(cityCode)) {
			cityType = 6;
		} else if ("chongqing".equals(cityCode)) {
			cityType = 7;
		} else {
			cityType = 0;
		}
		for (TrainTransfer transfer : transfers) {
			// Reset for each transfer because the counter is activity-wide and shared with the
			// helper methods.
			activity.specialChangeStation = 0;
			int extraTime = 0;
			if (cityType != 0) {
				for (SubPlan plan : transfer.getSubPlanSet()) {
					extraTime += getSpecialTime(activity, cityType, plan);
				}
			}
			// Each matched special leg is taken out of the station count and replaced by its fixed
			// extra time. Example: Beijing, 10 stations, one leg matching the link: round(2.3 ×
			// (10 − 1) + 25) = round(45.7) = 46.
			transfer.setTotalTime((int) Math.round(2.3 * (transfer.getTotalStation() - activity.specialChangeStation)
					+ extraTime));
		}
	}

	/**
	 * 特殊线路的附加时间，同时累计特殊换乘站数
	 */
	private static int getSpecialTime(MTRHistoryActivity activity, int cityType, SubPlan plan) {
		// Each case returns the extra time for one leg and increments specialChangeStation when it
		// matches. Cases 1 and 3 need the leg's two ends to be exactly the named pair, in either
		// direction, and case 3 also needs no via stations. Cases 4, 5 and 7 match any leg that
		// starts or ends at the named station. Cases 2 and 6 pass to getLinkTime, which also finds
		// the pair inside a longer leg.
		ArrayList<TrainStation> viaStations = plan.getViaStations();
		TrainStation startStation = plan.getStartStation();
		TrainStation endStation = plan.getEndStation();
		switch (cityType) {
		case 1:
			if (startStation.getcName().equals("东部汽车站") && endStation.getcName().equals("机场中心")
					|| startStation.getcName().equals("机场中心") && endStation.getcName().equals("东部汽车站")) {
				activity.specialChangeStation++;
				return 25;
			}
			return 0;
		case 2:
			return getLinkTime(activity, plan, "三元桥", "3号航站楼", 25);
		case 3:
			if ((startStation.getcName().equals("龙阳路") && endStation.getcName().equals("浦东国际机场")
					|| startStation.getcName().equals("浦东国际机场") && endStation.getcName().equals("龙阳路"))
					&& viaStations.size() == 0) {
				activity.specialChangeStation++;
				return 90;
			}
			return 0;
		case 4:
			if (startStation.getcName().equals("机场南") || endStation.getcName().equals("机场南")) {
				activity.specialChangeStation++;
				return 10;
			}
			return 0;
		case 5:
			if (startStation.getcName().equals("机场东") || endStation.getcName().equals("机场东")) {
				activity.specialChangeStation++;
				return 10;
			}
			return 0;
		case 6:
			return getLinkTime(activity, plan, "青衣", "机场", 70);
		case 7:
			if (startStation.getcName().equals("江北机场") || endStation.getcName().equals("江北机场")) {
				activity.specialChangeStation++;
				return 10;
			}
			return 0;
		default:
			return 0;
		}
	}

	/**
	 * 方案中经过相邻两站first与second之间的区段时返回附加时间
	 */
	private static int getLinkTime(MTRHistoryActivity activity, SubPlan plan, String first, String second,
			int time) {
		// Matches a leg that covers the first–second pair in either direction: as the leg's two
		// ends, as one end plus the via station next to it, or as two consecutive via stations.
		// The end checks return early, so when an end equals first or second, only its
		// neighbouring via station is examined. Example: a leg starting at 三元桥 whose first via
		// station is 3号航站楼 matches in the second branch.
		ArrayList<TrainStation> viaStations = plan.getViaStations();
		TrainStation startStation = plan.getStartStation();
		TrainStation endStation = plan.getEndStation();
		if (startStation.getcName().equals(first) && endStation.getcName().equals(second)
				|| startStation.getcName().equals(second) && endStation.getcName().equals(first)) {
			activity.specialChangeStation++;
			return time;
		}
		if (startStation.getcName().equals(first)) {
			if (viaStations.size() > 0 && viaStations.get(0).getcName().equals(second)) {
				activity.specialChangeStation++;
				return time;
			}
			return 0;
		}
		if (endStation.getcName().equals(first)) {
			if (viaStations.size() > 0 && viaStations.get(viaStations.size() - 1).getcName().equals(second)) {
				activity.specialChangeStation++;
				return time;
			}
			return 0;
		}
		if (startStation.getcName().equals(second)) {
			if (viaStations.size() > 0 && viaStations.get(0).getcName().equals(first)) {
				activity.specialChangeStation++;
				return time;
			}
			return 0;
		}
		if (endStation.getcName().equals(second)) {
			if (viaStations.size() > 0 && viaStations.get(viaStations.size() - 1).getcName().equals(first)) {
				activity.specialChangeStation++;
				return time;
			}
			return 0;
		}
		// Neither end belongs to the pair, so this loop scans consecutive via stations. The bound
		// i < size − 1 keeps i + 1 in range.
		for (int i = 0; i < viaStations.size(); i++) {
			if (viaStations.get(i).getcName().equals(first)) {
				if (i < viaStations.size() - 1 && viaStations.get(i + 1).getcName().equals(second)) {
					activity.specialChangeStation++;
					return time;
				}
			} else if (viaStations.get(i).getcName().equals(second) && i < viaStations.size() - 1
					&& viaStations.get(i + 1).getcName().equals(first)) {
				activity.specialChangeStation++;
				return time;
			}
		}
		return 0;
	}

	/**
	 * 显示提示信息
	 * 
	 * @param msg
	 */
	final void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Handles the three selection buttons by changing the shared histories list in place, then
	 * refreshes the adapter and the view's select/delete state.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonHistorySelectAll:
			// 全选
			List<History> mList1 = histories;
			for (int i = 0; i < mList1.size(); i++) {
				mList1.get(i).setChecked(true);
			}

			histories = mList1;
			break;
		case R.id.buttonHistorySelectOppose:
			// 反选
			List<History> mList2 = histories;
			for (int i = 0; i < mList2.size(); i++) {
				if (mList2.get(i).isChecked()) {
					mList2.get(i).setChecked(false);
				} else {
					mList2.get(i).setChecked(true);
				}
			}
			histories = mList2;
			break;
		case R.id.buttonHistorySelectDelete:
			// 删除
			List<History> mList3 = histories;
			int p = 0;
			for (int i = 0; i < mList3.size(); i++) {
				if (mList3.get(i).isChecked()) {
					p++;
				}
			}
			// Warns only when there are entries but none is checked. An empty list falls through
			// to the delete branch, deletes nothing and then closes the screen below.
			if (p == 0 && mList3.size() > 0) {
				showToast("请选择要删除的历史记录");
			} else {
				List<History> histories = this.histories;
				List<History> mList = mList3;
				List<History> tempList = new ArrayList<History>();
				for (int i = 0; i < mList.size(); i++) {
					int _id = mList.get(i).get_id();
					if (mList.get(i).isChecked()) {
						// Each checked row is first deleted from the database by id, then
						// collected, so all of them leave the list in one removeAll after the loop
						// instead of while the loop is indexing over it.
						mHistoryDBManager.delete(_id);
						tempList.add(mList.get(i));
					}
				}
				histories.removeAll(tempList);
			}
			// When nothing is left for this city, the screen closes itself.
			if (histories.size() == 0) {
				showToast("历史记录已经全部清空");
				this.finish();
			}
			break;
		}
		historyBaseAdapter.notifyDataSetChanged();
		mtrHistoryActivityView.setSelectDelete(historyBaseAdapter, histories);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mtr_history_adapter);
		// Action bar
		ViewConfiguration config = ViewConfiguration.get(this);
		try {
			// Clears the platform's cached hardware-menu-key flag through reflection so the action
			// bar shows its overflow menu. If the field is absent or inaccessible, the exception
			// is printed and startup continues.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		// 获取数据
		mHistoryDBManager = HistoryDBManager.getInstance(this);
		// Only entries whose getmCity equals App.cityName are listed. The adapter and the click
		// handlers share this same list instance.
		histories = filterByCity(mHistoryDBManager.getAllHistories());

		// The select-delete menu item later swaps in a new adapter over this same list, passing 1
		// instead of 0 as the third argument.
		historyBaseAdapter = new HistoryBaseAdapter(this, histories, 0);
		mtrHistoryActivityView = new MTRHistoryActivityView(this);
		mtrHistoryActivityView.setOnMTRHistoryActivityViewListener(this);
		mtrHistoryActivityView.setHistoryList(histories.size());
		mtrHistoryActivityView.setAdapter(historyBaseAdapter);
	}

	/**
	 * Item ids 0 and 1 are the values onOptionsItemSelected switches on.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// ///////////菜单项//////////
		menu.add(0, 0, 0, "选择删除").setIcon(R.drawable.edit_white);
		menu.add(0, 1, 0, "全部删除").setIcon(R.drawable.delete_white);
		// ///////////菜单项//////////
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Closes the history database helper and cancels the offline search thread, if onItemClick
		// started one.
		if (mHistoryDBManager != null) {
			mHistoryDBManager.close();
		}

		if (queryTransferPalnThread != null) {
			queryTransferPalnThread.cancel();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		History history = (History) historyBaseAdapter.getItem(position);
		// Online, the entry is replayed through the network API. Offline, it needs the city's
		// downloaded database and runs a local search on a background thread.
		if (App.isOnline) {
			// Stored before querying because TransferPlans.show reads these fields when the
			// results come back.
			startStationStr = history.getStartStation();
			endStationStr = history.getEndStation();

			App.routeTracker.record(history.getmCity(), history.geteCity());

			// 根据kind判断选择跳转
			if ("STATION".equals(history.getKind())) {
				SimpleMTRStation station = new SimpleMTRStation();
				station.setZhan(history.getBusStation());
				Intent intent = new Intent(this, MTRStationDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("simple_mtr_station", station);
				// The online station detail also receives the entry's eCity. The offline branch
				// below does not pass it.
				bundle.putString("eCity", history.geteCity());
				intent.putExtras(bundle);
				startActivity(intent);
			} else if ("TRANSFER".equals(history.getKind())) {
				MetroApi.getInstance().queryTransfer(history.geteCity(), history.getStartStation(),
						history.getEndStation(), new TransferQueryCallback(this));
			}
		} else {
			if (App.isDownloading) {
				showToast("当前城市离线数据正在下载");
			} else {
				// Checks the database for App.cityEnName and closes the handle right away. The
				// file check below uses the entry's own eCity instead.
				MetroDatabase metroDatabase = MetroDatabase.getInstance();
				boolean hasDatabase = metroDatabase.hasDatabase(App.cityEnName);
				metroDatabase.close();
				if (!hasDatabase) {
					showToast("没有当前城市离线数据库");
				} else {
					OnTransferPlanListener onQueryTransferPalnListener = this.onQueryTransferPalnListener;

					HistoryDBManager mHistoryDBManager = this.mHistoryDBManager;
					String dbFilePath = StoragePaths.getMetroDir() + history.geteCity();
					File dbFile = new File(dbFilePath);
					if (dbFile.exists()) {
						// Switches the app's current city to the entry's city, when they differ,
						// before opening details or searching.
						if (!AppSettings.getInstance().getCurrentCity().equals(history.geteCity())) {
							AppSettings.setCurrentCity(history.geteCity());
						}

						App.routeTracker.record(history.getmCity(), history.geteCity());

						// 根据kind判断选择跳转
						if ("STATION".equals(history.getKind())) {
							Intent intent = new Intent(this, MTRStationDetailActivity.class);
							SimpleMTRStation station = new SimpleMTRStation();
							station.setZhan(history.getBusStation());

							Bundle bundle = new Bundle();
							bundle.putSerializable("simple_mtr_station", station);
							intent.putExtras(bundle);
							startActivity(intent);
						} else if ("TRANSFER".equals(history.getKind())) {
							// An empty start or end, or identical stations, stops here with a
							// message, which also skips the history insert at the end of this
							// branch.
							if ("".equals(history.getStartStation())) {
								showToast("请选择起点站");
								return;
							}

							if ("".equals(history.getEndStation())) {
								showToast("请选择终点站");
								return;
							}

							if (history.getStartStation().equals(history.getEndStation())) {
								showToast("起点站和终点站相同，请重新选择");
								return;
							}

							startStationStr = history.getStartStation();
							endStationStr = history.getEndStation();
							TransferPlanThread transferPlanThread = new TransferPlanThread(this,
									history.getStartStation(), history.getEndStation());
							transferPlanThread.setListener(onQueryTransferPalnListener);
							// Kept in a field so onDestroy can cancel it.
							queryTransferPalnThread = transferPlanThread;
							transferPlanThread.start();
						}

						// 记录查询信息
						mHistoryDBManager.insert(history);
					}
				}
			}
		}
	}

	/**
	 * Both comparators and the listener are created with this activity when it is constructed.
	 * TransferPlans.show sorts with the two comparators.
	 */
	Comparator<TrainTransfer> trainTransferCptFast = new TrainTransferFastComparator(this);
	Comparator<TrainTransfer> trainTransferCptLess = new TrainTransferLessComparator(this);
	TransferPlanThread queryTransferPalnThread;

	private OnTransferPlanListener onQueryTransferPalnListener = new TransferPlanListener(this);

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Replaces the adapter with one over the same histories list, using 1 as its third
		// argument, and hands it to the view for selection and deletion.
		case 0:
			historyBaseAdapter = new HistoryBaseAdapter(this, histories, 1);
			mtrHistoryActivityView.setSelectDelete(historyBaseAdapter, histories);
			return true;
		case 1:
			HistoryDBManager mHistoryDBManager = this.mHistoryDBManager;
			HistoryBaseAdapter historyBaseAdapter = this.historyBaseAdapter;
			// Reloads this city's rows from the database instead of using the field and deletes
			// each by id. It then gives the adapter a freshly filtered list before closing the
			// screen.
			List<History> histories = filterByCity(mHistoryDBManager.getAllHistories());
			List<History> mList = new ArrayList<History>();
			for (int i = 0; i < histories.size(); i++) {
				if (histories.get(i).getmCity().equals(App.cityName)) {
					int _id = histories.get(i).get_id();
					mHistoryDBManager.delete(_id);
				}
			}
			showToast("历史记录已经全部清空");
			historyBaseAdapter.setHistories(filterByCity(mHistoryDBManager.getAllHistories()));
			historyBaseAdapter.notifyDataSetChanged();
			this.finish();
			return true;
		// The action bar's up button closes the screen.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

/** 按用时排：短的在前 */
class TrainTransferFastComparator implements Comparator<TrainTransfer> {
	final MTRHistoryActivity activity;

	TrainTransferFastComparator(MTRHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(TrainTransfer a, TrainTransfer b) {
		// Integer.compare avoids the overflow that subtraction could hit. updateTotalTime must run
		// first because this reads getTotalTime. Collections.sort is stable, so plans with equal
		// totals keep their input order.
		return Integer.compare(a.getTotalTime(), b.getTotalTime());
	}
}

/** 按换乘次数排：少的在前 */
class TrainTransferLessComparator implements Comparator<TrainTransfer> {
	final MTRHistoryActivity activity;

	TrainTransferLessComparator(MTRHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(TrainTransfer a, TrainTransfer b) {
		// Plans with the same transfer count keep their input order because the sort is stable.
		return Integer.compare(a.getTransferTimes(), b.getTransferTimes());
	}
}

/** 显示换乘方案：用时最短与换乘最少的各取前三个 */
final class TransferPlans {
	private TransferPlans() {
	}

	static void show(MTRHistoryActivity activity, List<TrainTransfer> plans) {
		// Times are recomputed first because the fast comparator reads getTotalTime.
		MTRHistoryActivity.updateTotalTime(activity, plans);
		HashMap<String, ArrayList<TrainTransfer>> transfers = new HashMap<String, ArrayList<TrainTransfer>>();
		// Sorting copies leaves the caller's list order unchanged. The same plan object can end up
		// in both groups.
		ArrayList<TrainTransfer> faster = new ArrayList<TrainTransfer>(plans);
		Collections.sort(faster, activity.trainTransferCptFast);
		ArrayList<TrainTransfer> less = new ArrayList<TrainTransfer>(plans);
		Collections.sort(less, activity.trainTransferCptLess);
		// min(3, size) handles short lists: 5 plans give 3 per group, and 2 plans put both in each
		// group. The subList view is copied into a new ArrayList so the map carries serializable
		// lists into the Intent extra.
		transfers.put("FASTER", new ArrayList<TrainTransfer>(faster.subList(0, Math.min(3, faster.size()))));
		transfers.put("LESS", new ArrayList<TrainTransfer>(less.subList(0, Math.min(3, less.size()))));
		activity.startActivity(new Intent(activity, MTRTransferActivity.class).putExtra("SSName", activity.startStationStr)
				.putExtra("ESName", activity.endStationStr).putExtra("TransferPlans", transfers));
	}
}

/** 在线查到的换乘方案 */
class TransferQueryCallback extends ResultCallback<List<TrainTransfer>> {
	final MTRHistoryActivity activity;

	TransferQueryCallback(MTRHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// onStart and onFinish bracket the request with the loading indicator.
		activity.showLoading();
	}

	@Override
	public void onSuccess(List<TrainTransfer> plans) {
		// A null or empty result is reported as no route between the two stations.
		if (plans == null || plans.isEmpty()) activity.showToast("起点站与终点站不存在通路");
		else TransferPlans.show(activity, plans);
	}

	@Override
	public void onError(String errMsg) {
		activity.showToast(errMsg);
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
	}
}

/** 离线查换乘的进度与结果 */
class TransferPlanListener implements OnTransferPlanListener {
	final MTRHistoryActivity activity;

	TransferPlanListener(MTRHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStartQuery() {
		activity.showLoading("正在查询换乘方案，请稍等...");
	}

	@Override
	public void onFinishQuery(ArrayList<TrainStation> userPlanStations, HashMap<String, ArrayList<TrainTransfer>> transfers) {
		// Loading is hidden before any branch, including the no-route case.
		activity.hideLoading();
		if (transfers == null) {
			activity.showToast("起点站与终点站不存在通路");
			return;
		}
		// Both the FASTER and LESS keys must be present. Faster plans go first, then each LESS
		// plan not already in the list is added, and show then recomputes times, re-sorts and
		// trims.
		List<TrainTransfer> plans = new ArrayList<TrainTransfer>(transfers.get("FASTER"));
		for (TrainTransfer plan : transfers.get("LESS")) {
			if (!hasRoute(plans, plan)) {
				plans.add(plan);
			}
		}
		TransferPlans.show(activity, plans);
	}

	// The two searches build separate objects, so a route is matched by its legs' line and end
	// stations, which both searches take from the same loaded lists.
	static boolean hasRoute(List<TrainTransfer> plans, TrainTransfer plan) {
		// Two routes match when they have the same number of legs and each leg, in order, has the
		// same line and the same start and end station references.
		for (TrainTransfer p : plans) {
			List<SubPlan> a = p.getSubPlanSet(), b = plan.getSubPlanSet();
			boolean same = a.size() == b.size();
			for (int i = 0; same && i < a.size(); i++) {
				same = a.get(i).getLine() == b.get(i).getLine() && a.get(i).getStartStation() == b.get(i).getStartStation()
						&& a.get(i).getEndStation() == b.get(i).getEndStation();
			}
			if (same) return true;
		}
		return false;
	}

	@Override
	public void onErrorQuery(String errorMessage) {
		// Both error and stop clear the loading indicator, but only an error shows a message.
		activity.hideLoading();
		activity.showToast(errorMessage);
	}

	@Override
	public void onStopQuery() {
		activity.hideLoading();
	}
}
