/*
 * Handles password recovery through AccountModel: sendCode requests an SMS code with purpose
 * "password", then resetPassword submits the phone, code and new password. Callbacks go straight
 * to the caller, and every request handle is kept for cancellation.
 */
package presenter;

import android.content.Context;

import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.oauth.model.AccountModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码：短信验证码、设新密码
 */
public class ForgetPresenter {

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
        requests.add(accountModel.sendCode(context, phone, "password", callBack));
    }

    public void resetPassword(Context context, String phone, String code, String password, AccountModel.ResultCallBack callBack) {
        requests.add(accountModel.resetPassword(context, phone, code, password, callBack));
    }
}
