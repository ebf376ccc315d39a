/*
 * Hides the keyboard and registers the phone, code and password through activityP. When the new
 * user comes back, uploadAvatar runs first and bindAccount second, so the avatar step starts
 * before the social link. On error only a toast shows, and the form stays as filled.
 */
package cn.zaltador.main.ui.oauth;

import cn.zaltador.main.ui.oauth.model.AccountModel;
import cn.zaltador.main.ui.oauth.model.UserInfo;

import views.RegisterView;

/**
 * 注册新账号，成功后关联第三方账号并用第三方头像作头像
 */
class RegisterSubmitListener implements RegisterView.OnRegisterListener {

    private final SocialOauthActivity activity;

    RegisterSubmitListener(SocialOauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegister(String phone, String code, String password) {
        activity.hideKeyboard();
        activity.activityP.register(activity, phone, code, password, new AccountModel.UserInfoCallBack() {
            @Override
            public void onUserInfo(UserInfo userInfo) {
                activity.uploadAvatar();
                activity.bindAccount();
            }

            @Override
            public void onError(String msg) {
                activity.showToast(msg);
            }
        });
    }
}
