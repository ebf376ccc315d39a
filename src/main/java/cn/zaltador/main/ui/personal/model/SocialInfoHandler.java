/*
 * Pulls the nickname out of a third-party account info reply and passes it, or an error message,
 * to an AccountInfoCallBack.
 */
package cn.zaltador.main.ui.personal.model;

import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.oauth.model.AccountInfoCallBack;

import com.alibaba.fastjson.JSONObject;

/**
 * 第三方账号信息的回复：报告其昵称（data.nickname）
 */
abstract class SocialInfoHandler extends ApiRequest.Callback {

    private final AccountInfoCallBack callBack;

    SocialInfoHandler(AccountInfoCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onResult(JSONObject json) {
        JSONObject data = json.getJSONObject("data");
        // A reply without a data object reports an empty nickname rather than failing.
        callBack.onAccountInfo(data == null ? "" : data.getString("nickname"));
    }

    @Override
    protected void onError(String msg) {
        callBack.onError(msg);
    }
}
