/*
 * Screen for resetting a password by phone, built on a SignUpView in reset mode. Requesting a code
 * first has the presenter check whether the number is registered. A registered number opens
 * SecurityCodeDialog, and the dialog's success starts the form's countdown. Submitting the form
 * resets the password, signs in with the new one, and finishes with RESULT_OK.
 */
package cn.zaltador.main.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.SignUpView;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.telrinex.libs.app.ui.BaseUI;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuView;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_find_pwd)
public class FindPwdActivity extends MyBaseActivity implements FindPwdActivityV, SignUpView.Listener {

    @ViewById
    MaterialMenuView menuBack;
    @ViewById
    ViewGroup layoutContainer;

    private SignUpView signUpView;

    private FindPwdActivityP presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate; every listener callback below goes through this presenter.
        presenter = new FindPwdActivityP(activity, this);
    }

    @Override
    public void showLoadingDialog(String loadingText, boolean cancelable, boolean cancelOnBack, BaseUI.DialogListener dialogListener) {
        // Adds the primary colour and forwards the other arguments, in order, to the overload that
        // takes a colour resource.
        super.showLoadingDialog(loadingText, R.color.colorPrimary, cancelable, cancelOnBack, dialogListener);
    }

    @Override
    protected void init() {
        menuBack.setIconState(MaterialMenuDrawable.IconState.ARROW);
        menuBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        signUpView = new SignUpView(activity, layoutContainer);
        // Reset status is set on the shared sign-up form, and its onSignUp callback here leads to
        // resetPwd.
        signUpView.setResetPwdStatus(true);
        signUpView.setListener(this);
        layoutContainer.addView(signUpView.getRootView());
    }

    @Override
    public void onRequestAuthCode(String phoneNumber) {
        hideSoftInput();
        presenter.checkPhoneIsUsed(phoneNumber);
    }

    @Override
    public void onSignUp(String phoneNumber, String authCode, String pwd) {
        presenter.resetPwd(phoneNumber, authCode, pwd);
    }

    @Override
    public void onOldSignUp() {

    }

    @Override
    public void onRequestAuthCodeSuccess() {
        hideLoadingDialog();
        signUpView.startTimeCount();
    }

    @Override
    public void onResetSuccess(String phone, String pwd) {
        // Reuses the phone and the new password to sign in straight away, so the user does not
        // have to type them again.
        presenter.signIn(phone, pwd);
    }

    @Override
    public void onLoginSuccess() {
        // LoginActivity starts this screen with request code 5 and treats RESULT_OK as a completed
        // login.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onPhoneNotFind() {
        showToast("手机号码不存在");
    }

    @Override
    public void onPhoneRegistered(final String phone) {
        FragmentManager fm = getSupportFragmentManager();
        SecurityCodeDialog dialog = new SecurityCodeDialog();
        Bundle arguments = new Bundle();
        // The dialog gets the phone number and a channel label for the reset flow through its
        // arguments.
        arguments.putString("Channel", "重置密码");
        arguments.putString("PhoneNum", phone);
        dialog.setArguments(arguments);
        dialog.setListener(new SecurityCodeDialog.Listener() {
            @Override
            public void onRequestAuthCodeSuccess(String phoneNumber) {
                FindPwdActivity.this.onRequestAuthCodeSuccess();
            }
        });

        dialog.show(fm, SecurityCodeDialog.class.getSimpleName());
    }
}
