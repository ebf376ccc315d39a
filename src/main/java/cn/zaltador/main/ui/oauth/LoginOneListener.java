/*
 * Hides the keyboard and hands the typed account and password to activityP.login. No result
 * callback is passed from here.
 */
package cn.zaltador.main.ui.oauth;

import views.LoginView;

/**
 * 登录按钮
 */
class LoginOneListener implements LoginView.OnLoginListener {

    private final OauthActivity activity;

    LoginOneListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin(String account, String password) {
        activity.hideKeyboard();
        activity.activityP.login(account, password);
    }
}
