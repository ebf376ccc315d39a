/*
 * View side of the metro history screen: it holds the injected widgets and passes user actions to
 * an OnMTRHistoryActivityViewListener, which must be set before any forwarded tap arrives. After
 * setAdapter, item taps go to that listener. setSelectDelete switches to a selection mode: it
 * shows the bottom bar, sends its three buttons through onClick to the listener and toggles a
 * row's check state in place. setHistoryList swaps the list for an empty-state text when there are
 * no records.
 */
package cn.zaltador.main.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.adapter.HistoryBaseAdapter;
import cn.zaltador.main.bean.History;
import cn.zaltador.main.util.ViewInject;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.widget.IcsColorDrawable;

import java.util.List;

/**
 * 
 * Class Name: MTRHistoryActivityView
 * 
 * @description: 地铁历史记录Activity - View
 * 
 * 
 */
public class MTRHistoryActivityView extends AbstractCustomView implements
		View.OnClickListener {

	@ViewInject
	private Button buttonHistorySelectAll, buttonHistorySelectOppose,
			buttonHistorySelectDelete;

	@ViewInject
	private ListView listViewHistory;

	@ViewInject
	private LinearLayout linearLayoutHistoryBottom;

	@ViewInject
	private TextView textViewNoHistory;

	OnMTRHistoryActivityViewListener onMTRHistoryActivityViewListener;

	@Override
	protected void initActionBar() {
		// The title is the escaped string shown. The bar colour is an int read from the colour
		// resource and wrapped in a drawable.
		super.initActionBar("\u5730\u94c1\u5386\u53f2\u8bb0\u5f55");
		mActionBar.setBackgroundDrawable(new IcsColorDrawable(mContext
				.getResources()
				.getInteger(R.color.metro_actionbar_color)));
	}

	public MTRHistoryActivityView(SherlockFragmentActivity context) {
		super(context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
		onMTRHistoryActivityViewListener.onClick(v);
	}

	public void setAdapter(BaseAdapter adapter) {
		listViewHistory.setAdapter(adapter);
		listViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onMTRHistoryActivityViewListener.onItemClick(parent, view,
						position, id);
			}
		});
	}

	/**
	 * Only a size of zero changes anything. A non-zero size leaves both views as they are, so this
	 * cannot undo an earlier empty state.
	 */
	public void setHistoryList(int size) {
		if (size == 0) {
			textViewNoHistory.setVisibility(View.VISIBLE);
			listViewHistory.setVisibility(View.GONE);
		}
	}

	public interface OnMTRHistoryActivityViewListener {
		void onItemClick(AdapterView<?> parent, View view, int position,
				long id);

		void onClick(View view);
	}

	public void setOnMTRHistoryActivityViewListener(
			OnMTRHistoryActivityViewListener onHistoryActivityViewListener) {
		this.onMTRHistoryActivityViewListener = onHistoryActivityViewListener;
	}

	public void setSelectDelete(final HistoryBaseAdapter adapter,
			final List<History> list) {
		buttonHistorySelectAll.setOnClickListener(this);
		buttonHistorySelectOppose.setOnClickListener(this);
		buttonHistorySelectDelete.setOnClickListener(this);
		
		listViewHistory.setAdapter(adapter);
		linearLayoutHistoryBottom.setVisibility(View.VISIBLE);
		// Replaces any listener set by setAdapter, so in this mode taps stay here. Since position
		// indexes list directly, list must hold the adapter's items in the same order. The bean
		// takes the box's new state, and the refresh rebinds rows so recycled rows do not show
		// stale checks.
		listViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CheckBox checkBox = (CheckBox) view
						.findViewById(R.id.cb_when_edit_history);
				checkBox.toggle();
				list.get(position).setChecked(checkBox.isChecked());
				adapter.notifyDataSetChanged();
			}
		});
	}
}
