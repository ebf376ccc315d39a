package cn.zaltador.bus.activity;

import android.view.View;

/** The recent lines' footer starts the search anew. */
class FooterClickListener implements View.OnClickListener {
	private final ChooseLine activity;

	FooterClickListener(ChooseLine activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
		activity.refreshLineList();
	}
}
