package cn.zaltador.main.avtivity;

import android.view.View;

/** The footer of the recent queries asks to clear them. */
class ClearHistoryClickListener implements View.OnClickListener {
	private final MiddleMoudleActivity activity;

	ClearHistoryClickListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmClearHistory();
	}
}
