/*
 * Listener the service calls with a reminder, its current distance already stored, whenever a
 * location fix lands inside that reminder's range.
 */
package cn.zaltador.main.service;

import cn.zaltador.main.pojo.ArriveNotify;

public interface ArriveNotifyServiceCallback {
    void onArriveNotifyUpdate(ArriveNotify arriveNotify);
}
