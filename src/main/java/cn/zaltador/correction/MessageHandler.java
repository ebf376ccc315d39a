/*
 * Applies the load thread's and the web clients' messages to the activity's views.
 */
package cn.zaltador.correction;

import android.os.Handler;
import android.os.Message;

/** 2 loads the address (obj); 1 hides the wait dialog. */
class MessageHandler extends Handler {
	private final CorrectInWebviewActivity activity;

	MessageHandler(CorrectInWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 1 can arrive twice, at progress 100 and at page finish, so the dialog is
		// dismissed only while it still shows.
		if (msg.what == 2)
			activity.webView.loadUrl((String) msg.obj);
		else if (msg.what == 1 && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
	}
}
