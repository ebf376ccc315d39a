/*
 * Binder returned from the service's onBind, giving a bound client the service itself and a place
 * to set the callback used for in-range reminders.
 */
package cn.zaltador.main.service;

import android.os.Binder;

public class ArriveNotifyServiceBinder extends Binder {
    private ArriveNotifyService service;
    private ArriveNotifyServiceCallback callback;

    public ArriveNotifyServiceBinder(ArriveNotifyService service) {
        this.service = service;
    }

    public ArriveNotifyServiceCallback getCallback() {
        return callback;
    }

    public void setCallback(ArriveNotifyServiceCallback callback) {
        this.callback = callback;
    }

    public ArriveNotifyService getService() {
        return service;
    }
}
