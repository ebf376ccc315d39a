/*
 * A thread that, while the service's pushActive flag is set, posts action=notice to the poll URL
 * once an hour. It raises notification 1 for any reply it has not shown before.
 */
package cn.zaltador.common.notification_service;

import android.content.Intent;

import cn.zaltador.common.util.NetworkUtil;

/**
 * Fetches the newest notice ("title|text") every hour while the service runs and shows it once,
 * opening the app.
 */
class PushTask extends Thread {
	private final MessagePushService service;

	PushTask(MessagePushService service, byte unused) {
		this.service = service;
	}

	@Override
	public void run() {
		while (service.pushActive) {
			String notice = NetworkUtil.post(service, PollTask.URL, "action=notice");
			int bar = notice.indexOf('|');
			// The bar must follow at least one character, so a reply with no "|" or with an empty
			// title is skipped. Storing the notice before showing it keeps the same text from
			// being shown twice.
			if (bar > 0 && !notice.equals(service.getPref("LastNotice", ""))) {
				service.putPref("LastNotice", notice);
				Intent open = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
				MessagePushService.showNotification(service, 1, notice.substring(0, bar), notice.substring(0, bar),
						notice.substring(bar + 1), open == null ? new Intent() : open);
			}
			try {
				// Interrupting the thread ends it; otherwise pushActive is checked again only
				// after the hour's sleep.
				Thread.sleep(60 * 60 * 1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
