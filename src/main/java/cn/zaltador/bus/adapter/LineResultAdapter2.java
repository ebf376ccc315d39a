/*
 * Adapts a list of group names for an expandable list. Each group's children are the line names
 * that AppContext.linesOfGroup returns for it. Groups and children both render as a simple text
 * row: groups with their child count, children indented.
 */
package cn.zaltador.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.zaltador.common.app.AppContext;

import java.util.List;

/** The city's lines by group: a group's lines are read when the group is first shown. */
public class LineResultAdapter2 extends BaseExpandableListAdapter {
	private final Context context;
	private final AppContext app;
	private List<String> groups;

	public LineResultAdapter2(Context context, AppContext app, List<String> groups) {
		this.context = context;
		this.app = app;
		this.groups = groups;
	}

	/**
	 * Replaces the group list and redraws. refresh only redraws, for when linesOfGroup answers
	 * differently but the groups are the same.
	 */
	public void setData(List<String> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each call asks AppContext again, so counts and children follow its current data; nothing
		// is cached here.
		return app.linesOfGroup(groups.get(groupPosition)).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		return app.linesOfGroup(groups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions and hasStableIds is false, so rows are not tracked across data
		// changes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// For example, a group "K" with 12 lines shows as "K（12）".
		return text(convertView, parent, getGroup(groupPosition) + "（" + getChildrenCount(groupPosition) + "）");
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return text(convertView, parent, "    " + getChild(groupPosition, childPosition));
	}

	private View text(View convertView, ViewGroup parent, String text) {
		// Reusing convertView as a TextView works for both groups and children, since every row
		// here is inflated from simple_list_item_1.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
		view.setText(text);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
