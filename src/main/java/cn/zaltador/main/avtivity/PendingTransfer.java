package cn.zaltador.main.avtivity;

import cn.zaltador.bus.activity.BusActivity;
import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.common.history.HistoryStore;
import cn.zaltador.main.app.BusApp;

/**
 * Takes the start and end that the pickers or the menu stored and runs the middle module's
 * transfer search with them.
 */
public class PendingTransfer implements BusActivity {
	private final MiddleMoudleActivity activity;

	public PendingTransfer(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void searchTransfer() {
		HistoryStore store = BusApp.getInstance().getHistoryStore();
		StationSearchResult start = store.getStart();
		StationSearchResult end = store.getEnd();
		if (start != null) {
			activity.startResult = start;
			activity.startIsLocation = start.getZhan().startsWith("@");
			activity.startInput.setText(start.getZhan());
		}
		if (end != null) {
			activity.endResult = end;
			activity.endIsLocation = end.getZhan().startsWith("@");
			activity.endInput.setText(end.getZhan());
		}
		activity.validateAndSearch();
	}
}
