package cn.zaltador.common.locationServer;

import cn.zaltador.common.locationServer.bean.CurrentPosition;

/** Receives a position from LocationManager. */
public interface LocationListener {
	void onLocated(CurrentPosition position);
}
