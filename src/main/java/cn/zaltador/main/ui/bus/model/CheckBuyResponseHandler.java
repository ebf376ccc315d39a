/*
 * Turns the purchase-check reply into a single yes/no for the listener passed in. Success and
 * failure both end in exactly one listener call.
 */
package cn.zaltador.main.ui.bus.model;

import cn.zaltador.main.net.api.ApiRequest;

import com.alibaba.fastjson.JSONObject;

/**
 * 购买检查的回复：只有接口答复已购买（data.pay 为 true）时可下载，出错一律算未购买
 */
class CheckBuyResponseHandler extends ApiRequest.Callback {

    private final BusCityDownLoadMImpl.OnCheckResultListener callBack;

    CheckBuyResponseHandler(BusCityDownLoadMImpl model, BusCityDownLoadMImpl.OnCheckResultListener callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onResult(JSONObject json) {
        JSONObject data = json.getJSONObject("data");
        // A reply with no data object reports false, just as a failed request does.
        callBack.onResult(data != null && data.getBooleanValue("pay"));
    }

    @Override
    protected void onError(String msg) {
        callBack.onResult(false);
    }
}
