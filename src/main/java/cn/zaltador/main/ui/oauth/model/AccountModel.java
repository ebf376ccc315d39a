/*
 * Sends account requests through ApiRequest and turns each JSON reply into a callback. Each public
 * method packs its form fields with params, picks an endpoint, and wraps the caller's callback. It
 * uses userCallback when the reply carries a user and resultCallback when only a message matters.
 * Each method returns the ApiRequestHandle from ApiRequest to its caller.
 */
package cn.zaltador.main.ui.oauth.model;

import android.content.Context;

import cn.zaltador.main.net.api.ApiRequest;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

/**
 * 账号接口：登录、注册（成功后保存为登录用户）、短信验证码、找回密码、激活，按 sid 取用户信息
 */
public class AccountModel {

    public interface UserInfoCallBack {
        void onUserInfo(UserInfo userInfo);

        void onError(String msg);
    }

    public interface ResultCallBack {
        void onSuccess(String msg);

        void onError(String msg);
    }

    /**
     * Reads the arguments as key, value pairs. The test i + 1 < length drops an odd trailing key,
     * so params("a", "1", "b") adds only a=1.
     */
    private static RequestParams params(String... keyValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        return params;
    }

    /** 回复的 data 为用户；sid 为空时取 data 里的 sid */
    private static ApiRequest.Callback userCallback(final String sid, final boolean signIn, final UserInfoCallBack callBack) {
        return new ApiRequest.Callback() {
            @Override
            protected void onResult(JSONObject json) {
                // A reply whose data is missing or null yields null here, and the caller gets
                // onError instead of a user.
                UserInfo user = json.getObject("data", UserInfo.class);
                if (user == null) {
                    callBack.onError("没有用户信息");
                    return;
                }
                // requestUserInfo passes the sid it was called with, and that sid replaces
                // whatever the reply holds. login and register pass null, so the reply's own sid
                // is kept.
                if (sid != null) user.setSid(sid);
                // Only login and register pass signIn true, so only they replace the signed-in
                // user. This happens before onUserInfo, so the caller already sees the new
                // session.
                if (signIn) SessionManager.getInstance().setUser(user);
                callBack.onUserInfo(user);
            }

            @Override
            protected void onError(String msg) {
                callBack.onError(msg);
            }
        };
    }

    private static ApiRequest.Callback resultCallback(final ResultCallBack callBack) {
        return new ApiRequest.Callback() {
            @Override
            protected void onResult(JSONObject json) {
                // The caller gets the reply's msg, which may be null; ToastResultCallBack then
                // shows its own fallback text.
                callBack.onSuccess(json.getString("msg"));
            }

            @Override
            protected void onError(String msg) {
                callBack.onError(msg);
            }
        };
    }

    public ApiRequest.ApiRequestHandle requestUserInfo(Context context, String sid, UserInfoCallBack callBack) {
        // With signIn false, a lookup by sid never changes the signed-in user.
        return ApiRequest.get(context, "user/info", params("sid", sid), userCallback(sid, false, callBack));
    }

    public ApiRequest.ApiRequestHandle login(Context context, String account, String password, UserInfoCallBack callBack) {
        return ApiRequest.post(context, "user/login", params("account", account, "password", password), userCallback(null, true, callBack));
    }

    public ApiRequest.ApiRequestHandle register(Context context, String phone, String code, String password, UserInfoCallBack callBack) {
        return ApiRequest.post(context, "user/register", params("phone", phone, "code", code, "password", password),
                userCallback(null, true, callBack));
    }

    /** 发短信验证码，type 为用途（register、password、activate） */
    public ApiRequest.ApiRequestHandle sendCode(Context context, String phone, String type, ResultCallBack callBack) {
        return ApiRequest.post(context, "user/sms", params("phone", phone, "type", type), resultCallback(callBack));
    }

    public ApiRequest.ApiRequestHandle resetPassword(Context context, String phone, String code, String password, ResultCallBack callBack) {
        return ApiRequest.post(context, "user/password/reset", params("phone", phone, "code", code, "password", password),
                resultCallback(callBack));
    }

    public ApiRequest.ApiRequestHandle activate(Context context, String phone, String code, ResultCallBack callBack) {
        return ApiRequest.post(context, "user/activate", params("phone", phone, "code", code), resultCallback(callBack));
    }
}
