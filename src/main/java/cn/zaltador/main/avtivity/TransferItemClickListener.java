/*
 * Opens the details screen for a tapped transfer plan. It passes the plan, its index, and the
 * start and end results that produced the list.
 */
package cn.zaltador.main.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zaltador.bus.BusExtraKeys;
import cn.zaltador.bus.activity.BusTransferOnLineDetails;

/** A transfer plan opens its details. */
class TransferItemClickListener implements AdapterView.OnItemClickListener {
	private final MiddleMoudleActivity activity;

	TransferItemClickListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, BusTransferOnLineDetails.class);
		// The position indexes activity.transferOnLines, which RouteSearchTask sets before showing
		// the list.
		intent.putExtra(BusExtraKeys.KEY_TRANSFER_DATA, activity.transferOnLines.get(position));
		intent.putExtra(BusExtraKeys.KEY_TRANSFER_INDEX, position);
		// The current start and end go along too, so the details screen can show the endpoints of
		// the search.
		intent.putExtra(BusExtraKeys.KEY_START_STATION, activity.startResult);
		intent.putExtra(BusExtraKeys.KEY_END_STATION, activity.endResult);
		activity.startActivity(intent);
	}
}
