package cn.zaltador.common.notification_service;

import cn.zaltador.common.util.NetworkUtil;

/**
 * Asks the message server how many messages are new since the last time, every hour while the
 * service runs, and keeps the count ("Unread").
 */
class PollTask extends Thread {
	static final String URL = "http://mobile.transit.example/message.php";
	private final MessagePushService service;

	PollTask(MessagePushService service, byte unused) {
		this.service = service;
	}

	@Override
	public void run() {
		while (service.pollActive) {
			String since = service.getPref("LastPollTime", "0");
			String reply = NetworkUtil.post(service, URL, "action=count&since=" + since);
			if (reply.matches("\\d{1,9}")) {
				service.putPref("Unread", reply);
				service.putPref("LastPollTime", String.valueOf(System.currentTimeMillis()));
			}
			try {
				Thread.sleep(60 * 60 * 1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
