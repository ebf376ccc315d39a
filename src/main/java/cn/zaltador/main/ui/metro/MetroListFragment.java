/*
 * Builds a three-tab page in code: a row of equal-width tab labels above a content frame that
 * shows one page view at a time. Tapping a label passes its index, stored as the view tag, to
 * showTab, which highlights that label and swaps its page into the frame. Each page view is
 * created on first use and kept in pages for the fragment's life, so switching tabs reuses it.
 * onDestroy then tears down every page that was created.
 */
package cn.zaltador.main.ui.metro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import cn.zaltador.main.view.AbstractFragmentView;
import cn.zaltador.main.view.MTRLines.MTRLinesTempView;
import cn.zaltador.main.view.MTRStationsView;
import cn.zaltador.main.view.MTRTransferView;

/**
 * 首页的地铁部分：线路、站点、换乘三个标签页（各为一个 AbstractFragmentView）
 */
public class MetroListFragment extends SherlockFragment implements View.OnClickListener {

	private static final String[] TABS = { "线路", "站点", "换乘" };
	private final TextView[] tabs = new TextView[TABS.length];
	private final AbstractFragmentView[] pages = new AbstractFragmentView[TABS.length];
	private FrameLayout content;

	public static MetroListFragment newInstance() {
		return new MetroListFragment();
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
			// The tag is the index that onClick reads back, and it must stay an Integer for the
			// cast there.
			tabs[i].setTag(i);
			tabs[i].setOnClickListener(this);
			bar.addView(tabs[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(bar);
		content = new FrameLayout(getActivity());
		// A height of 0 with weight 1 lets the frame take whatever height the tab bar leaves.
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		showTab(0);
		return root;
	}

	@Override
	public void onClick(View v) {
		showTab((Integer) v.getTag());
	}

	final void showTab(int index) {
		SherlockFragmentActivity activity = getSherlockActivity();
		// Index 0 makes the lines view and 1 the stations view; any other index makes the transfer
		// view. Each is built only once.
		if (pages[index] == null) {
			pages[index] = index == 0 ? new MTRLinesTempView(activity) : index == 1 ? new MTRStationsView(activity)
					: new MTRTransferView(activity);
		}
		for (int i = 0; i < tabs.length; i++) tabs[i].setTextColor(i == index ? Color.BLUE : Color.BLACK);
		content.removeAllViews();
		View page = pages[index].getView();
		// A cached page's view may still belong to an earlier parent, and addView fails on a child
		// that already has one, so it is detached first.
		if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
		content.addView(page);
	}

	@Override
	public void onDestroy() {
		for (AbstractFragmentView page : pages) {
			// Only tabs that were opened have a page, so unopened slots stay null and are skipped.
			if (page != null) page.onDestory();
		}
		super.onDestroy();
	}
}
