/*
 * Lists up to ten History entries, each row showing the city and detail text. The row layout has
 * two modes, chosen at construction: style 0 shows an icon and an update marker, and style 1 shows
 * a checkbox holding the entry's checked state. Row views are recycled through a RecentViewHolder
 * kept in the tag.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.History;
import cn.zaltador.main.db.HistoryDBManager;

import java.util.List;

public class HistoryBaseAdapter extends BaseAdapter {
	HistoryDBManager mHistoryDBManager;
	LayoutInflater mInflater;
	List<History> histories;
	int style;

	public HistoryBaseAdapter(Context mContext, List<History> histories,
			int style) {
		super();
		mHistoryDBManager = HistoryDBManager.getInstance(mContext);
		mInflater = LayoutInflater.from(mContext);
		this.histories = histories;
		this.style = style;// 0:显示更新状态 1：编辑状态
	}

	public int getCount() {
		// Caps the row count at 10, so with 15 histories only positions 0 to 9 are drawn; getItem
		// and getItemId still index the full list.
		return histories.size() <= 10 ? histories.size() : 10;
	}

	public Object getItem(int position) {
		return histories.get(position);
	}

	public long getItemId(int position) {
		// The row id is the History's stored _id, not its position.
		return histories.get(position).get_id();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RecentViewHolder holder = null;
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.history_list_item, null);
			holder = new RecentViewHolder();

			holder.textViewHistoryCity = (TextView) convertView
					.findViewById(R.id.tv_history_city);
			holder.textViewHistoryDetail = (TextView) convertView
					.findViewById(R.id.tv_history_detail);
			holder.checkBoxHistory = (CheckBox) convertView
					.findViewById(R.id.cb_when_edit_history);
			holder.imageViewHistory = (ImageView) convertView
					.findViewById(R.id.iv_history_icon);
			holder.imageViewHistoryHasUpdate = (ImageView) convertView
					.findViewById(R.id.iv_history_has_update);

			convertView.setTag(holder);

		} else {
			holder = (RecentViewHolder) convertView.getTag();
		}

		// Only styles 0 and 1 set visibility; any other value leaves the icons and checkbox as the
		// inflated or recycled view had them.
		if (style == 0) {
			holder.checkBoxHistory.setVisibility(View.GONE);
			holder.imageViewHistory.setVisibility(View.VISIBLE);
			if (histories.get(position).isHasUpdate()) {
				holder.imageViewHistoryHasUpdate.setVisibility(View.VISIBLE);
			} else {
				holder.imageViewHistoryHasUpdate.setVisibility(View.GONE);
			}
		} else if (style == 1) {
			holder.imageViewHistory.setVisibility(View.GONE);
			holder.imageViewHistoryHasUpdate.setVisibility(View.GONE);
			holder.checkBoxHistory.setVisibility(View.VISIBLE);
			holder.checkBoxHistory
					.setChecked(histories.get(position).isChecked());
		}

		holder.textViewHistoryCity.setText(histories.get(position).getmCity());
		holder.textViewHistoryDetail.setText(histories.get(position)
				.getDetail());
		return convertView;
	}

	/**
	 * Swaps the list without calling notifyDataSetChanged, so the view refreshes only when the
	 * caller triggers it.
	 */
	public void setHistories(List<History> histories) {
		this.histories = histories;
	}

	static class RecentViewHolder {
		TextView textViewHistoryCity;
		TextView textViewHistoryDetail;
		ImageView imageViewHistory;
		CheckBox checkBoxHistory;
		ImageView imageViewHistoryHasUpdate;
	}
}
