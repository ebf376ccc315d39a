/*
 * Shows recent entries as text: a type 1 item shows its line name, and any other type its stop
 * name. getLineItem and getStation both return the same item at a position.
 */
package cn.zaltador.bus.adapter;

import android.content.Context;

import cn.zaltador.bus.bean.LineListItem;

import java.util.List;

/** Recently picked lines (by name) or stops. */
public class LineResultAdapter3 extends TextListAdapter<LineListItem> {
	public LineResultAdapter3(Context context, List<LineListItem> data) {
		super(context, data);
	}

	public LineListItem getLineItem(int position) {
		return getItem(position);
	}

	public LineListItem getStation(int position) {
		return getItem(position);
	}

	@Override
	protected CharSequence text(int position) {
		LineListItem item = getItem(position);
		return item.getType() == 1 ? item.getLineName() : item.getZhan();
	}
}
