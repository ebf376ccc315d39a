/*
 * Dialog button handler that finishes the UpdateStatusActivity it was given, whichever button was
 * pressed.
 */
package cn.zaltador.api.activity;

import android.content.DialogInterface;

/** Leaves the editor without posting. */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final UpdateStatusActivity activity;

	ConfirmClickListener(UpdateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
