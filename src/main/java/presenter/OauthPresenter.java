/*
 * Runs the login page. It checks the input, then sends login, phone registration and
 * register-purpose SMS codes through AccountModel, reporting to a Callback. Login and registration
 * share one UserInfoCallBack. Third-party login fetches the platform profile through the share SDK
 * and opens the social account page with it. Account request handles are collected so release()
 * can cancel them. setCallback must come before login, register, sendCode or a social login error,
 * since these paths use the callback unchecked.
 */
package presenter;

import android.app.Activity;
import android.content.Intent;

import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.oauth.SocialOauthActivity_;
import cn.zaltador.main.ui.oauth.model.AccountModel;
import cn.zaltador.main.ui.oauth.model.UserInfo;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录页：账号登录、手机注册、短信验证码、第三方登录（取到第三方账号后转到关联账号页）
 */
public class OauthPresenter {

    public interface Callback {
        void onStart(String msg);

        /** 登录或注册成功，用户已保存 */
        void onLoginSuccess();

        void onCodeSent(String msg);

        void onError(String msg);
    }

    private final Activity activity;
    private final AccountModel accountModel = new AccountModel();
    private final List<ApiRequest.ApiRequestHandle> requests = new ArrayList<>();
    /**
     * Checked for null only inside userCallBack.
     */
    private Callback callback;

    public OauthPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** 取消进行中的请求 */
    public void release() {
        for (ApiRequest.ApiRequestHandle request : requests) request.cancel();
        requests.clear();
    }

    /**
     * Shared by login and register; the UserInfo is not passed on, only the fact of success.
     */
    private final AccountModel.UserInfoCallBack userCallBack = new AccountModel.UserInfoCallBack() {
        @Override
        public void onUserInfo(UserInfo userInfo) {
            if (callback != null) callback.onLoginSuccess();
        }

        @Override
        public void onError(String msg) {
            if (callback != null) callback.onError(msg);
        }
    };

    public void login(String account, String password) {
        // Only empty strings are checked; a null argument throws here.
        if (account.isEmpty() || password.isEmpty()) {
            callback.onError("请输入账号和密码");
            return;
        }
        callback.onStart("正在登录");
        requests.add(accountModel.login(activity, account, password, userCallBack));
    }

    public void register(String phone, String code, String password) {
        // The password needs at least 6 characters, so "12345" is rejected with the message below,
        // while phone and code only need to be non-empty.
        if (phone.isEmpty() || code.isEmpty() || password.length() < 6) {
            callback.onError("请输入手机号、验证码和至少6位的密码");
            return;
        }
        callback.onStart("正在注册");
        requests.add(accountModel.register(activity, phone, code, password, userCallBack));
    }

    public void sendCode(String phone) {
        if (phone.isEmpty()) {
            callback.onError("请输入手机号");
            return;
        }
        // The server's success message is replaced by a fixed text; the handle joins the others so
        // release() cancels it too.
        requests.add(accountModel.sendCode(activity, phone, "register", new AccountModel.ResultCallBack() {
            @Override
            public void onSuccess(String msg) {
                callback.onCodeSent("验证码已发送");
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        }));
    }

    /** 取第三方账号的资料，转到关联账号页 */
    public void socialLogin(final SHARE_MEDIA media) {
        // The SDK request is not added to requests, so release() does not cancel it.
        UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Intent intent = new Intent(activity, SocialOauthActivity_.class);
                intent.putExtra("platform", platform);
                // Copied into a HashMap so the map can go into the Intent as a Serializable extra.
                intent.putExtra("userInfo", new HashMap<>(data));
                activity.startActivity(intent);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // A null throwable gets a generic login-failed text.
                callback.onError(t == null ? "登录失败" : t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }
}
