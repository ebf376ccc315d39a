/*
 * Feeds a ListView with search results of any element type, using one two-line row layout. Plain
 * String items show only their text as the title. SearchStation items show getZhan() with a subway
 * or bus icon chosen by getTp(). Row views are reused through a ListItemView tag.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.SearchStation;
import cn.zaltador.main.util.ViewInjector;

import java.util.List;

public class SearchAdapter<T> extends BaseAdapter {

	private List<T> data;
	private LayoutInflater inflater;
	private Context context;

	static class ListItemView {
		public TextView tv_title;
		public TextView tv_sub;
	}

	public SearchAdapter(Context context, List<T> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The data list must be non-null.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ListItemView listItemView;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_item_m, null);
			listItemView = new ListItemView();
			listItemView.tv_title = (TextView) convertView
					.findViewById(R.id.tv_listItem_m_title);
			listItemView.tv_sub = (TextView) convertView
					.findViewById(R.id.tv_listItem_m_sub);

			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		T obj = (T) getItem(position);

		// Hidden on every bind because a recycled row may have had its subtitle shown for an
		// earlier subway station.
		listItemView.tv_sub.setVisibility(View.GONE);

		if (obj instanceof String) {
			listItemView.tv_title.setText(obj.toString());
		} else if (obj instanceof SearchStation) {
			SearchStation stationInfo = (SearchStation) obj;
			listItemView.tv_title.setText(stationInfo.getZhan());

			// A getTp() of 5 is the only case drawn as a subway stop, with getCode() as the
			// visible subtitle. Every other value gets the bus icon and no subtitle.
			if (stationInfo.getTp() == 5) {

				listItemView.tv_sub.setText(stationInfo.getCode());
				listItemView.tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_icon_subway, 0, 0, 0);
				listItemView.tv_title.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(context));

				listItemView.tv_sub.setVisibility(View.VISIBLE);

			} else {
				listItemView.tv_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_icon_bus, 0, 0, 0);
				listItemView.tv_title.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(context));
			}
		}
		return convertView;
	}

}
