/*
 * Builds the bus section as a bar of three tappable tab labels above a content frame, and swaps a
 * child fragment into that frame for the chosen tab. onCreateView creates the views and opens tab
 * 0. Both clicks and onTransferBroadcast go through showTab, which records the open tab in current
 * so that picking it again does nothing. The frame's generated id is carried across recreation in
 * the saved state, so the child fragment manager can find its container again.
 */
package cn.zaltador.main.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * 首页的公交部分：线路、站点、换乘三个标签页
 */
public class BusListFragment extends SherlockFragment implements View.OnClickListener {

	/**
	 * The order of these titles fixes the indices that showTab maps to child fragments: 0 lines, 1
	 * stations, 2 transfer.
	 */
	private static final String[] TABS = { "线路", "站点", "换乘" };
	private final TextView[] tabs = new TextView[TABS.length];
	private int containerId;
	/**
	 * -1 means no tab is shown yet, so the first showTab call always goes through.
	 */
	private int current = -1;

	public static BusListFragment newInstance() {
		return new BusListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(getActivity());
		for (int i = 0; i < TABS.length; i++) {
			tabs[i] = new TextView(getActivity());
			tabs[i].setText(TABS[i]);
			tabs[i].setGravity(Gravity.CENTER);
			tabs[i].setPadding(0, 24, 0, 24);
			// onClick reads this index tag back to pick the tab.
			tabs[i].setTag(i);
			tabs[i].setOnClickListener(this);
			bar.addView(tabs[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(bar);
		FrameLayout content = new FrameLayout(getActivity());
		// A previous instance's id is reused before a new one is generated; 0 means no id has been
		// assigned yet.
		if (containerId == 0 && savedInstanceState != null) containerId = savedInstanceState.getInt("containerId");
		if (containerId == 0) containerId = View.generateViewId();
		content.setId(containerId);
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		showTab(0);
		return root;
	}

	@Override
	public void onClick(View v) {
		showTab((Integer) v.getTag());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("containerId", containerId);
	}

	/**
	 * Index 0 gives FragmentLines, 1 gives FragmentStation and any other value gives
	 * FragmentTransfer. Each call builds a new fragment instance. The selected tab is coloured
	 * blue and the others black.
	 */
	final void showTab(int index) {
		if (index == current) return;
		current = index;
		for (int i = 0; i < tabs.length; i++) tabs[i].setTextColor(i == index ? Color.BLUE : Color.BLACK);
		Fragment f = index == 0 ? FragmentLines.newInstance() : index == 1 ? FragmentStation.newInstance()
				: FragmentTransfer.newInstance();
		// commitAllowingStateLoss lets the replace run even after the state was saved, where a
		// plain commit would throw.
		getChildFragmentManager().beginTransaction().replace(containerId, f).commitAllowingStateLoss();
	}

	/** 起点、终点或换乘查询的广播来了：转到换乘页 */
	public void onTransferBroadcast() {
		showTab(2);
	}
}
