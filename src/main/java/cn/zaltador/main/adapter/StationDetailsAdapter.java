package cn.zaltador.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.LineX;

import java.util.List;

/**
 * One numbered row per line at a station, with a text built from the line's station fields.
 */
public class StationDetailsAdapter extends BaseAdapter {

	private List<LineX> busLines;

	private LayoutInflater mInflater;

	public StationDetailsAdapter(Context context, List<LineX> busLines) {
		this.busLines = busLines;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return busLines.size();
	}

	@Override
	public LineX getItem(int position) {
		return busLines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.listview_item_nearstationdetails, null);
			holder = new ViewHolder();
			holder.tv_line = (TextView) convertView
					.findViewById(R.id.tv_nsd_line);
			holder.tv_tation = (TextView) convertView
					.findViewById(R.id.tv_nsd_tation);
			holder.tv_number = (TextView) convertView
					.findViewById(R.id.tv_number);
			holder.tv_update_time = (TextView) convertView
					.findViewById(R.id.tv_update_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LineX item = busLines.get(position);
		// position is zero-based, so the first row reads "1".
		holder.tv_number.setText(String.valueOf(position + 1));
		holder.tv_line.setText(item.getBusw());

		// With App.isOnline set, the getHc() and getQc() names are joined as "hc-qc" when both exist.
		// Otherwise getHx()'s name is shown alone if present. If neither applies, the station
		// text is left empty.
		if (App.isOnline) {
			if (item.getZhans() == null || item.getZhans().getQc() == null
					|| item.getZhans().getHc() == null) {
				if (item.getZhans() != null && item.getZhans().getHx() != null) {
					holder.tv_tation.setText(item.getZhans().getHx().getZhan());
				} else {
					holder.tv_tation.setText("");
				}
			} else {
				holder.tv_tation.setText(item.getZhans().getHc().getZhan()
						+ "-" + item.getZhans().getQc().getZhan());
			}
		} else {
			// Without App.isOnline, getKzhan() and getDzhan() are joined with "-". If either is null,
			// getShijian() is shown with each "|" turned into a line break, so "a|b" becomes two
			// lines. getShijian() must then be non-null.
			if (item.getKzhan() != null && item.getDzhan() != null)
				holder.tv_tation.setText(item.getKzhan() + "-"
						+ item.getDzhan());
			else
				holder.tv_tation.setText(busLines.get(position).getShijian()
						.replace("|", "\n"));
		}
		return convertView;
	}

	/**
	 * Keeps the caller's list reference, then asks the ListView to redraw.
	 */
	public void setData(List<LineX> busLines) {
		this.busLines = busLines;
		this.notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tv_line;
		TextView tv_number;
		TextView tv_update_time, tv_tation;
	}

}
