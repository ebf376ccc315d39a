/*
 * Handles a tap on the clear-history dialog whatever the button. It clears the history kept under
 * the current city's name, then confirms with a short toast.
 */
package cn.zaltador.setting;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.zaltador.history.db.HistoryDatabase;
import cn.zaltador.main.app.BusApp;

/** Clears the current city's recent queries once the user confirms. */
class ClearHistoryListener implements DialogInterface.OnClickListener {
	private final SystemSettingActivity activity;

	ClearHistoryListener(SystemSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HistoryDatabase.getInstance(activity).clear(BusApp.getAppContext().getCurrentCity().name);
		Toast.makeText(activity, "历史记录已清空", Toast.LENGTH_SHORT).show();
	}
}
