/*
 * Shows the sign-in activity's wait dialog on what 0 and hides it on any other code, only if it is
 * showing; nothing happens once the activity is finishing.
 */
package cn.zaltador.api.qzone;

import android.os.Handler;
import android.os.Message;

/** 0 shows the wait dialog, 1 hides it. */
class AuthHandler extends Handler {
	private final TAuthActivity activity;

	AuthHandler(TAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing())
			return;
		if (msg.what == 0)
			activity.dialog.show();
		else if (activity.dialog.isShowing())
			activity.dialog.dismiss();
	}
}
