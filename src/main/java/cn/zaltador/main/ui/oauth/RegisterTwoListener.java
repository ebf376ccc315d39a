/*
 * Hides the keyboard, then passes the phone, code and password to activityP.register without a
 * callback of its own, so the result never returns here.
 */
package cn.zaltador.main.ui.oauth;

import views.RegisterView;

/**
 * 注册按钮
 */
class RegisterTwoListener implements RegisterView.OnRegisterListener {

    private final OauthActivity activity;

    RegisterTwoListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegister(String phone, String code, String password) {
        activity.hideKeyboard();
        activity.activityP.register(phone, code, password);
    }
}
