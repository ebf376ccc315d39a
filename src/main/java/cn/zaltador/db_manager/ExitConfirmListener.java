package cn.zaltador.db_manager;

import android.content.DialogInterface;

/** Leaving the app from the city list, once confirmed. */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	private final ChangeCityActivity activity;

	ExitConfirmListener(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.app.exit();
		activity.finish();
	}
}
