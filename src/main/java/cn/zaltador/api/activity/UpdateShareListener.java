/*
 * Bridges a SnsPlatform share result to UpdateHandler: completion sends what 4, an error sends
 * what 3 with its message. SnsPlatform calls these on the main thread.
 */
package cn.zaltador.api.activity;

import cn.zaltador.api.sns.ShareListener;

/** Hands the post's result to the screen's handler. */
class UpdateShareListener implements ShareListener {
	private final UpdateStatusActivity activity;

	UpdateShareListener(UpdateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.handler.sendEmptyMessage(4);
	}

	@Override
	public void onError(String message) {
		activity.handler.obtainMessage(3, message).sendToTarget();
	}
}
