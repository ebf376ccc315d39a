/*
 * Feeds a ListView with one row per TrainStation, showing its getcName() beside a vertical line
 * drawable whose color is fixed by the iconColor given at construction. Rows are inflated only
 * when no recycled view is offered, and their child views are kept in a Cache tag. refreshHeight
 * builds and measures every row through getView and sets the list's height to their total.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.TrainStation;

import java.util.ArrayList;

public class MTRTransferSubItemBaseAdapter extends BaseAdapter{

	
	/**
	 * getView maps these values to the green or yellow line drawable; any other value sets no
	 * background.
	 */
	public static final int ICON_COLOR_GREEN=2;
	public static final int ICON_COLOR_YELLOW=1;
	
	
	private Context context;
	private ArrayList<TrainStation> stations;
	private int iconColor;
	
	public MTRTransferSubItemBaseAdapter(Context context,ArrayList<TrainStation> stations,int iconColor) {
		super();
		this.context = context;
		this.stations = stations;
		this.iconColor=iconColor;
	}

	@Override
	public int getCount() {
		// A null station list counts as empty, so no rows are requested.
		return stations!=null ? stations.size() : 0 ;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View ConvertView, ViewGroup parent) {
		
		Cache cache;
		if(ConvertView==null){
			ConvertView=LayoutInflater.from(context).inflate(R.layout.transfer_sub_line_item, null);
			cache=new Cache();
			cache.itemLine=(ImageView) ConvertView.findViewById(R.id.transfer_sub_item_line);
			cache.stationName = (TextView) ConvertView.findViewById(R.id.transfer_sub_item_station_name);
			ConvertView.setTag(cache);
		}else{
			cache=(Cache) ConvertView.getTag();
		}
		
		TrainStation station=stations.get(position);
		
		cache.stationName.setText(station.getcName());
		if(iconColor==ICON_COLOR_YELLOW){
			cache.itemLine.setBackgroundResource(R.drawable.route_vertical_line_yellow);
		}else if(iconColor==ICON_COLOR_GREEN){
			cache.itemLine.setBackgroundResource(R.drawable.route_vertical_line_green);
		}
		
		return ConvertView;
	}
	
	
	/**
	 * 刷新高度以填放ListView
	 * @param listView
	 */
	public void refreshHeight(ListView listView){
		int height=0;
		
		int itemCount=listView.getCount();
		
		for(int i=0;i<itemCount;i++){
			// A null convertView gives a fresh row for each position. The count comes from the
			// list view, so the list should be backed by this adapter.
			View item=getView(i, null, listView);
			item.measure(0,0);
			height+=item.getMeasuredHeight();
		}
		
		android.view.ViewGroup.LayoutParams params=	listView.getLayoutParams();
		params.width=ViewGroup.LayoutParams.FILL_PARENT;
		// Adds one divider between each pair of rows: three 40 px rows with 2 px dividers give 120
		// + 2 × 2 = 124 px.
		params.height=height+listView.getDividerHeight() * Math.max(0, listView.getCount() - 1);
		
		listView.setLayoutParams(params);
	}
	
	static class Cache{
		ImageView itemLine;
		TextView stationName;
	}
}
