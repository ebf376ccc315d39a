/*
 * Serves as the base adapter for single-line text lists. It holds a data list that setData
 * replaces, reports its size and items, and renders each row into a simple_list_item_1 TextView
 * whose text comes from the subclass's text method.
 */
package cn.zaltador.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** A list of items shown one line of text each. */
public abstract class TextListAdapter<T> extends BaseAdapter {
	protected final Context context;
	protected List<T> data;

	protected TextListAdapter(Context context, List<T> data) {
		this.context = context;
		this.data = data;
	}

	/** The text of the item at the position. */
	protected abstract CharSequence text(int position);

	public void setData(List<T> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are asked for.
		return data == null ? 0 : data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused as it is, which holds because every row comes from the same
		// layout.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
		view.setText(text(position));
		return view;
	}
}
