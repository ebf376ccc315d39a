/*
 * Shows metro transfer plans between two stations, one pager page per plan. The plans arrive
 * ready-made as a map from a sort key ("FASTER" or "LESS") to plan lists. buildPlanViews turns the
 * chosen list into page views and, in the same order, share texts, so the index reported through
 * onShare picks the matching text. showPlans then installs the pages and the title. The faster and
 * fewer-transfer buttons rebuild both lists, the title stations open the station detail screen,
 * and each open stores a TRANSFER history entry.
 */
package cn.zaltador.main.ui.metro;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.zaltador.main.R;
import adapter.ViewPagerAdapter;
import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.bean.History;
import cn.zaltador.main.bean.TrainTransfer;
import cn.zaltador.main.db.HistoryDBManager;
import cn.zaltador.main.share.ShareManager;
import cn.zaltador.main.util.ActivityInit;
import cn.zaltador.main.util.AppSettings;
import cn.zaltador.main.util.stats.ActionTracker;
import cn.zaltador.main.ui.BaseFragmentActivity;
import cn.zaltador.main.view.MTRTransferActivityView;
import cn.zaltador.main.view.MTRTransferDetailView;

import com.actionbarsherlock.view.MenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MTRTransferActivity extends BaseFragmentActivity implements
		MTRTransferActivityView.OnClickListener {

	private final boolean DEBUG = true;

	private final String TAG = MTRTransferActivity.class.getSimpleName();

	private ViewPagerAdapter mMyPagerAdapter;

	private MTRTransferActivityView mMTRTransferActivityView;

	private final String FASTER = "FASTER";

	private final String LESS = "LESS";

	/**
	 * Plans per sort key from the "TransferPlans" extra; each key a button asks for must be
	 * present.
	 */
	private HashMap<String, ArrayList<TrainTransfer>> plansMap;

	private String startStation;

	private String endStation;

	/**
	 * Text of the page last reported through onShare; null until the first report.
	 */
	private String shareContent;

	/**
	 * Share texts indexed by page, rebuilt together with each view list.
	 */
	private ArrayList<String> shareContentList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mtr_transfer_activity);
		ActivityInit.inject(this);
		Intent intent = getIntent();
		startStation = intent.getExtras().getString("SSName");
		endStation = intent.getExtras().getString("ESName");
		plansMap = (HashMap<String, ArrayList<TrainTransfer>>) intent
				.getSerializableExtra("TransferPlans");
		mMTRTransferActivityView = new MTRTransferActivityView(this);
		// Plans sorted by speed are shown first.
		showPlans(mMTRTransferActivityView, buildPlanViews(FASTER));
		
		HistoryDBManager.getInstance(this)
				.insert(
						new History(AppSettings.getInstance().getCityName(), AppSettings.getInstance().getCurrentCity(),
								"TRANSFER", null, startStation, endStation, null,
								new SimpleDateFormat("yyyyMMddHHmmss")
										.format(Calendar.getInstance()
												.getTime())));
	}

	private void showPlans(MTRTransferActivityView view, List<View> views) {
		mMyPagerAdapter = new ViewPagerAdapter(views);
		view.setTransferTitleText(startStation, endStation);
		view.setPagerAdapter(mMyPagerAdapter);
		view.setOnClickListener(this);
	}

	private List<View> buildPlanViews(String sortType) {
		// Cleared so indexes match the new pages rather than the previous sort's.
		shareContentList.clear();
		List<View> views = new ArrayList<View>();
		ArrayList<TrainTransfer> transfers = plansMap.get(sortType);
		for (int i = 0; i < transfers.size(); i++) {
			MTRTransferDetailView mMTRTransferDetailView = new MTRTransferDetailView(
					this, transfers.get(i), String.valueOf(i));
			shareContentList.add(mMTRTransferDetailView.getShareContent());
			views.add(mMTRTransferDetailView.getView());
		}
		return views;
	}

	/**
	 * Only the station name is passed. With no "eCity" extra and no code, the detail screen uses
	 * App.cityEnName and skips the lookup by code.
	 */
	private void openStationDetail(String stationName) {
		if (!TextUtils.isEmpty(stationName)) {
			SimpleMTRStation simpleMTRStation = new SimpleMTRStation();
			simpleMTRStation.setZhan(stationName);
			Intent intent = new Intent(this, MTRStationDetailActivity.class);
			intent.putExtra("simple_mtr_station", simpleMTRStation);
			this.startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.transferTitleS1:
			openStationDetail(startStation);
			break;
		case R.id.transferTitleS2:
			openStationDetail(endStation);
			break;
		case R.id.faster:
			showPlans(mMTRTransferActivityView, buildPlanViews(FASTER));
			break;
		case R.id.less:
			showPlans(mMTRTransferActivityView, buildPlanViews(LESS));
			break;
		case R.id.transferBtnShare:
			ActionTracker.getInstance();
			// Shares the text of the last reported page with a fixed suffix.
			ShareManager.getInstance().share(shareContent + "出门必备 @MetroGuide \n", this,
					"", -1, "", "");

			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onShare(int index) {
		// index must be a page index of the current list; shareContentList.get throws for any
		// other value.
		shareContent = shareContentList.get(index);
	}
}
