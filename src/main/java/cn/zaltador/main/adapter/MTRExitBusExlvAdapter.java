/*
 * Shows metro exits (MTRExitInfo) as groups, each of whose nearby bus stations (NearStation) is
 * fetched on demand and cached by exit name. Expanding or collapsing a group calls loadData, which
 * asks the AdapterCallBack to fetch stations unless that exit is already cached or its load is
 * pending. The caller delivers the result through setData, which clears the pending flag, stores
 * the list, refreshes and expands the group. setAdapterCallBack must be called before any group is
 * expanded or collapsed, and setGroupData before the list is drawn. Row heights are also recorded
 * from recycled views for callers to read.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.MTRExitInfo;
import cn.zaltador.main.api.bean.NearStation;

import com.actionbarsherlock.internal.widget.IcsProgressBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MTRExitBusExlvAdapter extends BaseExpandableListAdapter {
	/**
	 * Marks a group whose load was requested but whose setData has not yet arrived.
	 */
	private final int GROUP_STATUS_LOADING_DATA = 0x01;
	private Context mContext;
	private List<MTRExitInfo> mStations;
	private ExpandableListView mExlv;
	private LayoutInflater mInflater;
	/**
	 * An entry exists only while a load is pending; setData removes it.
	 */
	private HashMap<Integer, Integer> groupStatusMap;	// 用于保存Group的数据加载状态
	private AdapterCallBack mAdapterCallBack;
	/**
	 * Keyed by exit name, not position, so cached stations survive setGroupData and exits with the
	 * same name share one list.
	 */
	private Map<String, List<NearStation>> mNearStationsMap;
	/**
	 * Both heights stay 0 until a view is recycled, since only reused views are measured here.
	 */
	private int groupViewHeight = 0;
	private int childViewHeight = 0;
	
	public MTRExitBusExlvAdapter(Context context, ExpandableListView elistView) {
		this.mContext = context;
		this.mExlv = elistView;
		mInflater = LayoutInflater.from(context);
		groupStatusMap = new HashMap<Integer, Integer>();
		mNearStationsMap = new HashMap<String, List<NearStation>>();
	}
	
	/**
	 * Requests stations only when the exit is not cached and no load is pending; e.g. expanding
	 * group 2 twice before setData sends one request, and nothing is sent once stations are
	 * cached.
	 */
	private void loadData(int groupPosition) {
		if (!mNearStationsMap.containsKey(mStations.get(groupPosition).getExitname()) && (
				!groupStatusMap.containsKey(groupPosition) || 
				groupStatusMap.get(groupPosition) != GROUP_STATUS_LOADING_DATA
				)) {
			groupStatusMap.put(groupPosition, GROUP_STATUS_LOADING_DATA);
			mAdapterCallBack.onStartLoadData(groupPosition, mStations.get(groupPosition));
		}
	}
	
	public NearStation getChild(int groupPosition, int childPosition) {
		// Returns null when no groups are set or the exit's stations are not yet cached.
		if (mStations != null && mNearStationsMap != null && mNearStationsMap.containsKey(mStations.get(groupPosition).getExitname())) {
			return mNearStationsMap.get(mStations.get(groupPosition).getExitname()).get(childPosition);
		}
		return null;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		MTRExitBusExlvAdapterViewHolder holder;
		NearStation station;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_lines_i_exlv_child_item, null);
			
			holder = new MTRExitBusExlvAdapterViewHolder(this);
			holder.tv_title = (TextView) convertView.findViewById(R.id.child_tv_title);

			convertView.setTag(holder);
		} else {
			holder = (MTRExitBusExlvAdapterViewHolder) convertView.getTag();
			// Taken only from a reused view, because a freshly inflated one has not been laid out
			// yet.
			childViewHeight = convertView.getMeasuredHeight();
		}
		
		// Relies on the exit being cached; for uncached groups getChildrenCount reports 0, so no
		// child rows are requested.
		station = getChild(groupPosition, childPosition);
		holder.tv_title.setText(station.getZhan());
		
		return convertView;
	}
	
	public int getChildViewHeight() {
		return this.childViewHeight;
	}

	public int getChildrenCount(int groupPosition) {
		// 0 until setData has cached this exit's stations.
		if (mStations != null && mNearStationsMap != null && mNearStationsMap.containsKey(mStations.get(groupPosition).getExitname())) {
			return mNearStationsMap.get(mStations.get(groupPosition).getExitname()).size();
		}
		return 0;
	}

	public MTRExitInfo getGroup(int groupPosition) {
		return mStations != null ? mStations.get(groupPosition) : null;
	}

	public int getGroupCount() {
		return mStations != null ? mStations.size() : 0;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		MTRExitBusExlvAdapterViewHolder holder;
		MTRExitInfo station;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_lines_i_exlv_group_item, null);
			
			holder = new MTRExitBusExlvAdapterViewHolder(this);
			holder.tv_title = (TextView) convertView.findViewById(R.id.listheader_tv_title);
			holder.tv_count = (TextView) convertView.findViewById(R.id.listheader_tv_station_count);
			holder.arrowImg = (ImageView) convertView.findViewById(R.id.listheader_iv_arrow);
			holder.pb_loading = (IcsProgressBar) convertView.findViewById(R.id.progressBar_loading);
			
			convertView.setTag(holder);
		} else {
			holder = (MTRExitBusExlvAdapterViewHolder) convertView.getTag();
			// Same measuring rule as childViewHeight.
			groupViewHeight = convertView.getMeasuredHeight();
		}
		
		station = getGroup(groupPosition);
		holder.tv_title.setText(station.getExitname());
		// A group with no cached stations, still loading or empty, shows a blank count instead of
		// 0.
		if (getChildrenCount(groupPosition) > 0)
			holder.tv_count.setText(getChildrenCount(groupPosition) + "条");
		else
			holder.tv_count.setText("");

		if (isExpanded) {
			holder.arrowImg.setImageResource(R.drawable.icon_folder_open);

			// The spinner shows only while expanded and a load is pending, because setData removes
			// the entry.
			if (groupStatusMap.containsKey(groupPosition))
				holder.pb_loading.setVisibility(View.VISIBLE);
			else
				holder.pb_loading.setVisibility(View.INVISIBLE);
		} else {
			holder.arrowImg.setImageResource(R.drawable.icon_folder_close);
			holder.pb_loading.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	public int getGroupViewHeight() {
		return this.groupViewHeight;
	}
	
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Station rows cannot be selected.
		return false;
	}
	
	/**
	 * Collapsing also calls loadData, so collapsing an uncached group starts a load too; the
	 * callback is told of the click either way.
	 */
	public void onGroupCollapsed(int groupPosition) {
		loadData(groupPosition);
		mAdapterCallBack.onGroupClick();
	}

	public void onGroupExpanded(int groupPosition) {
		loadData(groupPosition);
		mAdapterCallBack.onGroupClick();
	}
	
	public void setAdapterCallBack(AdapterCallBack adapterCallBack) {
		this.mAdapterCallBack = adapterCallBack;
	}
	
	public void setData(int groupPosition, List<NearStation> stations) {
		// Clears the pending flag so loadData and the spinner treat the group as settled.
		if (groupStatusMap.containsKey(groupPosition) && groupStatusMap.get(groupPosition) == GROUP_STATUS_LOADING_DATA)
			groupStatusMap.remove(groupPosition);
		
		// The cache entry is stored before expandGroup, so any loadData reached from the expansion
		// finds it and sends no second request.
		this.mNearStationsMap.put(mStations.get(groupPosition).getExitname(), stations);
		notifyDataSetChanged();
		mExlv.expandGroup(groupPosition);
	}
	
	/**
	 * The station cache and pending flags are kept; the cache is keyed by name, the flags by
	 * position.
	 */
	public void setGroupData(List<MTRExitInfo> stations) {
		this.mStations = stations;
		notifyDataSetChanged();
	}

	/**
	 * onStartLoadData is answered by calling setData with the same groupPosition; until then the
	 * group stays pending and later clicks send no new request.
	 */
	public interface AdapterCallBack {
		public abstract void onGroupClick();
		public abstract void onStartLoadData(int groupPosition, MTRExitInfo station);
	}
}
