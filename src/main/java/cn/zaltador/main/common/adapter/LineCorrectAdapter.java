/*
 * Backs a ListView of a line's stations for editing. Each row shows its 1-based number in a drawn
 * point, the station name, and edit, delete and drag buttons. The drag state decides which buttons
 * appear: when not dragging, edit and delete show; when dragging with no chosen row, only drag
 * handles show; when dragging with a chosen row, drag and delete show on that row alone. Edit
 * clicks go through onClick to the Listener, using the station and position stored as view tags.
 * insert, remove and update change the list under a lock, refresh the rows and then call
 * onStationListUpdate.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.LineDetailStation;
import cn.zaltador.main.common.widget.TransferDetailLineView;

import java.util.List;

public class LineCorrectAdapter extends BaseAdapter
        implements View.OnClickListener {

    private Context context;

    private LayoutInflater inflater;
    private List<LineDetailStation> stationList;
    /**
     * Together with dragingPos this decides which buttons each row shows; a dragingPos of -1 means
     * no single row is chosen.
     */
    private boolean isDraging = false;
    private int dragingPos = -1;

    /**
     * Guards the list changes in insert, remove and update; getView and setData do not take it.
     */
    private final Object LOCK = new Object();


    private Listener listener;
    public LineCorrectAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stored on each row view as its tag, so a recycled row skips the findViewById lookups.
     */
    public static class LineCorrectVH {
        FrameLayout layoutNum;
        TransferDetailLineView tplv;
        TextView tvStationName;
        ImageView btnEdit;
        ImageView btnDelete;
        ImageView btnDrag;
    }


    @Override
    public int getCount() {
        return stationList == null ? 0 : stationList.size();
    }

    @Override
    public LineDetailStation getItem(int position) {
        // Returns null when the list is unset or the position is at or past the end; a negative
        // position still reaches List.get.
        return stationList != null && position < stationList.size() ? stationList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when stations are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
                LineCorrectVH vh ;
        // Only a newly inflated row builds its holder, point view and tinted edit icon; a recycled
        // row reuses them through the tag.
        if (convertView == null) {
            vh = new LineCorrectVH();
            convertView = inflater.inflate(R.layout.item_list_line_correct_station, parent, false);
            vh.layoutNum = (FrameLayout) convertView.findViewById(R.id.layoutNum);
            vh.tplv = new TransferDetailLineView(context, vh.layoutNum);
            vh.tplv.setLinePoint(24, R.color.colorAccent, -1, 2, 0, 0);
            vh.tvStationName = (TextView) convertView.findViewById(R.id.tvStationName);
            vh.btnEdit = (ImageView) convertView.findViewById(R.id.btnEdit);

            Drawable normalDrawable = vh.btnEdit.getDrawable();
            if (normalDrawable != null) {
                // mutate gives this drawable its own state, so the tint does not spread to other
                // views that share the same resource drawable.
                normalDrawable.mutate();
                Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
                DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(R.color.colorAccent));
                DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN);
                vh.btnEdit.setImageDrawable(wrapDrawable);
            }

            // The delete and drag buttons are found through getRemoveId and getDragId, so
            // overriding those ids changes which views are used here.
            vh.btnDelete = (ImageView) convertView.findViewById(getRemoveId());
            vh.btnDrag = (ImageView) convertView.findViewById(getDragId());

            convertView.setTag(vh);
        }else {
            vh = (LineCorrectVH) convertView.getTag();
        }

        final LineDetailStation station = getItem(position);
        // Numbers are 1-based: position 0 shows "1".
        vh.tplv.setPointText(String.valueOf(position + 1), 12, R.color.colorAccent);
        vh.tvStationName.setText(station.getT_name());

        // Worked case: with isDraging true and dragingPos 2, row 2 shows drag and delete while
        // rows 0, 1 and 3 show no buttons; with dragingPos -1, every row shows only its drag
        // handle.
        if (isDraging) {
            if (dragingPos == -1) {
                vh.btnDrag.setVisibility(View.VISIBLE);
                vh.btnDelete.setVisibility(View.GONE);
                vh.btnEdit.setVisibility(View.GONE);
            } else {
                if (position == dragingPos) {
                    vh.btnDrag.setVisibility(View.VISIBLE);
                    vh.btnDelete.setVisibility(View.VISIBLE);
                    vh.btnEdit.setVisibility(View.GONE);
                }else {
                    vh.btnDrag.setVisibility(View.GONE);
                    vh.btnDelete.setVisibility(View.GONE);
                    vh.btnEdit.setVisibility(View.GONE);
                }
            }
        }else {
            vh.btnDrag.setVisibility(View.GONE);
            vh.btnDelete.setVisibility(View.VISIBLE);
            vh.btnEdit.setVisibility(View.VISIBLE);
        }

        // The station and position are stored on the button at each bind, so a recycled button
        // reports the row it now shows.
        vh.btnEdit.setTag(R.id.view_tag_data, station);
        vh.btnEdit.setTag(R.id.view_tag_position, position);
        vh.btnEdit.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEdit:
                if (listener != null) {
                    LineDetailStation station = (LineDetailStation) v.getTag(R.id.view_tag_data);
                    // The tag was stored as an Integer in getView and is unboxed here.
                    int position = (int) v.getTag(R.id.view_tag_position);
                    listener.onEditStation(station, position);
                }
                break;
        }
    }


    public int getDragId() {
        return R.id.btnDrag;
    }

    public int getRemoveId() {
        return R.id.btnDelete;
    }

    public void setData(List<LineDetailStation> lineDetailStationList) {
        this.stationList = lineDetailStationList;
        notifyDataSetChanged();
    }



    /**
     * Adds the station at index to, then puts the adapter into drag mode with row 0 chosen; drag
     * refreshes the rows before the listener is told.
     */
    public void insert(LineDetailStation station, int to) {
        synchronized(LOCK) {
            stationList.add(to, station);
            drag(0);
            if (listener != null) {
                listener.onStationListUpdate();
            }
        }
    }

    /**
     * Removes by equality with List.remove(Object), so only the first equal station goes; the
     * listener is notified even when nothing matched.
     */
    public void remove(LineDetailStation station) {
        synchronized (LOCK) {
            stationList.remove(station);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onStationListUpdate();
            }
        }
    }

    /**
     * Replaces the station at position in two steps, remove then add, so the list size stays the
     * same.
     */
    public void update(LineDetailStation station, int position) {
        synchronized (LOCK) {
            stationList.remove(position);
            stationList.add(position, station);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onStationListUpdate();
            }
        }
    }

    /**
     * Lets a view with the edit button id take the same path as a tap; any other id falls through
     * the switch and does nothing.
     */
    public void editStation(View view) {
        onClick(view);
    }

    /**
     * Always turns drag mode on, so dragingPos always becomes position.
     */
    public void drag(int position) {
        this.isDraging = true;
        dragingPos = isDraging ? position : -1;
        notifyDataSetChanged();
    }

    /**
     * Passing false resets dragingPos to -1, whatever pos is given.
     */
    public void setDrag(boolean drag, int pos) {
        this.isDraging = drag;
        dragingPos = isDraging ? pos : -1;
        notifyDataSetChanged();
    }


    public boolean isDraging() {
        return isDraging;
    }

    /**
     * Unlike setDrag, this does not refresh the rows; the new value shows on the next redraw.
     */
    public void setDragingPos(int dragingPos) {
        this.dragingPos = dragingPos;
    }

    public interface Listener {
        void onEditStation(LineDetailStation station, int position);
        void onStationListUpdate();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
