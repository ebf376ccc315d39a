/*
 * Shows one transfer plan, passed in as a serialized argument, as numbered lines of text in a
 * scrolling view. Step i runs from station i to station i+1 using the lines in group i.
 */
package cn.zaltador.main.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.List;

import cn.zaltador.main.api.bean.TransferLine;
import cn.zaltador.main.api.bean.TransferResult;

/**
 * 一个换乘方案的各段：从哪站乘哪些线路到哪站，没有线路的一段为步行
 */
public class TransferPlanFragment extends SherlockFragment {

	static TransferPlanFragment newInstance(TransferResult plan) {
		TransferPlanFragment f = new TransferPlanFragment();
		Bundle args = new Bundle();
		// The plan is kept in the fragment arguments under "plan", so it survives fragment
		// recreation.
		args.putSerializable("plan", plan);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TransferResult plan = (TransferResult) getArguments().getSerializable("plan");
		StringBuilder sb = new StringBuilder();
		// Stops when either the line groups or the station pairs run out. For example, 3 groups
		// and 3 stations give 2 steps.
		for (int i = 0; i < plan.getLine().size() && i + 1 < plan.getZhan().size(); i++) {
			List<TransferLine> lines = plan.getLine().get(i);
			sb.append(i + 1).append(". ").append(plan.getZhan().get(i).getZhan());
			// A null or empty line group marks a walking step.
			if (lines == null || lines.isEmpty()) {
				sb.append(" 步行至 ");
			} else {
				sb.append(" 乘坐 ");
				// Several lines in one step are joined with "/", for example "A/B".
				for (int j = 0; j < lines.size(); j++) sb.append(j == 0 ? "" : "/").append(lines.get(j).getBusw());
				sb.append(" 至 ");
			}
			sb.append(plan.getZhan().get(i + 1).getZhan()).append("\n\n");
		}
		TextView text = new TextView(getActivity());
		text.setPadding(32, 32, 32, 32);
		text.setText(sb);
		ScrollView scroll = new ScrollView(getActivity());
		scroll.addView(text);
		return scroll;
	}
}
