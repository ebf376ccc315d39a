/*
 * Shows a line's stops as a numbered text list. The three-argument constructor also records the
 * other direction's stop names, so stops absent from it get a one-way mark.
 */
package cn.zaltador.bus.adapter;

import android.content.Context;

import cn.zaltador.bus.bean.BusStation;

import java.util.ArrayList;
import java.util.List;

/** A line's stops in order, numbered; a stop the other direction does not serve is marked. */
public class StationListAdapter extends TextListAdapter<BusStation> {
	private final List<String> otherWay = new ArrayList<String>();

	public StationListAdapter(Context context, List<BusStation> stations) {
		super(context, stations);
	}

	public StationListAdapter(Context context, List<BusStation> stations, List<BusStation> otherDirection) {
		super(context, stations);
		for (BusStation s : otherDirection)
			otherWay.add(s.getZhan());
	}

	@Override
	protected CharSequence text(int position) {
		String name = getItem(position).getZhan();
		// With no other-direction names, nothing is marked. For example, a stop at position 2 that
		// is missing from the other list shows as "3. Name（单向）".
		boolean oneWay = !otherWay.isEmpty() && !otherWay.contains(name);
		return (position + 1) + ". " + name + (oneWay ? "（单向）" : "");
	}
}
