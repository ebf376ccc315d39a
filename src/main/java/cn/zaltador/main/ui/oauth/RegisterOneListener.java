/*
 * Sends registeredView's phone to activityP.sendCode without a callback of its own, so this
 * listener never sees the result.
 */
package cn.zaltador.main.ui.oauth;

import android.view.View;

/**
 * 取注册的短信验证码
 */
class RegisterOneListener implements View.OnClickListener {

    private final OauthActivity activity;

    RegisterOneListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityP.sendCode(activity.registeredView.getPhone());
    }
}
