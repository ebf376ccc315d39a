/*
 * Feeds an expandable list of offline-map cities, where groups[i] names a group and childs[i]
 * holds that group's MKOLUpdateElement entries. Each child row shows the size, the progress while
 * downloading and one button. The button's action follows the element's status: it calls
 * MKOfflineMap and then redraws the list. The TreeHeaderAdapter methods drive a pinned group
 * header: getTreeHeaderState reports the scroll position, configureTreeHeader redraws the header,
 * and groupStatus remembers header clicks for each group.
 */
package cn.zaltador.main.map.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MKOLUpdateElement;
import com.baidu.mapapi.map.MKOfflineMap;

import java.util.ArrayList;
import java.util.HashMap;

import cn.zaltador.main.R;
import cn.zaltador.main.map.ui.Offline;
import cn.zaltador.main.widget.TQExpandableListView;
import cn.zaltador.main.widget.TreeHeaderAdapter;

/**
 * 离线地图的城市：分组为已下载、热门、直辖市与各省；每个城市显示大小、下载进度与下载/暂停/删除
 */
public class OfflineCityAdapter extends BaseExpandableListAdapter implements TreeHeaderAdapter {

	private final Offline context;
	private final TQExpandableListView listView;
	private final MKOfflineMap offline;
	private final ArrayList<String> groups;
	private final ArrayList<ArrayList<MKOLUpdateElement>> childs;
	/**
	 * Header click status for each group position; a group that was never clicked reads as 0.
	 */
	private final HashMap<Integer, Integer> groupStatus = new HashMap<Integer, Integer>();

	public OfflineCityAdapter(Offline context, TQExpandableListView listView, MKOfflineMap offline,
			ArrayList<String> groups, ArrayList<ArrayList<MKOLUpdateElement>> childs) {
		this.context = context;
		this.listView = listView;
		this.offline = offline;
		this.groups = groups;
		this.childs = childs;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childs.get(groupPosition).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public MKOLUpdateElement getChild(int groupPosition, int childPosition) {
		return childs.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so child ids repeat across groups; hasStableIds returns false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private void bindGroup(View view, int groupPosition, boolean expanded) {
		((TextView) view.findViewById(R.id.tv_group_name)).setText(getGroup(groupPosition));
		((ImageView) view.findViewById(R.id.iv_indicator))
				.setImageResource(expanded ? R.drawable.left_arrow : R.drawable.down_arrow);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.city_manager_group_layout, parent, false);
		}
		bindGroup(convertView, groupPosition, isExpanded);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.map_offline_item, parent, false);
		}
		final MKOLUpdateElement e = getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.tv_city)).setText(e.cityName);
		// Converts bytes to megabytes with one decimal. For example, a serversize of 5242880 gives
		// "5.0M", and while downloading with ratio 40 the text becomes "5.0M 40%".
		String size = String.format("%.1fM", e.serversize / 1048576.0);
		if (e.status == MKOLUpdateElement.DOWNLOADING) size += " " + e.ratio + "%";
		((TextView) convertView.findViewById(R.id.tv_allSize)).setText(size);
		Button button = (Button) convertView.findViewById(R.id.btn_status);
		// FINISHED shows delete, DOWNLOADING shows pause, and every other status shows download.
		button.setText(e.status == MKOLUpdateElement.FINISHED ? "删除"
				: e.status == MKOLUpdateElement.DOWNLOADING ? "暂停" : "下载");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The branch reads e's status when the button is clicked, not when the row was
				// bound, so a status changed in between is honoured.
				if (e.status == MKOLUpdateElement.FINISHED) {
					offline.remove(e.cityID);
					// After the data is deleted, the element is reset here and removed from the
					// first group's list, so the row disappears as soon as the list is redrawn.
					e.status = MKOLUpdateElement.UNDEFINED;
					e.ratio = 0;
					childs.get(0).remove(e);
				} else if (e.status == MKOLUpdateElement.DOWNLOADING) {
					offline.pause(e.cityID);
					// The status is set here so the button shows download right away; the start
					// branch below leaves the status unchanged.
					e.status = MKOLUpdateElement.SUSPENDED;
				} else {
					offline.start(e.cityID);
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	@Override
	public int getTreeHeaderState(int groupPosition, int childPosition) {
		// This check comes first, so an empty group also yields 2, because childPosition -1 equals
		// 0 - 1. In a group of 3 children, childPosition 2 yields 2.
		if (childPosition == getChildrenCount(groupPosition) - 1) return 2;
		// -1 stands for the group row itself: a collapsed group at that position yields 0, and
		// every other case yields 1.
		if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) return 0;
		return 1;
	}

	@Override
	public void configureTreeHeader(View header, int groupPosition, int childPosition, int alpha) {
		// The header arrow follows the stored click status, with 1 drawn as expanded, not the
		// list's real expansion; alpha is not used.
		bindGroup(header, groupPosition, getHeadViewClickStatus(groupPosition) == 1);
	}

	@Override
	public int getHeadViewClickStatus(int groupPosition) {
		Integer status = groupStatus.get(groupPosition);
		return status == null ? 0 : status;
	}

	@Override
	public void onHeadViewClick(int groupPosition, int status) {
		groupStatus.put(groupPosition, status);
	}
}
