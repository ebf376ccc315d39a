package cn.zaltador.main.avtivity;

import cn.zaltador.common.util.PreferenceUtil;

/** Takes the count of unread messages the message service kept, for the settings' badge. */
class PushSyncThread extends Thread {
	private final MainActivity activity;

	PushSyncThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String unread = PreferenceUtil.getValue(activity, "MessagePushServiceCache", "Unread", "0");
		activity.busApp.messageCount = unread.matches("\\d{1,9}") ? Integer.parseInt(unread) : 0;
	}
}
