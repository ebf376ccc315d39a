/*
 * Replays a tapped history entry. It rebuilds the start and end points from the entry's stored
 * fields, fills both input boxes and runs the search again. Taps past the adapter's end, and
 * entries whose kind is not "TRANSFER", are ignored.
 */
package cn.zaltador.main.avtivity;

import android.view.View;
import android.widget.AdapterView;

import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.history.HistoryBean;

/** A recent transfer is searched again with its start and end. */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	private final MiddleMoudleActivity activity;

	HistoryItemClickListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.historyAdapter == null || position >= activity.historyAdapter.getCount())
			return;
		HistoryBean h = activity.historyAdapter.getItem(position);
		if (!"TRANSFER".equals(h.getKind()))
			return;
		// The coordinates are stored as comma-joined pairs. For example, x "116.30,116.45" splits
		// into index 0 for the start and index 1 for the end. A value with no comma leaves a
		// one-element array, and reading index 1 throws.
		String[] x = h.getX().split(",");
		String[] y = h.getY().split(",");
		activity.startResult = point(h.getStart(), h.getStartTp(), h.getStartZid(), x[0], y[0]);
		activity.endResult = point(h.getEnd(), h.getEndTp(), h.getEndZid(), x[1], y[1]);
		activity.startInput.setText(h.getStart());
		activity.endInput.setText(h.getEnd());
		// Runs only after both results and both boxes are set, so the search sees the replayed
		// points.
		activity.validateAndSearch();
	}

	private static StationSearchResult point(String name, String tp, String zid, String x, String y) {
		StationSearchResult s = new StationSearchResult();
		s.setZhan(name);
		// Integer.parseInt throws NumberFormatException if the stored tp or zid is not a decimal
		// integer.
		s.setTp(Integer.parseInt(tp));
		s.setZid(Integer.parseInt(zid));
		s.setXzhan(x);
		s.setYzhan(y);
		return s;
	}
}
