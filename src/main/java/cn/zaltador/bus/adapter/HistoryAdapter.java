package cn.zaltador.bus.adapter;

import android.content.Context;

import cn.zaltador.history.HistoryBean;

import java.util.List;

/** Recent queries: a transfer as "start → end", a line by its name. */
public class HistoryAdapter extends TextListAdapter<HistoryBean> {
	public HistoryAdapter(Context context, List<HistoryBean> data) {
		super(context, data);
	}

	@Override
	protected CharSequence text(int position) {
		HistoryBean h = getItem(position);
		return "TRANSFER".equals(h.getKind()) ? h.getStart() + " → " + h.getEnd() : h.getBusLine();
	}
}
