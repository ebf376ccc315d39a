package cn.zaltador.api.activity;

/** Asks the platform for the bound account's nickname; the handler shows it (0) or the failure (1). */
class QWeiboNickNameTask implements Runnable {
	private final UpdateStatusActivity activity;

	QWeiboNickNameTask(UpdateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String nickname = activity.mQWeiboManager.requestNickName();
		activity.handler.obtainMessage(nickname == null ? 1 : 0, nickname).sendToTarget();
	}
}
