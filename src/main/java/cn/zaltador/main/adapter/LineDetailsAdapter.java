/*
 * Lists the stations of one line in order, each row numbered from 1, with a transfer marker and
 * connector segments that are cut at the first and last station. With the four-argument
 * constructor, a station whose getMainZhan is absent from the second list is drawn in blue with an
 * extra icon, and the rest in dark gray. The three-argument constructor makes no comparison.
 * getStartStation and getEndStation return the getZhan of the first and last shown station.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.BusStation;

import java.util.HashMap;
import java.util.List;

/**
 * 公交/地铁——详情——站点 BaseAdapter
 */
public class LineDetailsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private int kind;
    
    private List<BusStation> busStations4Show;
    //用于对比的站点缓存
    private HashMap<String, Integer> mStationsMap4Contrast;

    public LineDetailsAdapter(Context context, List<BusStation> busStations, int kind) {
        this.busStations4Show = busStations;
        mInflater = LayoutInflater.from(context);
        this.kind = kind;
    }
    
    /**
     * @param busStations 源数据
     * @param busStations4Contrast 用于对比的站点
     */
    public LineDetailsAdapter(Context context, List<BusStation> busStations, List<BusStation> busStations4Contrast, int kind) {
        this.busStations4Show = busStations;
        mInflater = LayoutInflater.from(context);
        this.kind = kind;
        // Only the keys matter: each contrast station's getMainZhan is stored with a dummy 0,
        // giving a set that getView checks with containsKey; duplicate names collapse to one key.
        mStationsMap4Contrast = new HashMap<String, Integer>();
        for (BusStation busStation : busStations4Contrast) {
            mStationsMap4Contrast.put(busStation.getMainZhan(), 0);
        }
    }

    @Override
    public int getCount() {
        return busStations4Show.size();
    }

    /**
     * 当前路线终点站
     */
    public String getEndStation() {
        // A null or empty list gives null instead of an index error; getStartStation follows the
        // same rule.
        if (busStations4Show == null || busStations4Show.size() == 0) {
            return null;
        }
        return busStations4Show.get(busStations4Show.size()-1).getZhan();
    }

    @Override
    public BusStation getItem(int position) {
        return busStations4Show.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * 当前路线始发站
     */
    public String getStartStation() {
        if (busStations4Show == null || busStations4Show.size() == 0) {
            return null;
        }
        return busStations4Show.get(0).getZhan();
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
            RecentViewHolder holder;
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.bus_details_list_item, null);
                holder = new RecentViewHolder();

                holder.tv_num = (TextView) convertView.findViewById(R.id.tv_recent_number);
                holder.textViewName = (TextView) convertView.findViewById(R.id.tv_recent_name);
                holder.transfer = (ImageView) convertView.findViewById(R.id.iv_station_transfer);
                holder.single = (ImageView) convertView.findViewById(R.id.iv_single);
                holder.line1 = convertView.findViewById(R.id.iv_recent_line1);
                holder.line2 = convertView.findViewById(R.id.iv_recent_line2);
                holder.line3 = convertView.findViewById(R.id.iv_recent_line3);

                convertView.setTag(holder);

            } else {
                holder = (RecentViewHolder) convertView.getTag();
            }
         
           // Colour is set only when a contrast map exists; with the three-argument constructor,
           // the name keeps whatever colour the layout or a recycled row gave it.
           if (mStationsMap4Contrast != null && !mStationsMap4Contrast.containsKey(busStations4Show.get(position).getMainZhan())) {
                holder.textViewName.setTextColor(Color.argb(255, 60, 120, 188));
                holder.single.setVisibility(View.VISIBLE);
            } else if (mStationsMap4Contrast != null){
                holder.textViewName.setTextColor(Color.argb(255, 33, 33, 33));
                holder.single.setVisibility(View.GONE);
            }
            
            // Numbers are 1-based, so position 0 shows "1".
            holder.tv_num.setText(String.valueOf(position + 1));
            holder.textViewName.setText(busStations4Show.get(position).getZhan());
            busStations4Show.get(position).getMainZhan();

            // Only a getDt value of exactly "1" shows the transfer icon; null or any other value
            // hides it.
            if ("1".equals(busStations4Show.get(position).getDt())) {
                holder.transfer.setVisibility(View.VISIBLE);
            } else {
                holder.transfer.setVisibility(View.GONE);
            }
            // All three segments are reset to visible first, because a recycled row may have had
            // some of them hidden.
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
            holder.line3.setVisibility(View.VISIBLE);

            // The first row drops line1 and the last row drops line2 and line3; a one-station list
            // matches only the first case, so its line2 and line3 stay visible.
            if (position == 0) {
                holder.line1.setVisibility(View.GONE);
            } else if (position == (getCount() - 1)) {
                holder.line2.setVisibility(View.GONE);
                holder.line3.setVisibility(View.GONE);
            }

            return convertView;
	}
    
    class RecentViewHolder {
        TextView tv_num;
        TextView textViewName;
        ImageView transfer;
        ImageView single;
        View line1;
        View line2;
        View line3;
    }
    		
}
