/*
 * Shows each stop's name, adding its distance when that is above zero, cut to whole metres. For
 * example, 125.8 shows as "Name  125米"; a zero or negative distance shows the name alone.
 */
package cn.zaltador.bus.adapter;

import android.content.Context;

import cn.zaltador.bus.bean.StationSearchResult;

import java.util.List;

/** Stops near the user, with their distance when known. */
public class StationResultAdapter extends TextListAdapter<StationSearchResult> {
	public StationResultAdapter(Context context, List<StationSearchResult> data) {
		super(context, data);
	}

	@Override
	protected CharSequence text(int position) {
		StationSearchResult s = getItem(position);
		return s.getDistance() > 0 ? s.getZhan() + "  " + (int) s.getDistance() + "米" : s.getZhan();
	}
}
