package com.zaltador.oauth.activity.editUserinfo;

import android.content.DialogInterface;

/**
 * Dialog button listener that closes the profile editor without saving.
 */
class DiscardChangesListener implements DialogInterface.OnClickListener {
	private final EditUserInfoActivity activity;

	DiscardChangesListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
