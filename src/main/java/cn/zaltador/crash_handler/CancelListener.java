/*
 * Finishes the crash dialog activity when its dialog is cancelled, for example with the back key.
 */
package cn.zaltador.crash_handler;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	private final CrashDialog activity;

	CancelListener(CrashDialog activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
