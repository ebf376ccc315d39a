/*
 * Feeds an ExpandableListView with lines grouped by type. Each TypedLine is a group showing its
 * type and line count, and its SimpleLine entries are the children, each showing getBusw. setData
 * and clean swap the backing list and notify the view. A null list and a group with null lines
 * both read as empty, so counts come out as zero instead of failing. Group and child ids are plain
 * positions and hasStableIds is false, so ids are not carried across data changes.
 */
package cn.zaltador.main.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.SimpleLine;
import cn.zaltador.main.bean.TypedLine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 按类型分组的线路：组为线路类型与条数，子项为线路名
 */
public class LineTypeAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private List<TypedLine> typedLineList = new ArrayList<>();

    public LineTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<TypedLine> typedLineList) {
        // Null becomes an empty list, so getGroupCount and the other lookups never dereference
        // null.
        this.typedLineList = typedLineList == null ? new ArrayList<TypedLine>() : typedLineList;
        notifyDataSetChanged();
    }

    public void clean() {
        // A fresh empty list leaves the list passed to setData untouched.
        typedLineList = new ArrayList<>();
        notifyDataSetChanged();
    }

    private List<SimpleLine> lines(int groupPosition) {
        List<SimpleLine> lines = typedLineList.get(groupPosition).getLines();
        // A group whose lines are null reports zero children, so its header shows "0 条" and it has
        // no rows to expand into.
        return lines == null ? new ArrayList<SimpleLine>() : lines;
    }

    /**
     * 该类型的线路条数
     */
    public int getTypeList(int groupPosition) {
        // getChildrenCount delegates here, so the count shown in a group header always equals the
        // number of child rows.
        return lines(groupPosition).size();
    }

    @Override
    public int getGroupCount() {
        return typedLineList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getTypeList(groupPosition);
    }

    @Override
    public String getGroup(int groupPosition) {
        return typedLineList.get(groupPosition).getType();
    }

    @Override
    public SimpleLine getChild(int groupPosition, int childPosition) {
        return lines(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView is reused and only a missing one is inflated, so both text views
        // must be rewritten on every call.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_list_line_type_group, parent, false);
        ((TextView) view.findViewById(R.id.tvName)).setText(getGroup(groupPosition));
        ((TextView) view.findViewById(R.id.tv_LineTypeSize)).setText(String.format(Locale.getDefault(), "%d 条", getTypeList(groupPosition)));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Children use the platform's one-line item layout, whose only text view is
        // android.R.id.text1.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition).getBusw());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts clicks.
        return true;
    }
}
