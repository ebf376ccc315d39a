/*
 * Applies results on the thread that created the handler: nickname answers from the tasks and the
 * QZone callback, and share outcomes from UpdateShareListener.
 */
package cn.zaltador.api.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/** 0/1 the nickname came (obj) or not; 2 bound, show the nickname; 4/3 the post went or failed (obj why). */
class UpdateHandler extends Handler {
	private final UpdateStatusActivity activity;

	UpdateHandler(UpdateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes not listed here are ignored.
		switch (msg.what) {
		case 0:
			activity.tvNikeName.setText("当前用户: " + msg.obj);
			break;
		case 1:
			activity.tvNikeName.setText("当前用户: 获取失败");
			break;
		case 2:
			activity.updateNickName();
			break;
		// Success closes the progress dialog, confirms with a toast and leaves the editor.
		case 4:
			activity.dismissProgressDialog();
			Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		// Failure keeps the editor open and re-enables send so the post can be retried; obj
		// carries the platform's error message.
		case 3:
			activity.dismissProgressDialog();
			activity.btnSend.setEnabled(true);
			Toast.makeText(activity, "发布失败：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
