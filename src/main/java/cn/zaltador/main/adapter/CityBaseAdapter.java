/*
 * Adapter that shows CityInfo2 entries as text with an icon above it, looked up by name among the
 * drawable resources. Cities of kind localcity use the metro_icon_enabled_ prefix and all others
 * use metro_icon_unavailable_. The English city name is appended, and the prefix's _default
 * drawable is used when no resource matches. A marker image is visible only on rows whose English
 * name equals App.cityEnName.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.CityInfo2;
import cn.zaltador.main.bean.MetroInfo;

import java.util.List;

public class CityBaseAdapter extends BaseAdapter {

	private Context context;
	private List<CityInfo2> metroCity;
	private MetroInfo mMetroCityInfo;

	public CityBaseAdapter(Context context, List<CityInfo2> metroCity, MetroInfo mMetroCityInfo) {
		this.context = context;
		this.metroCity = metroCity;
		this.mMetroCityInfo = mMetroCityInfo;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return metroCity != null ? metroCity.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return metroCity.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}
	
	/**
	 * Finds a resource by name in the cn.zaltador.main package. It returns 0 when no such resource
	 * exists.
	 */
	public int getResId(Context context , String type,String rString) {
		return context.getResources().getIdentifier(rString,type, "cn.zaltador.main");
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Cache cache = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_city_item_view, null);
			cache = new Cache();
			cache.cityItem = (TextView) convertView.findViewById(R.id.tv_city_item);
			cache.ivStateSelected = (ImageView) convertView.findViewById(R.id.iv_city_state_selected);
			convertView.setTag(cache);
		} else {
			cache = (Cache) convertView.getTag();
		}
		CityInfo2 cityInfo = metroCity.get(position);
		int resId;
		// Putting the constant first means a null kind falls to the else branch instead of
		// throwing.
		if("localcity".equals(cityInfo.getKind())) {
			if(mMetroCityInfo.getEDbName().equals(cityInfo.getECity())) {
				// For example, an ECity of beijing looks up drawable metro_icon_enabled_beijing.
				resId = getResId(context , "drawable" , "metro_icon_enabled_" + cityInfo.getECity());
				if(resId == 0 ) {
					resId = getResId(context , "drawable" , "metro_icon_enabled_default");
				}
				// Sets the icon as the top compound drawable, so it appears above the city name.
				cache.cityItem.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
				cache.cityItem.setText(cityInfo.getCity());
			}else {
				resId = getResId(context , "drawable" , "metro_icon_enabled_" + cityInfo.getECity());
				if(resId == 0) {
					resId = getResId(context , "drawable" , "metro_icon_enabled_default");
				}
				cache.cityItem.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
				cache.cityItem.setText(cityInfo.getCity());
			}
				
		}else{
			//图标需要区分高亮和非高亮
			resId = getResId(context , "drawable" , "metro_icon_unavailable_" + cityInfo.getECity());
			if(resId == 0) {
				resId = getResId(context , "drawable" , "metro_icon_unavailable_default");
			}
			cache.cityItem.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
			cache.cityItem.setText(cityInfo.getCity());
		}
		// Called on the city name, so a null ECity would throw here even when App.cityEnName is
		// set.
		if(cityInfo.getECity().equals(App.cityEnName)){
			cache.ivStateSelected.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the marker's space, so every row keeps the same
			// layout.
			cache.ivStateSelected.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Replaces the list without notifying, so callers must call notifyDataSetChanged to redraw.
	 */
	public void setMetroCity(List<CityInfo2> metroCity) {
		this.metroCity = metroCity;
	}

	/**
	 * Holder for the row's text and marker views, kept in the convertView tag.
	 */
	static class Cache {
		TextView cityItem;
		ImageView ivStateSelected;
	}

}
