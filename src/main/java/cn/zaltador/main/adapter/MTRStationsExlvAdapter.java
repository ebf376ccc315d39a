/*
 * Backs an expandable list of station names grouped under labels, with a pinned group header drawn
 * through TreeHeaderAdapter. setGroupData supplies the group labels and setData supplies the name
 * lists keyed by those labels. getChild and getChildrenCount return null or 0 until both are set
 * and have equal sizes. groupStatusMap holds per-group state: it is set to 1 on expansion, set to
 * whatever onHeadViewClick reports, and removed on collapse. Both the group row and the pinned
 * header draw a right arrow when the state is 1 and a down arrow otherwise.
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
import cn.zaltador.main.widget.TQExpandableListView;
import cn.zaltador.main.widget.TreeHeaderAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MTRStationsExlvAdapter extends BaseExpandableListAdapter implements TreeHeaderAdapter {

    private List<String> letters;
    /**
     * Every entry of letters must be a key here, because child lookups go through
     * letters.get(groupPosition).
     */
    private Map<String, List<String>> mtrStationsNameMap;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Maps group position to status; a missing key is read as 0.
     */
    private HashMap<Integer, Integer> groupStatusMap;
    /**
     * Consulted only to ask whether a group is expanded in getTreeHeaderState.
     */
    private TQExpandableListView exlv;


    public MTRStationsExlvAdapter(Context context, TQExpandableListView exlv) {
        this.context = context;
        this.exlv = exlv;
        inflater = LayoutInflater.from(context);
        groupStatusMap = new HashMap<Integer, Integer>();
    }

    /**
     * Fills the pinned header with the same title, count and arrow that getGroupView gives the
     * group row, so the two look alike; alpha is not used.
     */
    @Override
    public void configureTreeHeader(View view, int groupPosition, int childPosition, int alpha) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(getGroup(groupPosition));
        ((TextView) view.findViewById(R.id.tv_count)).setText(getChildrenCount(groupPosition) + "站");
        ImageView arrowImg = (ImageView) view.findViewById(R.id.image);
        if (groupStatusMap.containsKey(groupPosition)
                && groupStatusMap.get(groupPosition) == 1) {
            arrowImg.setImageResource(R.drawable.arrow_right);
        } else {
            arrowImg.setImageResource(R.drawable.arrow_down);
        }
    }


    @Override
    public String getChild(int groupPosition, int childPosition) {
        // The equal-size check is only a cheap consistency guard and does not prove that the keys
        // match the labels.
        return letters != null && mtrStationsNameMap != null && letters.size() == mtrStationsNameMap.size() ? mtrStationsNameMap.get(letters.get(groupPosition)).get(childPosition)
                : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_stations_simple, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_station_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(getChild(groupPosition, childPosition));
        return convertView;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A groupPosition of -1 returns 0 without indexing letters.
        return groupPosition != -1 && letters != null && mtrStationsNameMap != null && letters.size() == mtrStationsNameMap.size() ? mtrStationsNameMap.get(letters.get(groupPosition))
                .size() : 0;
    }

    @Override
    public String getGroup(int groupPosition) {
        return letters != null ? letters.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return letters != null ? letters.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_stations, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.arrowImg = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(getGroup(groupPosition));
        // The count is the child total followed by "站", for example 12 children show "12站".
        holder.tv_count.setText(getChildrenCount(groupPosition) + "站");
        if (groupStatusMap.containsKey(groupPosition) && groupStatusMap.get(groupPosition) == 1) {
            holder.arrowImg.setImageResource(R.drawable.arrow_right);
        } else {
            holder.arrowImg.setImageResource(R.drawable.arrow_down);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getHeadViewClickStatus(int groupPosition) {

        return groupStatusMap.containsKey(groupPosition) ? groupStatusMap.get(groupPosition) : 0;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        // Removing the entry, rather than storing 0, makes getHeadViewClickStatus fall back to its
        // default of 0.
        groupStatusMap.remove(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        groupStatusMap.put(groupPosition, 1);
    }

    /**
     * Example for a group with 5 children: child 4 returns 2, child 2 returns 1, and -1 on a
     * collapsed group returns 0. For an empty group, childCount - 1 is -1, so childPosition -1
     * matches the first test and returns 2.
     */
    @Override
    public int getTreeHeaderState(int groupPosition, int childPosition) {
        final int childCount = getChildrenCount(groupPosition);
        if (childPosition == childCount - 1) {
            return 2;
        } else if (childPosition == -1 && !exlv.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onHeadViewClick(int groupPosition, int status) {
        // The stored status decides the arrow the next time the row or header is drawn.
        groupStatusMap.put(groupPosition, status);
    }

    /**
     * setData and setGroupData may be called in either order, because the getters check both
     * before use; each call refreshes the list.
     */
    public void setData(Map<String, List<String>> data) {
        this.mtrStationsNameMap = data;
        notifyDataSetChanged();
    }

    public void setGroupData(List<String> letters) {
        this.letters = letters;
        notifyDataSetChanged();

    }


    /**
     * Shared by group and child rows; child rows fill only tv_title.
     */
    static class ViewHolder {
        TextView tv_title;
        TextView tv_count;
        ImageView arrowImg;
    }


}
