/*
 * Runs when the user confirms the clear dialog: it deletes the recent queries stored under the
 * current city's name, then reloads the list so it shows what is left in the database.
 */
package cn.zaltador.main.avtivity;

import android.content.DialogInterface;

import cn.zaltador.history.db.HistoryDatabase;

/** Clears the city's recent queries once the user confirms. */
class ClearConfirmListener implements DialogInterface.OnClickListener {
	private final MiddleMoudleActivity activity;

	ClearConfirmListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HistoryDatabase.getInstance(activity).clear(activity.cityManager.getCurrentCity().name);
		// Reloading after the delete keeps the shown list in step with the database; without it
		// the cleared entries would stay on screen.
		activity.loadHistory();
	}
}
