/*
 * Dialog button handler that only dismisses the dialog; the activity passed in is not kept.
 */
package cn.zaltador.api.activity;

import android.content.DialogInterface;

/** Stays on the editor. */
class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(UpdateStatusActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
