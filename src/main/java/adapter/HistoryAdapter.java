/*
 * Lists saved search records in the same two-line rows as search results, using labels from
 * BusSearchResultAdapter.typeName, over a private copy of the list given to setData. As the list's
 * item click listener it has no handling of its own. It forwards each click to the hosting Context
 * when that Context is itself an OnItemClickListener, so history taps and result taps share one
 * handler.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zaltador.main.bean.SimpleData;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录；点一条记录与点搜索结果一样，交给页面的 OnItemClickListener
 */
public class HistoryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private final Context context;
    private final List<SimpleData> data = new ArrayList<>();

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SimpleData> history) {
        data.clear();
        // Null clears the list.
        if (history != null) data.addAll(history);
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated from the stored context each time a new row is needed.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        SimpleData item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(BusSearchResultAdapter.typeName(item.getType()));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If the context is not such a listener, the click is dropped.
        if (context instanceof AdapterView.OnItemClickListener) {
            ((AdapterView.OnItemClickListener) context).onItemClick(parent, view, position, id);
        }
    }
}
