/*
 * An AsyncTask that searches transfer plans between a start and an end by stop name only, off the
 * main thread. On the main thread it stores the plans on the activity, lists them and saves the
 * query to history.
 */
package cn.zaltador.main.avtivity;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.bus.bean.TransferOnLineData;
import cn.zaltador.bus.data.BusQueryManager;

import java.util.ArrayList;
import java.util.List;

/** Searches the transfers from the start to the end, then lists them and keeps the query. */
class RouteSearchTask extends AsyncTask<StationSearchResult, Void, List<TransferOnLineData>> {
	private final MiddleMoudleActivity activity;

	RouteSearchTask(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<TransferOnLineData> doInBackground(StationSearchResult... ends) {
		BusQueryManager data = activity.cityManager.getBusQueryManager();
		// ends[0] is the start and ends[1] the end. Without a query manager the result is an empty
		// list, which ends in the "no plan" toast.
		return data == null ? new ArrayList<TransferOnLineData>() : data.queryTransfer(ends[0].getZhan(), ends[1].getZhan());
	}

	@Override
	protected void onPostExecute(List<TransferOnLineData> plans) {
		// Stored before the list is shown, because the list and TransferItemClickListener read
		// activity.transferOnLines by position.
		activity.transferOnLines = plans;
		if (plans.isEmpty())
			Toast.makeText(activity, "没有找到换乘方案", Toast.LENGTH_SHORT).show();
		// Showing the list and saving the history still happen when no plan was found.
		activity.showTransferList();
		activity.saveHistory();
	}
}
