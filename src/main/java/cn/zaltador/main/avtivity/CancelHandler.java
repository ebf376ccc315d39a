package cn.zaltador.main.avtivity;

import android.content.DialogInterface;

/** Cancelling the wait dialog marks the load as cancelled. */
class CancelHandler implements DialogInterface.OnCancelListener {
	private final LeftMoudleActivity activity;

	CancelHandler(LeftMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		LeftMoudleActivity.markCancelled(activity);
	}
}
