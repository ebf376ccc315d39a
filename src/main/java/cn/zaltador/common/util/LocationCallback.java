package cn.zaltador.common.util;

import cn.zaltador.common.locationServer.bean.CurrentPosition;

/** Receives the position LocationUtil.requestLocation asked for. */
public interface LocationCallback {
	void onLocation(CurrentPosition position);
}
