/*
 * Shows a line's stations for correction, numbered from 1, and edits in place the list passed to
 * setStations. insertStation and removeStation change that list, redraw and tell the Callback.
 * toggleDragMode only redraws, showing or hiding each row's drag handle and remove button.
 * getDragHandleId and getClickRemoveId give those views' ids to the code that handles dragging and
 * removal.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.BusStation;

import java.util.ArrayList;
import java.util.List;

/**
 * 纠错页的站点列表：直接改传入的站点列表；拖动模式下显示拖动柄与删除按钮
 */
public class StationAdapter extends BaseAdapter {

    public interface Callback {
        void onDataChanged();
    }

    private final LayoutInflater inflater;
    /**
     * Shared with the caller after setStations, not copied.
     */
    private List<BusStation> stations = new ArrayList<>();
    private Callback callback;
    private boolean dragMode;

    public StationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getDragHandleId() {
        return R.id.drag_handle;
    }

    public int getClickRemoveId() {
        return R.id.click_remove;
    }

    public void setStations(List<BusStation> stations) {
        // Null gives a fresh empty list that only the adapter holds.
        this.stations = stations == null ? new ArrayList<BusStation>() : stations;
        notifyDataSetChanged();
    }

    public void toggleDragMode() {
        dragMode = !dragMode;
        // No callback here: the mode changes the display only, not the data.
        notifyDataSetChanged();
    }

    public BusStation getStation(int position) {
        return stations.get(position);
    }

    public void insertStation(BusStation station, int position) {
        // Shifts later stations down by one; position may equal the size to append.
        stations.add(position, station);
        changed();
    }

    public void removeStation(BusStation station) {
        // Removes the first equal station; if none matches, the list is unchanged but the callback
        // still fires.
        stations.remove(station);
        changed();
    }

    /**
     * Redraws first, then notifies, so the callback runs after the change is already shown.
     */
    private void changed() {
        notifyDataSetChanged();
        if (callback != null) callback.onDataChanged();
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public BusStation getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_correct_station, parent, false);
        }
        // Row text is position + 1, a dot, then the main station name, falling back to the plain
        // name when that is null; for example, the third row starts with "3. ".
        BusStation station = getItem(position);
        ((TextView) convertView.findViewById(R.id.textView_station)).setText((position + 1) + ". "
                + (station.getMainZhan() != null ? station.getMainZhan() : station.getZhan()));
        // GONE rather than INVISIBLE, so the text takes the freed space.
        int visibility = dragMode ? View.VISIBLE : View.GONE;
        convertView.findViewById(R.id.drag_handle).setVisibility(visibility);
        convertView.findViewById(R.id.click_remove).setVisibility(visibility);
        return convertView;
    }
}
