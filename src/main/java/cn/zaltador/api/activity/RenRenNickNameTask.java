package cn.zaltador.api.activity;

/** Asks the platform for the bound account's nickname; the handler shows it (0) or the failure (1). */
class RenRenNickNameTask implements Runnable {
	private final UpdateStatusActivity activity;

	RenRenNickNameTask(UpdateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String nickname = activity.mRenRenManager.requestNickName();
		activity.handler.obtainMessage(nickname == null ? 1 : 0, nickname).sendToTarget();
	}
}
