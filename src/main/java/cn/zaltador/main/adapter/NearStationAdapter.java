/*
 * Feeds a ListView with nearby stations, one row each showing the station's getZhan() name and its
 * distance. Row views are inflated only when no recycled view is offered, and their two text views
 * are kept in a ViewHolder tag. setData replaces the list and notifies observers so the list
 * redraws.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.NearStation;

import java.util.List;

public class NearStationAdapter extends BaseAdapter {

	private List<NearStation> someResult;
	
	private LayoutInflater mInflater;
	private Context context;
	
	public NearStationAdapter(Context context, List<NearStation> someResult) {
		mInflater = LayoutInflater.from(context);
		this.someResult = someResult;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because the constructor and setData store it without a check.
		return someResult.size();
	}

	@Override
	public NearStation getItem(int position) {
		return someResult.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item_nearstation,
					null);

			holder = new ViewHolder();
			holder.tv_nearStation = (TextView) convertView
					.findViewById(R.id.tv_nearStation);
			holder.tv_distance = (TextView) convertView
					.findViewById(R.id.tv_distance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NearStation result = someResult.get(position);

		holder.tv_nearStation.setText(result.getZhan());
		// The distance is rounded to no decimal places and followed by the metre character, so
		// 123.6 becomes "124米".
		holder.tv_distance.setText(String
				.format("%1$.0f", result.getDistance()) + "米");
		
		return convertView;
	}

	public void setData(List<NearStation> someResult) {
		this.someResult = someResult;
		this.notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tv_nearStation, tv_distance;
	}
}
