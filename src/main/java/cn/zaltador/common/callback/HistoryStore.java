package cn.zaltador.common.callback;

import cn.zaltador.common.locationServer.bean.CurrentPosition;

/**
 * A module that follows the position: BusApp hands it every new one.
 */
public interface HistoryStore {
	void onLocationChanged(CurrentPosition position);
}
