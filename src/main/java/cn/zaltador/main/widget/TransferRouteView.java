/*
 * Wraps one padded TextView for a transfer plan's page. bind shows the start and end names on
 * their own lines, then a blank line and the plan's title.
 */
package cn.zaltador.main.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.zaltador.main.bean.SimpleData;

/**
 * 一个换乘方案的页面：起点、终点与方案说明
 */
public class TransferRouteView {

    private final TextView view;

    public TransferRouteView(Context context) {
        view = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
    }

    public void bind(String title, SimpleData start, SimpleData end) {
        view.setText("起点：" + start.getName() + "\n终点：" + end.getName() + "\n\n" + title);
    }

    public View getView() {
        return view;
    }
}
