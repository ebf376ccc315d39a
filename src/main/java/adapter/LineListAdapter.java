/*
 * Shows the lines passing a station as one-line text built once in the constructor. Tapping a line
 * opens its detail screen, with the line's name and code as extras.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.zaltador.main.bean.LineX;
import cn.zaltador.main.ui.bus.BusLineDetailActivity_;

import java.util.List;

/**
 * 经过某站的线路：线路名与运营时间；点一条打开线路详情
 */
public class LineListAdapter extends ArrayAdapter<String> implements AdapterView.OnItemClickListener {

    private final List<LineX> lines;

    public LineListAdapter(Context context, List<LineX> lines) {
        super(context, android.R.layout.simple_list_item_1);
        this.lines = lines;
        for (LineX line : lines) {
            // Appends two spaces and the running time only when it is present; for example, line
            // "12" with no time shows just "12".
            add(line.getBusw() + (line.getShijian() == null ? "" : "  " + line.getShijian()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表可能有表头，位置按适配器里的数目换算
        int index = position - (parent.getCount() - lines.size());
        // Example: one header row and five lines give a count of 6, so position 3 maps to index 2;
        // positions outside the lines, such as the header, are ignored.
        if (index < 0 || index >= lines.size()) return;
        LineX line = lines.get(index);
        Intent intent = new Intent(getContext(), BusLineDetailActivity_.class);
        intent.putExtra("lineName", line.getBusw());
        intent.putExtra("lineCode", line.getCode());
        getContext().startActivity(intent);
    }
}
