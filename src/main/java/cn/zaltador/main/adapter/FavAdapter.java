/*
 * Shows a list of Fav entries, one text row each, and recycles row views through a ViewHolder kept
 * in the tag; setData swaps the list and redraws.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.Fav;

import java.util.List;

public class FavAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Fav> datas;

	public FavAdapter(Context context, List<Fav> datas) {
		this.datas = datas;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.datas.size();
	}

	@Override
	public Fav getItem(int position) {
		return this.datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_fav, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Fav data = getItem(position);

		String name = "";
		// Favtype 1 takes the title from getXid; any other value takes it from getZid.
		if (data.getFavtype() == 1) {
			name = data.getData().getXid();
		} else {
			name = data.getData().getZid();
		}
		// Draws the city from getEcity in gray brackets followed by the name in blue, so ecity A
		// and name B read as "[A]B".
		viewHolder.tv_title.setText(Html.fromHtml("<font color =\'#666666\'>["
				+ data.getData().getEcity() + "]</font>"
				+ "<font color =\'#5B9AC2\'>" + name + "</font>"));
		return convertView;
	}

	public void setData(List<Fav> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tv_title;
	}

}
