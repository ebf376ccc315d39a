/*
 * Turns QZone's nickname answer into a handler message: what 0 carrying the nickname when one
 * came, what 1 with null otherwise.
 */
package cn.zaltador.api.activity;

import cn.zaltador.api.qzone.QZoneShareDispatcher;

/** Shows the nickname QZone gave (0), or the failure (1). */
class QZoneNickNameCallback implements QZoneShareDispatcher.NickNameCallback {
	private final UpdateStatusActivity activity;

	QZoneNickNameCallback(UpdateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNickName(String nickname) {
		activity.handler.obtainMessage(nickname == null ? 1 : 0, nickname).sendToTarget();
	}
}
