/*
 * Runs on the main thread and takes LineQueryThread's message 1, ignoring any other code. It
 * stores the line from the Object array on the activity, then either shows the line with its stops
 * or toasts that the named line was not found.
 */
package cn.zaltador.bus.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zaltador.bus.bean.BusLine;

import java.util.List;

/** Shows the line LineQueryThread found (message 1), or says there is none. */
class UiHandler extends Handler {
	private final LineResultActivity activity;

	UiHandler(LineResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1)
			return;
		Object[] result = (Object[]) msg.obj;
		activity.currentLine = (BusLine) result[0];
		if (activity.currentLine == null)
			Toast.makeText(activity, "没有找到线路" + activity.lineName, Toast.LENGTH_SHORT).show();
		else
			LineResultActivity.showLine(activity, activity.currentLine, (List<?>) result[1]);
	}
}
