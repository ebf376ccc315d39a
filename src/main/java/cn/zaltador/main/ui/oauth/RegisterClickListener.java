/*
 * On the social linking screen, asks activityP to send a code to registerView's phone. The result
 * shows as a toast, and the screen stays open.
 */
package cn.zaltador.main.ui.oauth;

import android.view.View;

/**
 * 取注册的短信验证码
 */
class RegisterClickListener implements View.OnClickListener {

    private final SocialOauthActivity activity;

    RegisterClickListener(SocialOauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityP.sendCode(activity, activity.registerView.getPhone(), new ToastResultCallBack(activity, false));
    }
}
