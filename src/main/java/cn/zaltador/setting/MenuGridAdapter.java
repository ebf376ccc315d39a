/*
 * Adapts a list of MenuGridItem to a grid, where each cell is a centred TextView with the item's
 * icon drawn above its title. Each item's position doubles as its id.
 */
package cn.zaltador.setting;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The menu's grid entries, each an icon above its title. */
public class MenuGridAdapter extends BaseAdapter {
	private final List<MenuGridItem> items;
	private final Context context;

	public MenuGridAdapter(List<MenuGridItem> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public MenuGridItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled view when it is a TextView, so gravity, text and icon are set again
		// each time to replace the previous item's.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setText(items.get(position).getTitle());
		view.setCompoundDrawablesWithIntrinsicBounds(0, items.get(position).getIcon(), 0, 0);
		return view;
	}
}
