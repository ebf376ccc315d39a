/*
 * Hides the keyboard and sends the phone, code and new password to activityP.resetPassword. On
 * success a toast shows and the forget-password page finishes; on error only a toast shows.
 */
package cn.zaltador.main.ui.oauth;

import views.ForgetPwdView;

/**
 * 提交新密码，成功后关闭找回密码页
 */
class SubmitCallbackListener implements ForgetPwdView.OnSubmitListener {

    private final OauthForgetActivity activity;

    SubmitCallbackListener(OauthForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String phone, String code, String password) {
        activity.hideKeyboard();
        activity.activityP.resetPassword(activity, phone, code, password, new ToastResultCallBack(activity, true));
    }
}
