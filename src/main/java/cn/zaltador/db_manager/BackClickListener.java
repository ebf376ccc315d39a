package cn.zaltador.db_manager;

import android.view.View;

/** The title's left button leaves the city list. */
class BackClickListener implements View.OnClickListener {
	private final ChangeCityActivity activity;

	BackClickListener(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
