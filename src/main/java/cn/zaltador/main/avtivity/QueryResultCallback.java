/*
 * Runs once a position is known and starts the "go home" route from it, unless the load has been
 * cancelled in the meantime.
 */
package cn.zaltador.main.avtivity;

import cn.zaltador.common.locationServer.bean.CurrentPosition;
import cn.zaltador.common.util.LocationCallback;

/** With the position found, "go home" plans the way. */
class QueryResultCallback implements LocationCallback {
	private final LeftMoudleActivity activity;

	QueryResultCallback(LeftMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocation(CurrentPosition position) {
		// Checked when the position arrives, so cancelling the wait dialog before then stops the
		// route.
		if (!activity.cancelled)
			LeftMoudleActivity.goHome(activity, position);
	}
}
