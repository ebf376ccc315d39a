/*
 * Lets the user choose a start and an end metro station, either by typing with auto-complete or
 * through a wheel picker, then shows transfer plans between them. Station lists come from
 * App.metroData when App.isOnline, or from the offline MetroDatabase of the current city. initData
 * must run before initView, because initView hands those lists and the filter adapter to the text
 * fields and the wheel. Online queries go through MetroApi; handleTransferPlan estimates their
 * times, and the results are cut to the three fewest-transfer and three fastest plans. Offline
 * queries run on a TransferPlanThread that reports back through the OnTransferPlanListener
 * methods. Either path starts MTRTransferActivity with both station names and a map of plans.
 */
package cn.zaltador.main.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.adapter.MTRStationFilterAdapter;
import cn.zaltador.main.MetroApi;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.SimpleMTRLine;
import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.db.MetroDatabase;
import cn.zaltador.main.bean.SubPlan;
import cn.zaltador.main.bean.TrainLine;
import cn.zaltador.main.bean.TrainStation;
import cn.zaltador.main.bean.TrainTransfer;
import cn.zaltador.main.util.AppSettings;
import cn.zaltador.main.util.OnTransferPlanListener;
import cn.zaltador.main.util.TransferPlanThread;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.helper.LoginHelper;
import cn.zaltador.main.ui.BaseFragmentActivity;
import cn.zaltador.main.ui.metro.MTRTransferActivity;
import cn.zaltador.main.ui.metro.MetroCityActivity;
import cn.zaltador.main.widget.AutoCompleteTextViewEx;
import cn.zaltador.main.widget.ButtonEx;
import cn.zaltador.main.widget.StationWheelPicker;
import cn.zaltador.main.widget.WheelSelectListener;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click handler for its buttons, as the listener for the offline planner thread, and
 * as the receiver of wheel-picker selections.
 */
public class MTRTransferView extends AbstractFragmentView implements View.OnClickListener,
		OnTransferPlanListener, WheelSelectListener {
	@ViewInject
	private Button btnSelectStartStation;
	@ViewInject
	private AutoCompleteTextViewEx editTextExMetroMainTransferStart;
	@ViewInject
	private Button btnSelectEndStation;
	@ViewInject
	private AutoCompleteTextViewEx editTextExMetroMainTransferEnd;
	@ViewInject
	private Button btnExchange;
	@ViewInject
	private ButtonEx btnMetroMainTransfer;
	@ViewInject
	private TextView btnNearbyHotel;

	/**
	 * One adapter serves both the start and end auto-complete fields; it stays null when online
	 * line data is missing or when no offline database is present.
	 */
	private MTRStationFilterAdapter mFilterAdapter;

	/**
	 * Line names in display order; they are the keys into mMtrSimpleLinesMap and the source of the
	 * wheel's first column.
	 */
	private List<String> mMtrLinesName;
	private Map<String, SimpleMTRLine> mMtrSimpleLinesMap;
	/**
	 * All stations of all lines, flattened in line order, used as the auto-complete source.
	 */
	private List<SimpleMTRStation> mSimpleMTRStations;
	private StationWheelPicker mMtrStationWheel;

	/**
	 * Kept so that onDestory and the progress dialog's cancel listener can stop an offline query
	 * that is still running.
	 */
	TransferPlanThread queryTransferPalnThread;
	// 特殊换乘站数量，计算用时时从总站数中扣除
	private int specialChangeStation;

	public MTRTransferView(SherlockFragmentActivity context) {
		super(context);
	}

	/**
	 * Copies only each station's name and line id into a SimpleMTRLine, which is the same shape
	 * the online data uses, so the wheel and adapter can treat both sources alike.
	 */
	private SimpleMTRLine getLinesChild(ArrayList<TrainStation> stations) {
		List<SimpleMTRStation> simpleMTRStation = new ArrayList<SimpleMTRStation>();
		SimpleMTRLine child = null;

		for (int i = 0; i < stations.size(); i++) {
			SimpleMTRStation simpleMTRStationTemp = new SimpleMTRStation();
			simpleMTRStationTemp.setZhan(stations.get(i).getcName());
			simpleMTRStationTemp.setLineId(stations.get(i).getLineId());
			simpleMTRStation.add(simpleMTRStationTemp);
		}

		child = new SimpleMTRLine();
		child.setSimpleMTRStationList(simpleMTRStation);

		return child;
	}

	/**
	 * Reports whether the current city's database could be opened, then closes it again, so
	 * callers must open it themselves before reading.
	 */
	private boolean hadOfflineDatabase() {
		boolean hadOfflineDatabase = false;
		MetroDatabase db = MetroDatabase.getInstance();
		hadOfflineDatabase = db.open(AppSettings.getInstance().getCurrentCity());
		db.close();
		return hadOfflineDatabase;
	}

	/**
	 * 对线路换乘方案，进行二次处理
	 * 
	 * @param list
	 *            换乘方案列表
	 */
	final void handleTransferPlan(List<TrainTransfer> list) {
		// Maps the city to a code from 1 to 7; code 0 means no airport-link correction is applied
		// and the time depends only on station count.
		int changeIndex = isChange(App.cityEnName);
		for (TrainTransfer trainTransfer : list) {
			// Reset for each plan, because specialChangeTime adds to this shared field once for
			// every matching sub-plan of the current plan.
			specialChangeStation = 0;
			int changeTime = 0;
			if (changeIndex != 0) {
				for (SubPlan subPlan : trainTransfer.getSubPlanSet()) {
					changeTime += specialChangeTime(changeIndex,
							subPlan.getViaStations(), subPlan.getStartStation(),
							subPlan.getEndStation());
				}
			}
			// Estimates time as 2.3 per station plus the extra time; for example, 10 stations with
			// one special segment costing 25 gives round(2.3 * 9 + 25) = round(45.7) = 46.
			int totalTime = (int) Math
					.round(2.3 * (trainTransfer.getTotalStation() - specialChangeStation)
							+ changeTime);
			trainTransfer.setTotalTime(totalTime);
		}
	}

	private void hideSoftKeyBoard(View view) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void initData() {
		// Chooses the data source once, at view creation; a later change to App.isOnline does not
		// reload the lists.
		if (App.isOnline) {
			initOnlineData();
		} else {
			initOfflineData();
		}
	}

	private List<SimpleMTRStation> initMTRStationFilterData(List<String> linesName,
			Map<String, SimpleMTRLine> simplesLines) {

		List<SimpleMTRStation> simpleStations = new ArrayList<SimpleMTRStation>();

		// Throws a NullPointerException if a name has no entry in the map, so names and map must
		// come from the same load.
		for (int i = 0; i < linesName.size(); i++) {
			simpleStations.addAll(simplesLines.get(linesName.get(i)).getSimpleMTRStationList());
		}

		// Returns an empty list when the offline database cannot be opened, which leaves
		// auto-complete with nothing to suggest.
		if (!hadOfflineDatabase()) {
			simpleStations.clear();
		}

		return simpleStations;
	}

	private void initOfflineData() {
		MetroDatabase db = MetroDatabase.getInstance();

		// isDBReady is true when no current city is set, so the city chooser opens instead of
		// loading stations.
		if (isDBReady()) {
			mContext.startActivity(new Intent(mContext, MetroCityActivity.class));
		} else {
			// Leaves every list and the adapter null when the city has no database; initView still
			// runs and passes those nulls on.
			if (!hadOfflineDatabase()) {
				return;
			}
			// Reopened here because hadOfflineDatabase closed it; the static MetroDatabase queries
			// below depend on the open instance.
			db.open(AppSettings.getInstance().getCurrentCity());
			List<String> lineNames = new ArrayList<String>();
			Map<String, SimpleMTRLine> lineSimpleMap = new HashMap<String, SimpleMTRLine>();

			ArrayList<TrainLine> listTrainLines = MetroDatabase.getAllLines();

			for (int i = 0; i < listTrainLines.size(); i++) {
				lineNames.add(listTrainLines.get(i).getLineName());

				SimpleMTRLine lines = getLinesChild(MetroDatabase
						.getStationsByLine(listTrainLines.get(i).getLineId()));
				lineSimpleMap.put(listTrainLines.get(i).getLineName(), lines);
			}

			mMtrLinesName = lineNames;
			mMtrSimpleLinesMap = lineSimpleMap;

			mSimpleMTRStations = initMTRStationFilterData(mMtrLinesName, mMtrSimpleLinesMap);
			mFilterAdapter = new MTRStationFilterAdapter(mContext, mSimpleMTRStations);
		}
		db.close();
	}

	private void initOnlineData() {

		mMtrLinesName = App.metroData.getLineNames();
		mMtrSimpleLinesMap = App.metroData.getLineMap();
		mSimpleMTRStations = new ArrayList<SimpleMTRStation>();

		// With no line map the station list stays empty and mFilterAdapter stays null, so the
		// fields get no suggestions.
		if (mMtrSimpleLinesMap != null) {
			for (int i = 0; i < mMtrLinesName.size(); i++) {
				mSimpleMTRStations.addAll(mMtrSimpleLinesMap.get(mMtrLinesName.get(i))
						.getSimpleMTRStationList());
			}
			mFilterAdapter = new MTRStationFilterAdapter(mContext, mSimpleMTRStations);
		}

	}

	private void initView() {
		editTextExMetroMainTransferStart.setLeftDrawable(R.mipmap.ic_metro_start_station);
		editTextExMetroMainTransferEnd.setLeftDrawable(R.mipmap.ic_metro_end_station);

		// Pressing Enter in the end field starts the query; only ACTION_DOWN is handled, so one
		// key press starts one query.
		editTextExMetroMainTransferEnd.autoCompleteTextView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean result = false;
				if (keyCode == KeyEvent.KEYCODE_ENTER && (event.getAction() == KeyEvent.ACTION_DOWN)) {
					startQueryTransfer(v);
					result = true;
				}
				return result;
			}
		});

		editTextExMetroMainTransferStart.autoCompleteTextView.setAdapter(mFilterAdapter);
		editTextExMetroMainTransferEnd.autoCompleteTextView.setAdapter(mFilterAdapter);

		btnSelectStartStation.setOnClickListener(this);
		btnSelectEndStation.setOnClickListener(this);
		btnExchange.setOnClickListener(this);
		btnMetroMainTransfer.setOnClickListener(this);
		btnNearbyHotel.setOnClickListener(this);

		// Each field gets its own listener bound to that field, so the suffix clean-up edits the
		// right text.
		editTextExMetroMainTransferStart.autoCompleteTextView.setOnItemClickListener(
				setOnItemClickListener(editTextExMetroMainTransferStart.autoCompleteTextView));
		editTextExMetroMainTransferEnd.autoCompleteTextView.setOnItemClickListener(
				setOnItemClickListener(editTextExMetroMainTransferEnd.autoCompleteTextView));

		// The wheel reports a selection through onDialogNeutralClick, carrying the id of the
		// button that opened it.
		mMtrStationWheel = new StationWheelPicker(mContext);
		mMtrStationWheel.setLineNames(mMtrLinesName);
		mMtrStationWheel.setLineStations(mMtrSimpleLinesMap);
		mMtrStationWheel.setWheelSelectListener(this);
	}

	private int isChange(String city) {
		int mchangeIndex = 0;
		if ("kunming".equals(city)) {
			mchangeIndex = 1;
		} else if ("beijing".equals(city)) {
			mchangeIndex = 2;
		} else if ("shanghai".equals(city)) {
			mchangeIndex = 3;
		} else if ("guangzhou".equals(city)) {
			mchangeIndex = 4;
		} else if ("shenzhen".equals(city)) {
			mchangeIndex = 5;
		} else if ("hongkong".equals(city)) {
			mchangeIndex = 6;
		} else if ("chongqing".equals(city)) {
			mchangeIndex = 7;
		}
		return mchangeIndex;
	}

	/**
	 * 判断当前城市是否未设置
	 * 
	 * @return 当前城市为空返回 <tt>true</tt> , 否则返回 <tt>false</tt>
	 */
	private boolean isDBReady() {
		// Returns true only for an empty current city; getCurrentCity returning null would throw
		// here.
		return AppSettings.getInstance().getCurrentCity().equals("");
	}

	private void offLineQueryTransferPlan(String startStation, String endStation) {
		MetroDatabase db = MetroDatabase.getInstance();
		// Checks both names against the database first, so a mistyped station gives a specific
		// toast instead of starting the thread.
		db.open(AppSettings.getInstance().getCurrentCity());
		boolean startHas = MetroDatabase.hasStation(startStation);
		boolean endHas = MetroDatabase.hasStation(endStation);
		db.close();

		if (startHas && endHas) {
			showDialog("正在查询换乘方案，请稍等...");
			// A new thread is created for each query, and the field is replaced, so only the
			// latest query can be cancelled.
			queryTransferPalnThread = new TransferPlanThread(mContext, startStation, endStation);
			queryTransferPalnThread.setListener(this);
			queryTransferPalnThread.start();
		} else if (!startHas && endHas) {
			showToast("起点站不存在，请重新输入");
		} else if (startHas && !endHas) {
			showToast("终点站不存在，请重新输入");
		} else if (!startHas && !endHas) {
			showToast("起点站和终点站都不存在，请重新输入");
		}
	}

	/**
	 * The callback shows and hides the activity's loading indicator and, on success, builds the
	 * "LESS" and "FASTER" plan lists that MTRTransferActivity receives.
	 */
	private void onLineQueryTransferPlan(final String startStation, final String endStation) {
		MetroApi.getInstance().queryTransfer(App.cityEnName, startStation, endStation,
				new ResultCallback<List<TrainTransfer>>() {

					@Override
					public void onCancel() {
						((BaseFragmentActivity) mContext).hideLoading();
					}

					@Override
					public void onError(String error) {
						Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFinish() {
						((BaseFragmentActivity) mContext).hideLoading();
					}

					@Override
					public void onStart() {
						((BaseFragmentActivity) mContext).showLoading();
					}

					@Override
					public void onSuccess(List<TrainTransfer> result) {
						// Must run before sorting, because trainTransferCptFast compares the
						// totalTime values set here.
						handleTransferPlan(result);
						// Separate copies keep the two sorts from reordering each other or the
						// original result.
						List<TrainTransfer> trainTransfers = new ArrayList<TrainTransfer>(result);
						Collections.sort(trainTransfers, trainTransferCptLess);
						List<TrainTransfer> trainTransferFast = new ArrayList<TrainTransfer>(
								result);
						Collections.sort(trainTransferFast, trainTransferCptFast);

						HashMap<String, List<TrainTransfer>> transfers = new HashMap<String, List<TrainTransfer>>();
						List<TrainTransfer> fewerTransferPlan;// 换乘最少方案
						List<TrainTransfer> fasterTransferPlan;// 用时最短方案

						// Keeps the first three plans when there are more than two; with five
						// plans, indexes 0 to 2 are kept, and with two or fewer the whole sorted
						// list is used.
						if (trainTransfers.size() > 2) {
							// Copied into a new ArrayList because a subList view is not
							// Serializable, and the map travels in the Intent as a Serializable
							// extra.
							fewerTransferPlan = new ArrayList<TrainTransfer>(trainTransfers.subList(0, 3));
						} else {
							fewerTransferPlan = trainTransfers;
						}

						if (trainTransferFast.size() > 2) {
							fasterTransferPlan = new ArrayList<TrainTransfer>(trainTransferFast.subList(0, 3));
						} else {
							fasterTransferPlan = trainTransferFast;
						}

						transfers.put("LESS", fewerTransferPlan);
						transfers.put("FASTER", fasterTransferPlan);

						Intent intent = new Intent(mContext, MTRTransferActivity.class);
						intent.putExtra("SSName", startStation);
						intent.putExtra("ESName", endStation);
						intent.putExtra("TransferPlans", transfers);
						mContext.startActivity(intent);
					}
				});
	}

	private void queryTransferPlan(String startStation, String endStation) {
		if (App.isOnline) {
			onLineQueryTransferPlan(startStation, endStation);
		} else {
			offLineQueryTransferPlan(startStation, endStation);
		}
	}

	/**
	 * Orders plans by ascending totalTime; Collections.sort is stable, so plans with equal times
	 * keep their order from the result.
	 */
	Comparator<TrainTransfer> trainTransferCptFast = new Comparator<TrainTransfer>() {
		@Override
		public int compare(TrainTransfer trainTransfer1, TrainTransfer trainTransfer2) {
			return trainTransfer1.getTotalTime() > trainTransfer2.getTotalTime() ? 1 : (trainTransfer1
					.getTotalTime() < trainTransfer2.getTotalTime() ? -1 : 0);
		}
	};

	/**
	 * Orders plans by ascending transfer count, with ties left in their original order.
	 */
	Comparator<TrainTransfer> trainTransferCptLess = new Comparator<TrainTransfer>() {
		@Override
		public int compare(TrainTransfer trainTransfer1, TrainTransfer trainTransfer2) {
			return trainTransfer1.getTransferTimes() > trainTransfer2.getTransferTimes() ? 1
					: (trainTransfer1.getTransferTimes() < trainTransfer2.getTransferTimes() ? -1 : 0);
		}
	};

	private AdapterView.OnItemClickListener setOnItemClickListener(
			final AutoCompleteTextView autoCompleteView) {

		return new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String text = autoCompleteView.getText().toString();

				// A chosen suggestion may carry a "周边：" suffix; only the text before it is kept.
				// For example, "A 周边：B" becomes "A".
				if (text.contains("周边：")) {
					String[] subStrings = text.split("周边：");
					autoCompleteView.setText(subStrings[0].trim());
					autoCompleteView.clearFocus();
				}

			}
		};
	}

	private void setSelection(AutoCompleteTextView autoCompleteTextView) {
		Editable etext = autoCompleteTextView.getText();
		// Moves the cursor to the end of text that the wheel has just filled in.
		Selection.setSelection(etext, etext.length());
	}

	private void showToast(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns the extra time for one sub-plan and adds at most 1 to specialChangeStation, so
	 * handleTransferPlan can swap that one station's 2.3 for this fixed amount.
	 */
	private int specialChangeTime(int mchangeIndex, ArrayList<TrainStation> vStation,
			TrainStation start, TrainStation end) {
		int changeTime = 0;
		if (mchangeIndex == 1) {
			// Kunming applies 25 only when the sub-plan runs directly between the two named
			// stations, in either direction.
			if ((start.getcName().equals("东部汽车站") && end.getcName().equals("机场中心"))
					|| (start.getcName().equals("机场中心") && end.getcName().equals("东部汽车站"))) {
				specialChangeStation += 1;
				changeTime = 25;
			}
		} else if (mchangeIndex == 2) {
			// 如果起点、终点中有一个是换乘站
			if ((start.getcName().equals("三元桥") && end.getcName().equals("3号航站楼"))
					|| (start.getcName().equals("3号航站楼") && end.getcName().equals("三元桥"))) {
				specialChangeStation += 1;
				changeTime = 25;
			} else if (start.getcName().equals("三元桥")) {
				if (vStation.size() > 0 && vStation.get(0).getcName().equals("3号航站楼")) {
					specialChangeStation += 1;
					changeTime = 25;
				}

			} else if (end.getcName().equals("三元桥")) {
				if (vStation.size() > 0
						&& vStation.get(vStation.size() - 1).getcName().equals("3号航站楼")) {
					specialChangeStation += 1;
					changeTime = 25;
				}
			} else if (start.getcName().equals("3号航站楼")) {
				if (vStation.size() > 0 && vStation.get(0).getcName().equals("三元桥")) {
					specialChangeStation += 1;
					changeTime = 25;
				}
			} else if (end.getcName().equals("3号航站楼")) {
				if (vStation.size() > 0
						&& vStation.get(vStation.size() - 1).getcName().equals("三元桥")) {
					specialChangeStation += 1;
					changeTime = 25;
				}
			} else {
				// 两个均不是换乘站
				for (int k = 0; k < vStation.size(); k++) {
					// 如果某站是三元桥，查看下一站是否是3号航站楼；
					if (vStation.get(k).getcName().equals("三元桥")) {
						if ((k < vStation.size() - 1)
								&& vStation.get(k + 1).getcName().equals("3号航站楼")) {
							specialChangeStation += 1;
							changeTime = 25;
							return changeTime;
						}
					} else {
						// 如果某站是3号航站楼，查看下一站是否是三元桥
						if ((vStation.get(k).getcName().equals("3号航站楼"))
								&& (k < vStation.size() - 1)
								&& vStation.get(k + 1).getcName().equals("三元桥")) {
							specialChangeStation += 1;
							changeTime = 25;
							return changeTime;
						}
					}
				}
			}
		} else if (mchangeIndex == 3) {
			// Shanghai counts only a direct hop with no via stations between the two named
			// stations, and adds 90.
			if (((start.getcName().equals("龙阳路") && end.getcName().equals("浦东国际机场")) || (start
					.getcName().equals("浦东国际机场") && end.getcName().equals("龙阳路")))
					&& vStation.size() == 0) {
				specialChangeStation += 1;
				changeTime = 90;
			}
		} else if (mchangeIndex == 4) {
			// Guangzhou, Shenzhen and Chongqing add 10 whenever the sub-plan starts or ends at the
			// named station, whatever the via list holds.
			if (start.getcName().equals("机场南") || end.getcName().equals("机场南")) {
				specialChangeStation += 1;
				changeTime = 10;
			}

		} else if (mchangeIndex == 5) {
			if (start.getcName().equals("机场东") || end.getcName().equals("机场东")) {
				specialChangeStation += 1;
				changeTime = 10;
			}
		} else if (mchangeIndex == 6) {
			// 如果起点、终点中有一个是换乘站
			if ((start.getcName().equals("青衣") && end.getcName().equals("机场"))
					|| (start.getcName().equals("机场") && end.getcName().equals("青衣"))) {
				specialChangeStation += 1;
				changeTime = 70;
			} else if (start.getcName().equals("青衣")) {
				if (vStation.size() > 0 && vStation.get(0).getcName().equals("机场")) {
					specialChangeStation += 1;
					changeTime = 70;
				}

			} else if (end.getcName().equals("青衣")) {
				if (vStation.size() > 0
						&& vStation.get(vStation.size() - 1).getcName().equals("机场")) {
					specialChangeStation += 1;
					changeTime = 70;
				}
			} else if (start.getcName().equals("机场")) {
				if (vStation.size() > 0 && vStation.get(0).getcName().equals("青衣")) {
					specialChangeStation += 1;
					changeTime = 70;
				}
			} else if (end.getcName().equals("机场")) {
				if (vStation.size() > 0
						&& vStation.get(vStation.size() - 1).getcName().equals("青衣")) {
					specialChangeStation += 1;
					changeTime = 70;
				}
			} else {
				// 两个均不是换乘站
				for (int p = 0; p < vStation.size(); p++) {
					// 如果某站是青衣，查看下一站是否是机场；
					if (vStation.get(p).getcName().equals("青衣")) {
						if ((p < vStation.size() - 1) && vStation.get(p + 1).getcName().equals("机场")) {
							specialChangeStation += 1;
							changeTime = 70;
							return changeTime;
						}
					} else {
						// 如果某站是机场，查看下一站是否是青衣
						if ((vStation.get(p).getcName().equals("机场"))
								&& (p < vStation.size() - 1)
								&& vStation.get(p + 1).getcName().equals("青衣")) {
							specialChangeStation += 1;
							changeTime = 70;
							return changeTime;
						}
					}
				}
			}
		} else if (mchangeIndex == 7) {
			if (start.getcName().equals("江北机场") || end.getcName().equals("江北机场")) {
				specialChangeStation += 1;
				changeTime = 10;
			}
		}

		return changeTime;
	}

	/**
	 * 开始搜索换乘方案
	 * 
	 * @param view
	 *            触发查询的控件
	 */
	final void startQueryTransfer(View view) {

		// Without an offline database and without network, there is no data to plan with, so the
		// city chooser opens instead.
		if (!hadOfflineDatabase() && !App.isOnline) {
			mContext.startActivity(new Intent(mContext, MetroCityActivity.class));
		} else {
			// Checks run in order: empty start, then empty end, then equal names, so only the
			// first problem is reported.
			String startStation = editTextExMetroMainTransferStart.getText();
			String endStation = editTextExMetroMainTransferEnd.getText();

			if (TextUtils.isEmpty(startStation)) {
				Toast.makeText(mContext, "请选择起始站点", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(endStation)) {
				Toast.makeText(mContext, "请选择终点站点", Toast.LENGTH_SHORT).show();
			} else if (startStation.equals(endStation)) {
				Toast.makeText(mContext, "起始和终点站点不能相同", Toast.LENGTH_SHORT).show();
			} else {
				if (!TextUtils.isEmpty(startStation) && !TextUtils.isEmpty(endStation)) {
					queryTransferPlan(startStation, endStation);
				}
				// The keyboard is hidden only once the input has passed the checks; after a
				// validation toast it stays open.
				hideSoftKeyBoard(view);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSelectStartStation:
			// The start case has no break and continues into the end case, so both fields lose
			// focus and the picker opens with the clicked button's id.
			hideSoftKeyBoard(editTextExMetroMainTransferStart.autoCompleteTextView);
			editTextExMetroMainTransferStart.autoCompleteTextView.clearFocus();
		case R.id.btnSelectEndStation:
			hideSoftKeyBoard(editTextExMetroMainTransferEnd.autoCompleteTextView);
			editTextExMetroMainTransferEnd.autoCompleteTextView.clearFocus();
			// Applies the same no-data rule as startQueryTransfer before the wheel is shown.
			if (!hadOfflineDatabase() && !App.isOnline) {
				mContext.startActivity(new Intent(mContext, MetroCityActivity.class));
			} else {
				mMtrStationWheel.showPicker(v.getId());
			}
			break;
		case R.id.btnExchange:
			hideSoftKeyBoard(editTextExMetroMainTransferStart.autoCompleteTextView);
			editTextExMetroMainTransferStart.autoCompleteTextView.clearFocus();
			hideSoftKeyBoard(editTextExMetroMainTransferEnd.autoCompleteTextView);
			editTextExMetroMainTransferEnd.autoCompleteTextView.clearFocus();
			// 交换起点和终点站
			String startStation = editTextExMetroMainTransferStart.getText();
			editTextExMetroMainTransferStart.setText(editTextExMetroMainTransferEnd.getText());
			editTextExMetroMainTransferEnd.setText(startStation);
			break;
		case R.id.btnMetroMainTransfer:
			// Records an analytics event before the query, with a label used for this view's
			// events.
			onEvent("地铁-换乘查询");
			startQueryTransfer(v);
			break;
		case R.id.btnNearbyHotel:
			onEvent("地铁-附近酒店");
			LoginHelper.openNearbyHotels(mContext, App.currentLocation);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so layout params from the container are not applied to the
		// root.
		return inflater.inflate(R.layout.metro_view_transfer, null);
	}

	@Override
	public void onDestory() {
		// Only offline queries create the thread; an online query in flight is not cancelled here.
		if (queryTransferPalnThread != null) {
			queryTransferPalnThread.cancel();
		}
	}

	@Override
	public void onDialogNeutralClick(int viewId, String stationName) {
		// The view id comes from showPicker, so it tells which field the chosen station fills.
		switch (viewId) {
		case R.id.btnSelectStartStation:
			editTextExMetroMainTransferStart.setText(stationName);
			setSelection(editTextExMetroMainTransferStart.autoCompleteTextView);
			break;
		case R.id.btnSelectEndStation:
			editTextExMetroMainTransferEnd.setText(stationName);
			setSelection(editTextExMetroMainTransferEnd.autoCompleteTextView);
			break;
		default:
			break;
		}
	}

	@Override
	public void onErrorQuery(String errorMessage) {
		showToast(errorMessage);
		dismissDialog();
	}

	@Override
	public void onFinishQuery(ArrayList<TrainStation> userPlanStations,
			HashMap<String, ArrayList<TrainTransfer>> transfers) {
		dismissDialog();
		// A null map from the planner means no route links the two stations.
		if (transfers == null) {
			showToast("起点站与终点站不存在通路");
		} else {
			// Names are read again from the fields at finish time, so edits made during the query
			// go into the Intent.
			String startStation = editTextExMetroMainTransferStart.getText();
			String endStation = editTextExMetroMainTransferEnd.getText();
			Intent intent = new Intent();
			intent.putExtra("SSName", startStation);
			intent.putExtra("ESName", endStation);
			intent.putExtra("TransferPlans", transfers);
			intent.setClass(mContext, MTRTransferActivity.class);
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onStartQuery() {
		showDialog("正在查询换乘方案，请稍等...");
		// Makes the dialog dismissible, with dismissal cancelling the planner thread.
		getDialog().setCancelable(true);
		getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				queryTransferPalnThread.cancel();
			}
		});
	}

	@Override
	public void onStopQuery() {
		dismissDialog();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Data must load first, because initView passes the adapter and line data to the fields
		// and the wheel.
		initData();
		initView();
	}
}
