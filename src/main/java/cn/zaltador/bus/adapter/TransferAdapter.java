/*
 * Renders a transfer plan as the first line name of each non-empty leg, joined by arrows. It then
 * adds "direct" when the transfer count is zero, or the count otherwise.
 */
package cn.zaltador.bus.adapter;

import android.content.Context;

import cn.zaltador.bus.bean.LineSearchResult;
import cn.zaltador.bus.bean.TransferOnLineData;

import java.util.List;

/** Transfer plans: the lines ridden, leg by leg, and how many transfers. */
public class TransferAdapter extends TextListAdapter<TransferOnLineData> {
	public TransferAdapter(Context context, List<TransferOnLineData> data) {
		super(context, data);
	}

	@Override
	protected CharSequence text(int position) {
		TransferOnLineData plan = getItem(position);
		StringBuilder text = new StringBuilder();
		for (List<LineSearchResult> leg : plan.getLine())
			if (leg != null && !leg.isEmpty())
				text.append(text.length() > 0 ? " → " : "").append(leg.get(0).getBusw());
		return text.append(plan.getHc() == 0 ? "  直达" : "  换乘" + plan.getHc() + "次");
	}
}
