/*
 * Shows candidate stops as text: the name, then the address after two spaces unless the address is
 * empty. getStation returns the item at a position.
 */
package cn.zaltador.bus.adapter;

import android.content.Context;

import cn.zaltador.bus.bean.StationSearchResult;

import java.util.List;

/** Stops offered as a start or end, with their address when known. */
public class TransferSearchAdapter extends TextListAdapter<StationSearchResult> {
	public TransferSearchAdapter(Context context, List<StationSearchResult> data) {
		super(context, data);
	}

	public StationSearchResult getStation(int position) {
		return getItem(position);
	}

	@Override
	protected CharSequence text(int position) {
		StationSearchResult s = getItem(position);
		return s.getAddress().length() == 0 ? s.getZhan() : s.getZhan() + "  " + s.getAddress();
	}
}
