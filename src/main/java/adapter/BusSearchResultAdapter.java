/*
 * Shows search results in two-line rows, with the name on top and a type label beneath, from a
 * private copy of the list passed to setData. Each row's touch listener asks the
 * OnSearchResultListener to hide the soft keyboard on finger down, without consuming the touch, so
 * the list's own item clicks still run. typeName also labels history rows in HistoryAdapter.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zaltador.main.bean.SimpleData;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果：名称与类型（站点、线路、地点）；按下结果时收起输入法
 */
public class BusSearchResultAdapter extends BaseAdapter {

    public interface OnSearchResultListener {
        void hideSoftInput(View v);
    }

    private final LayoutInflater inflater;
    private final List<SimpleData> data = new ArrayList<>();
    /**
     * Optional; when null, touches do nothing extra.
     */
    private OnSearchResultListener listener;

    public BusSearchResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnSearchResultListener(OnSearchResultListener listener) {
        this.listener = listener;
    }

    public void setData(List<SimpleData> results) {
        data.clear();
        // Copies the items, so later changes to the caller's list are not shown until setData runs
        // again.
        if (results != null) data.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * Same as setData(null): empties the list and redraws.
     */
    public void clear() {
        setData(null);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SimpleData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across setData calls.
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            // Added only when a row is first inflated; recycled rows keep it, and it reads the
            // current listener field at touch time.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) listener.hideSoftInput(v);
                    // Returning false leaves the event to the list, so scrolling and item clicks
                    // still work.
                    return false;
                }
            });
        }
        SimpleData item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(typeName(item.getType()));
        return convertView;
    }

    /**
     * Maps a SimpleData type to its label: station, line or metro station; every other value,
     * including unknown ones, is labelled as a place.
     */
    static String typeName(int type) {
        switch (type) {
            case SimpleData.TYPE_STATION:
                return "站点";
            case SimpleData.TYPE_LINE:
                return "线路";
            case SimpleData.TYPE_STATION_METRO:
                return "地铁站";
            default:
                return "地点";
        }
    }
}
