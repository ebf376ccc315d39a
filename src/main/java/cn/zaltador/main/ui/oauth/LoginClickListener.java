/*
 * Hides the keyboard and sends the account and password through activityP. When a user comes back,
 * bindAccount links the social account; an error shows only a toast and leaves the screen open.
 */
package cn.zaltador.main.ui.oauth;

import cn.zaltador.main.ui.oauth.model.AccountModel;
import cn.zaltador.main.ui.oauth.model.UserInfo;

import views.LoginView;

/**
 * 登录已有账号，成功后关联第三方账号
 */
class LoginClickListener implements LoginView.OnLoginListener {

    private final SocialOauthActivity activity;

    LoginClickListener(SocialOauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin(String account, String password) {
        activity.hideKeyboard();
        activity.activityP.login(activity, account, password, new AccountModel.UserInfoCallBack() {
            @Override
            public void onUserInfo(UserInfo userInfo) {
                // This runs only after a user is returned, so the link targets the account just
                // signed into.
                activity.bindAccount();
            }

            @Override
            public void onError(String msg) {
                activity.showToast(msg);
            }
        });
    }
}
