/*
 * Turns requests from the reset-password screen into UserModel calls and reports the results back
 * through FindPwdActivityV. checkPhoneIsUsed maps an API success to an unknown number and error
 * code 11 to a registered one. resetPwd and signIn show a loading dialog when they start and
 * report success using the values the caller passed. Each callback captures its request's
 * arguments, which resetPwd uses to retry.
 */
package cn.zaltador.main.ui.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.model.UserModel;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseActivityP;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

public class FindPwdActivityP extends BaseActivityP<FindPwdActivityV> {

    /**
     * Created with the same activity and bound to this presenter as its owner.
     */
    private UserModel<FindPwdActivityP> userModel;

    public FindPwdActivityP(Activity activity, FindPwdActivityV view) {
        super(activity, view);
        userModel = new UserModel<>(activity, this);
    }

    public void checkPhoneIsUsed(final String phone) {
        userModel.checkPhoneIsUsed(phone, new SimpleApiCallback<UserApiResult>(view) {

            @Override
            public void onStart() {
                // The only cancelable loading dialog in this class; cancelling it also cancels the
                // running request task.
                view.showLoadingDialog("请稍等", true, false, new SimpleDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        super.onCancel(dialog);
                        task.cancel(true);
                    }
                });
            }

            @Override
            public void onSuccess(UserApiResult userApiResult) {
                // A successful call means the number is not in use, so there is no account to
                // reset.
                view.onPhoneNotFind();
            }

            @Override
            public boolean onApiFailure(String errCode, String msg) {
                // Only code "11" is treated as registered and continues the flow. Every failure
                // returns true, and any other code shows the server's message.
                if (TextUtils.equals("11", errCode)) {
                    view.onPhoneRegistered(phone);
                } else {
                    view.showToast(msg, Toast.LENGTH_SHORT);
                }
                return true;
            }
        });
    }

    public void resetPwd(final String phone, final String phoneVerifyCode, final String newPwd) {
        userModel.resetPwd(phone, phoneVerifyCode, newPwd, new SimpleApiCallback<UserApiResult>(view) {

            @Override
            public void onStart() {
                // Shown as not cancelable, unlike the dialog for the phone check.
                view.showLoadingDialog("正在重置密码", false, false, null);
            }

            @Override
            public void onSuccess(UserApiResult result) {
                // Passes the new password back so the view can sign in with it.
                view.onResetSuccess(phone, newPwd);
            }

            @Override
            public void retry() {
                super.retry();
                // Sends the same reset again with the captured phone, code and password.
                resetPwd(phone, phoneVerifyCode, newPwd);
            }
        });
    }

    public void signIn(String phoneNum, String pwd) {
        userModel.signIn(phoneNum, pwd, new SimpleApiCallback<UserApiResult>(view) {

            @Override
            public void onStart() {
                view.showLoadingDialog("正在登录", false, false, null);
            }

            @Override
            public void onSuccess(UserApiResult result) {
                // The view finishes with RESULT_OK when this is called.
                view.onLoginSuccess();
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                // Shows the server's message.
                view.showToast(msg, Toast.LENGTH_SHORT);
                view.onLoginFail();
                return true;
            }
        });
    }
}
