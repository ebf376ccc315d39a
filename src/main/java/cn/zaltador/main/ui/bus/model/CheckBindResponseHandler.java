/*
 * Turns the bind-check reply into START, SUCCESS or ERROR calls on the listener. SUCCESS carries
 * the BusDBUpdate parsed from "data". ERROR carries that object, which may be null, for a negative
 * reply, and carries the message string when the request fails.
 */
package cn.zaltador.main.ui.bus.model;

import cn.zaltador.main.bean.BusDBUpdate;
import cn.zaltador.main.net.api.ApiRequest;

import com.alibaba.fastjson.JSONObject;

/**
 * 设备绑定检查的回复：bdresult 为 "1" 时本设备可用（SUCCESS，附 BusDBUpdate），否则 ERROR
 */
class CheckBindResponseHandler extends ApiRequest.Callback {

    private final BusCityDownLoadMImpl.OnCheckBindListener listener;

    CheckBindResponseHandler(BusCityDownLoadMImpl model, BusCityDownLoadMImpl.OnCheckBindListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        listener.onCheckBind(BusCityDownLoadMImpl.OnCheckBindListener.CheckBindSate.START, null);
    }

    @Override
    protected void onResult(JSONObject json) {
        BusDBUpdate update = json.getObject("data", BusDBUpdate.class);
        // Only the exact string "1" counts as bound. A missing data object, any other value, or
        // null goes to ERROR.
        if (update != null && "1".equals(update.getBdresult())) {
            listener.onCheckBind(BusCityDownLoadMImpl.OnCheckBindListener.CheckBindSate.SUCCESS, update);
        } else {
            listener.onCheckBind(BusCityDownLoadMImpl.OnCheckBindListener.CheckBindSate.ERROR, update);
        }
    }

    @Override
    protected void onError(String msg) {
        listener.onCheckBind(BusCityDownLoadMImpl.OnCheckBindListener.CheckBindSate.ERROR, msg);
    }
}
