package cn.zaltador.api.activity;

/** Asks the platform for the bound account's nickname; the handler shows it (0) or the failure (1). */
class SinaNickNameTask implements Runnable {
	private final UpdateStatusActivity activity;

	SinaNickNameTask(UpdateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String nickname = activity.mSinaManager.requestNickName();
		activity.handler.obtainMessage(nickname == null ? 1 : 0, nickname).sendToTarget();
	}
}
