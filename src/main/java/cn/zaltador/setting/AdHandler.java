/*
 * Drives the progress dialog for the offered app's download on the handler's own thread. Message 1
 * creates and shows the dialog, and message 0 updates it.
 */
package cn.zaltador.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import cn.zaltador.common.download.bean.ProgressUI;

/** The offered app's download: 1 starts the progress (obj the size), 0 moves it on (a ProgressUI). */
class AdHandler extends Handler {
	private final AdActivity activity;
	private ProgressDialog progress;

	AdHandler(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			progress = new ProgressDialog(activity);
			progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progress.setTitle(activity.adTitle);
			// A size of 0 or less still gives a maximum of 1, so the bar always has a positive
			// range.
			progress.setMax(Math.max((Integer) msg.obj, 1));
			progress.show();
		} else if (msg.what == 0 && progress != null) {
			ProgressUI ui = (ProgressUI) msg.obj;
			progress.setProgress(ui.getDownSize());
			progress.setMessage(ui.getHadDownLoadSize());
		}
	}
}
