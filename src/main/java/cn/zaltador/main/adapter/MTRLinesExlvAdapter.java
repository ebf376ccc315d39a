/*
 * Shows metro line names as groups and each line's stations as children, taken from simpleMTRMap
 * under the line's name. Groups come from setGroupData and stations from setData; children are
 * reported only when both are set and their sizes match, otherwise counts are 0 and getChild
 * returns null. groupStatusMap holds 1 for open groups: onGroupExpanded and onHeadViewClick set it
 * and onGroupCollapsed removes it. Both the group rows and the pinned tree header read it for the
 * arrow icon.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.SimpleMTRLine;
import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.widget.TQExpandableListView;
import cn.zaltador.main.widget.TreeHeaderAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MTRLinesExlvAdapter extends BaseExpandableListAdapter implements TreeHeaderAdapter {
	private Context context;
	private TQExpandableListView exlv;
	private List<String> lines;
	private Map<String, SimpleMTRLine> simpleMTRMap;
	private LayoutInflater inflater;
	/**
	 * Position to status; only the value 1 is read as open, and a missing entry means closed.
	 */
	private HashMap<Integer, Integer> groupStatusMap;
	
	public MTRLinesExlvAdapter(Context context, TQExpandableListView exlv) {
		this.context = context;
		this.exlv = exlv;
		inflater = LayoutInflater.from(context);
		groupStatusMap = new HashMap<Integer, Integer>();
	}
	
	@SuppressWarnings("deprecation")
	public void configureTreeHeader(View view, int groupPosition,
			int childPosition, int alpha) {
		TextView nameTextView = ((TextView) view.findViewById(R.id.listheader_tv_title));
		TextView countTextView = ((TextView) view.findViewById(R.id.listheader_tv_station_count));
		
		nameTextView.setText(getGroup(groupPosition));
		// The count is the line's station count followed by a unit suffix.
		countTextView.setText(getChildrenCount(groupPosition) + "站");
		
		ImageView arrowImg = ((ImageView) view.findViewById(R.id.listheader_iv_arrow));
		if (groupStatusMap.containsKey(groupPosition) && groupStatusMap.get(groupPosition) == 1) {
			arrowImg.setImageResource(R.drawable.icon_folder_open);
		} else {
			arrowImg.setImageResource(R.drawable.icon_folder_close);
		}
	}

	public SimpleMTRStation getChild(int groupPosition, int childPosition) {
		// Equal sizes act as the readiness check, e.g. 3 names with 2 map entries gives null;
		// every name must still be a key, or the lookup returns null.
		if (lines != null && simpleMTRMap != null && lines.size() == simpleMTRMap.size()) {
			return simpleMTRMap.get(lines.get(groupPosition)).getSimpleMTRStationList().get(childPosition);
		}
		return null;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		MTRLinesExlvAdapterViewHolder holder;
		SimpleMTRStation station;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_lines_i_exlv_child_item, null);
			
			holder = new MTRLinesExlvAdapterViewHolder(this);
			holder.tv_title = (TextView) convertView.findViewById(R.id.child_tv_title);

			convertView.setTag(holder);
		} else {
			holder = (MTRLinesExlvAdapterViewHolder) convertView.getTag();
		}
		
		station = getChild(groupPosition, childPosition);
		
		// getChild is null when data is not ready, but getChildrenCount is 0 then, so no child
		// rows are asked for.
		holder.tv_title.setText(station.getZhan());
		
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// Same readiness check as getChild.
		if (lines != null && simpleMTRMap != null && lines.size() == simpleMTRMap.size()) {
			return simpleMTRMap.get(lines.get(groupPosition)).getSimpleMTRStationList().size();
		}
		return 0;
	}

	public String getGroup(int groupPosition) {
		return lines != null ? lines.get(groupPosition) : null;
	}

	public int getGroupCount() {
		return lines != null ? lines.size() : 0;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		MTRLinesExlvAdapterViewHolder holder;
		String group;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_lines_i_exlv_group_item, null);
			
			holder = new MTRLinesExlvAdapterViewHolder(this);
			holder.tv_title = (TextView) convertView.findViewById(R.id.listheader_tv_title);
			holder.tv_count = (TextView) convertView.findViewById(R.id.listheader_tv_station_count);
			holder.arrowImg = (ImageView) convertView.findViewById(R.id.listheader_iv_arrow);
			
			convertView.setTag(holder);
		} else {
			holder = (MTRLinesExlvAdapterViewHolder) convertView.getTag();
		}
		
		group = getGroup(groupPosition);
		holder.tv_title.setText(group);
		holder.tv_count.setText(getChildrenCount(groupPosition) + "站");

		// Reads the same state as the pinned header, so rows and header show the same arrow.
		if (groupStatusMap.containsKey(groupPosition) && groupStatusMap.get(groupPosition) == 1) {
			holder.arrowImg.setImageResource(R.drawable.icon_folder_open);
		} else {
			holder.arrowImg.setImageResource(R.drawable.icon_folder_close);
		}
		
		return convertView;
	}
	
	// 获取HeadView的状态
	public int getHeadViewClickStatus(int groupPosition) {
		// Defaults to 0 for positions with no entry.
		return groupStatusMap.containsKey(groupPosition) ? groupStatusMap.get(groupPosition) : 0;
	}
	
	// 用于headerView 收缩展开的样式判定
	public int getTreeHeaderState(int groupPosition, int childPosition) {
		// Returns 2 on the last child, 0 for header position -1 of a collapsed group, else 1; with
		// 10 stations, childPosition 9 gives 2. For an empty group, -1 matches childCount - 1 and
		// gives 2.
		final int childCount = getChildrenCount(groupPosition);
		if (childPosition == childCount - 1) { //* 最后一个child
			return 2;
		} else if (childPosition == -1 //* group未展开
				&& !exlv.isGroupExpanded(groupPosition)) {
			return 0;
		} else { //* header展开状态
			return 1;
		}
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
		// Removing the entry makes the arrow read as closed.
		groupStatusMap.remove(groupPosition);
	}
	
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		groupStatusMap.put(groupPosition, 1);
	}
	
	public void onHeadViewClick(int groupPosition, int status) {
		// Can set a value other than 1, which the arrow code treats as closed.
		groupStatusMap.put(groupPosition, status);
	}
	
	/**
	 * The status map is kept, so open states stay tied to positions across data changes.
	 */
	public void setData(Map<String, SimpleMTRLine> map) {
		this.simpleMTRMap = map;
		notifyDataSetChanged();
	}

	public void setGroupData(List<String> lines) {
		this.lines = lines;
		notifyDataSetChanged();
	}
}
