/*
 * Feeds an expandable list whose groups are the line-type strings in mLineTypes and whose children
 * are the SimpleLine entries that App.busData.getLinesByType() holds under each of those strings.
 * Child lists are looked up again on every call rather than copied, so the adapter shows whatever
 * that map holds at draw time. Expanded groups are tracked as position strings in
 * expandedPositionsList, which onGroupExpanded and onGroupCollapsed keep up to date and
 * getGroupView reads for the arrow icon. The pinned tree header uses a separate per-position
 * status set through onHeadViewClick and read back by configureTreeHeader.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.SimpleLine;
import cn.zaltador.main.widget.TQExpandableListView;
import cn.zaltador.main.widget.TreeHeaderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LinesExlAdapter extends BaseExpandableListAdapter implements TreeHeaderAdapter {

	private LayoutInflater mInflater;
	private List<String> mLineTypes;
	private TQExpandableListView iphoneTreeView;
	private Context mContext;
	/**
	 * Status per group position, written only by onHeadViewClick; a position with no entry reads
	 * as 0.
	 */
	private HashMap<Integer, Integer> groupStatusMap;

	/**
	 * Expanded group positions stored as decimal strings, e.g. group 3 is "3", so membership is
	 * tested with String.valueOf(position).
	 */
	private List<String> expandedPositionsList;
	private boolean mIsHasDb = false;
	
	/**
	 * The list is kept by reference, so the group order and count follow later changes to it.
	 */
	public LinesExlAdapter(Context context, TQExpandableListView tqExpandableListView, List<String> linesTypes) {
		expandedPositionsList = new ArrayList<String>();
		this.iphoneTreeView = tqExpandableListView;
		groupStatusMap = new HashMap<Integer, Integer>();
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mLineTypes = linesTypes;
	}
	
	/**
	 * Clears only the arrow state; groupStatusMap is untouched and no redraw is requested here.
	 */
	public void cleanGroupPosition() {
		expandedPositionsList.clear();
	}
	
	/**
	 * Fills the pinned header view; its arrow follows groupStatusMap (1 means open), not
	 * expandedPositionsList.
	 */
	public void configureTreeHeader(View view, int groupPosition,
			int childPosition, int alpha) {
		TextView nameTextView = ((TextView) view.findViewById(R.id.listheader_tv_title));
		TextView countTextView = ((TextView) view.findViewById(R.id.listheader_tv_station_count));
		nameTextView.setText(getGroup(groupPosition));
		// Unlike getChildrenCount there is no null check here, so the group string must be a key
		// of getLinesByType().
		countTextView.setText(String.valueOf(App.busData.getLinesByType().get(getGroup(groupPosition)).size()) + "条");
		
		ImageView arrowImg = ((ImageView) view.findViewById(R.id.listheader_iv_arrow));
		if (getHeadViewClickStatus(groupPosition) == 1) {
			arrowImg.setImageResource(R.drawable.icon_folder_open);
		} else {
			arrowImg.setImageResource(R.drawable.icon_folder_close);
		}
	}
	
	/**
	 * Neither index is range-checked; both positions must be valid for the current data.
	 */
	public SimpleLine getChild(int groupPosition, int childPosition) {
		SimpleLine line = App.busData.getLinesByType().get(getGroup(groupPosition)).get(childPosition);
		return line;
	}

	/**
	 * Ids are plain positions, which is why hasStableIds reports false.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	
	/**
	 * Rebinds a recycled row through the holder stored in its tag, so findViewById runs only when
	 * a row is first inflated.
	 */
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {

		LinesExlAdapterViewHolder viewHolder;
		String key = mLineTypes.get(groupPosition);
		List<SimpleLine> lineList = App.busData.getLinesByType().get(key);
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_lines_i_exlv_child_item, null);
			
			viewHolder = new LinesExlAdapterViewHolder();
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.child_tv_title);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LinesExlAdapterViewHolder) convertView.getTag();
		}
		
		// The child row shows only the line's getBusw() value.
		viewHolder.tv_title.setText(lineList.get(childPosition).getBusw());
		
		return convertView;
	}

	/**
	 * Returns 0 for a null type list, an out-of-range position or a type with no list; e.g.
	 * position 5 with 3 types gives 0.
	 */
	public int getChildrenCount(int groupPosition) {
		if (mLineTypes != null && groupPosition >= 0 && groupPosition < mLineTypes.size()) {
			String key = mLineTypes.get(groupPosition);
			List<SimpleLine> lineList = App.busData.getLinesByType().get(key);
			return lineList == null ? 0 : lineList.size();
		}
		return 0;
	}

	public String getGroup(int groupPosition) {
		return mLineTypes.get(groupPosition);
	}

	public int getGroupCount() {
		return mLineTypes == null ? 0 : mLineTypes.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		LinesExlAdapterViewHolder viewHolder;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_lines_i_exlv_group_item, null);
			
			viewHolder = new LinesExlAdapterViewHolder();
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.listheader_tv_title);
			viewHolder.tv_count = (TextView) convertView.findViewById(R.id.listheader_tv_station_count);
			viewHolder.arrowImg = (ImageView) convertView.findViewById(R.id.listheader_iv_arrow);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LinesExlAdapterViewHolder) convertView.getTag();
		}
		
		// Positions past the end of the list, possible after setData shrinks it, are not bound and
		// keep the recycled row's old content.
		if (groupPosition < mLineTypes.size()) {
			viewHolder.tv_title.setText(getGroup(groupPosition));
			// The count is the size of this type's line list followed by a unit suffix.
			viewHolder.tv_count.setText(String.valueOf(App.busData.getLinesByType().get(getGroup(groupPosition)).size()) + "条");

			// The arrow follows expandedPositionsList, so it goes stale if positions shift after
			// setData without cleanGroupPosition.
			if (expandedPositionsList.contains(String.valueOf(groupPosition))) {
				viewHolder.arrowImg.setImageResource(R.drawable.icon_folder_open);
			} else {
				viewHolder.arrowImg.setImageResource(R.drawable.icon_folder_close);
			}
		}
		return convertView;
	}
	
	// 获取HeadView的状态
	public int getHeadViewClickStatus(int groupPosition) {
		// Defaults to 0 for groups never passed to onHeadViewClick.
		return groupStatusMap.containsKey(groupPosition) ? groupStatusMap.get(groupPosition) : 0;
	}
	
	// 用于headerView 收缩展开的样式判定
	public int getTreeHeaderState(int groupPosition, int childPosition) {
		// Returns 2 on the last child, 0 for the header position -1 of a collapsed group, else 1;
		// with 4 children, childPosition 3 gives 2 and 1 gives 1. For an empty group childCount -
		// 1 is -1, so position -1 returns 2 before the collapsed check.
		final int childCount = getChildrenCount(groupPosition);
		if (childPosition == childCount - 1) { //* 最后一个child
			return 2;
		} else if (childPosition == -1 //* group未展开
				&& !iphoneTreeView.isGroupExpanded(groupPosition)) {
			return 0;
		} else { //* header展开状态
			return 1;
		}
	}
	
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public void onGroupCollapsed(int groupPosition) {
		// Removes one "n" entry, then redraws so the group arrow switches to closed.
		super.onGroupCollapsed(groupPosition);
		expandedPositionsList.remove(String.valueOf(groupPosition));
		notifyDataSetChanged();
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
		// Adds the position string; no redraw is requested here.
		expandedPositionsList.add(String.valueOf(groupPosition));
		
		if (groupPosition >= 0 && groupPosition >= mLineTypes.size()) {
		}
	}
	
	/**
	 * Overwrites any earlier status for the position.
	 */
	public void onHeadViewClick(int groupPosition, int status) {
		groupStatusMap.put(groupPosition, status);
	}

	/**
	 * expandedPositionsList and groupStatusMap are kept, so old positions now apply to the new
	 * groups unless cleanGroupPosition is called.
	 */
	public void setData(List<String> lineTypes) {
		mLineTypes = lineTypes;
		notifyDataSetChanged();
	}
}
