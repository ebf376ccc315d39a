/*
 * On click, asks activityP to send a code to the phone in forgetPwdView. The result appears as a
 * toast, and the page stays open.
 */
package cn.zaltador.main.ui.oauth;

import android.view.View;

/**
 * 取找回密码的短信验证码
 */
class ForgetCallbackListener implements View.OnClickListener {

    private final OauthForgetActivity activity;

    ForgetCallbackListener(OauthForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityP.sendCode(activity, activity.forgetPwdView.getPhone(), new ToastResultCallBack(activity, false));
    }
}
