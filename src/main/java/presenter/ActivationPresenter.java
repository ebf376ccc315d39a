/*
 * Handles account activation through AccountModel: sendCode requests an SMS code with purpose
 * "activate", then activate submits the phone and code. Callbacks go straight to the caller, and
 * every returned request handle is kept so it can be cancelled.
 */
package presenter;

import android.content.Context;

import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.oauth.model.AccountModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号激活：短信验证码、激活
 */
public class ActivationPresenter {

    private final AccountModel accountModel = new AccountModel();
    private final List<ApiRequest.ApiRequestHandle> requests = new ArrayList<>();

    /**
     * Cancels every handle gathered so far and empties the list; call it when the page goes away.
     */
    public void release() {
        for (ApiRequest.ApiRequestHandle request : requests) request.cancel();
        requests.clear();
    }

    public void sendCode(Context context, String phone, AccountModel.ResultCallBack callBack) {
        requests.add(accountModel.sendCode(context, phone, "activate", callBack));
    }

    public void activate(Context context, String phone, String code, AccountModel.ResultCallBack callBack) {
        requests.add(accountModel.activate(context, phone, code, callBack));
    }
}
