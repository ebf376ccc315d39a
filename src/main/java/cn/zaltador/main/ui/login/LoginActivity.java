/*
 * Sign-in and sign-up screen with phone forms, social login, and links to password reset and
 * old-account activation. A ViewSwitcher holds the sign-up form at index 0 and the sign-in form at
 * index 1, and isSignUp tracks which one is showing. Social login either looks up binding data for
 * the chosen platform or signs in with it; showAuthFragment places AuthFragment over layoutRoot
 * and hides the login views until it is popped. onLoginSuccess fetches the user info and then
 * finishes, with RESULT_OK when the screen was started for a result.
 */
package cn.zaltador.main.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import cn.zaltador.main.R;
import cn.zaltador.main.common.UMengSocialUtil;
import cn.zaltador.main.common.widget.SignInView;
import cn.zaltador.main.common.widget.SignUpView;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.telrinex.libs.app.ui.BaseUI;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Login
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends MyBaseActivity implements LoginActivityV, SignUpView.Listener,SignInView.Listener{
    @ViewById
    TextView tvSignUpOrIn;
    @ViewById
    ImageView ivLogo;
    @ViewById
    MaterialMenuView menuBack;
    @ViewById
    ViewSwitcher vsSignInOrUp;
    @ViewById
    ViewGroup layoutSocial;

    /**
     * True while the sign-up form is shown; init and signUpOrIn keep the switcher child and the
     * label in step with it.
     */
    private boolean isSignUp = false;

    private SignUpView signUpView;
    private SignInView signInView;
    private LoginActivityP presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginActivityP(activity, this);
    }

    @Override
    public void showLoadingDialog(String loadingText, boolean cancelable, boolean cancelOnBack, BaseUI.DialogListener dialogListener) {
        // Adds the primary colour as the progress colour resource before forwarding the call.
        super.showLoadingDialog(loadingText, R.color.colorPrimary, cancelable, cancelOnBack, dialogListener);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // The tag matches the one given in showAuthFragment.
        AuthFragment fragment = (AuthFragment) fm.findFragmentByTag("fragment_auth");
        // If Fragment is not consume event, activity do itself logic, else do nothing.
        if (fragment == null || !fragment.onBackPressed()) {
            // The back stack here holds the auth fragment added by showAuthFragment, so popping it
            // also brings back the login views.
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                toggleLoginChildView(true);
            } else {
                super.onBackPressed();
                // Records the cancel result for the caller before finishing.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        signUpView.setGetAuthBtnStatus(true, "验证码");
        super.onDestroy();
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

        // Because isSignUp starts false, the label first offers sign-up and child 1, the sign-in
        // form, is shown.
        tvSignUpOrIn.setText(isSignUp ? "马上登录" : "立即注册");
        signUpView = new SignUpView(activity, vsSignInOrUp);
        signUpView.setListener(this);
        signInView = new SignInView(activity, vsSignInOrUp);
        signInView.setListener(this);

        // The order of adding fixes the indexes, sign-up form at 0 and sign-in form at 1, which
        // setDisplayedChild relies on here and in signUpOrIn.
        vsSignInOrUp.addView(signUpView.getRootView());
        vsSignInOrUp.addView(signInView.getRootView());
        vsSignInOrUp.setDisplayedChild(isSignUp ? 0 : 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the social sharing API first, so a platform authorization that
        // returns through this activity can complete.
        UMengSocialUtil.getInstance().getShareAPI().onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request 5 is the password-reset screen: with an auth fragment open, the fragment
            // redoes its authorization; otherwise the login from the reset counts as a plain
            // login.
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    if (!notifyAuthFragmentLoginSuccess()) {
                        onLoginSuccess();
                    }
                }
                break;
            // Request 6 is the old-account activation screen, started from both onOldSignUp and
            // onOldSignIn.
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    onLoginSuccess();
                }
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
        // Login counts as complete only once the user info has loaded; onGetUserInfoSuccess then
        // closes the screen.
        presenter.getUserInfo();
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onGetUserInfoSuccess() {
        // The result is set only when the screen was started with startActivityForResult, since a
        // plain start has no caller to read it.
        if (getCallingActivity() != null) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onSocialAuthSuccess(SHARE_MEDIA platform, Map<String, String> authData) {
        String openId = null;
        // In sign-up mode the platform account is looked up rather than signed in, and the id key
        // depends on the platform: SINA data with uid 123 gives openId 123, while a platform not
        // listed leaves openId null.
        if (isSignUp) {
            String msg = "你还没关联第三方平台";
            showToast(msg, Toast.LENGTH_LONG);
            switch (platform) {
                case QQ:
                    MobclickAgent.onEvent(activity, "V14click63");
                    openId = authData.get("openid");
                    break;
                case WEIXIN:
                    MobclickAgent.onEvent(activity, "V14click64");
                    openId = authData.get("openid");
                    break;
                case SINA:
                    openId = authData.get("uid");
                    break;
            }
            presenter.getAuthData(platform, openId);
        } else {
            authSignIn(platform, authData);
        }
    }

    @Override
    public void onSocialAuthFailed(SHARE_MEDIA platform) {
        showToast("授权失败");
    }

    @Override
    public void onGetSocialAuthDataFailed(SHARE_MEDIA playform) {
        showToast("获取第三方授权信息失败");
    }

    @Override
    public void onPhoneRegistered() {
        signUpView.setGetAuthBtnStatus(true, "验证码");
    }

    /**
     * Sign-in path for social login; QQ and WEIXIN also log an analytics event, and a platform not
     * listed does nothing.
     */
    private void authSignIn(SHARE_MEDIA platform, Map<String, String> authData) {
        switch (platform) {
            case QQ:
                MobclickAgent.onEvent(activity, "V14click58");
                presenter.signInByAuth(SHARE_MEDIA.QQ, authData);
                break;
            case WEIXIN:
                MobclickAgent.onEvent(activity, "V14click59");
                presenter.signInByAuth(SHARE_MEDIA.WEIXIN, authData);
                break;
            case SINA:
                presenter.signInByAuth(SHARE_MEDIA.SINA, authData);
                break;
        }
    }

    @Override
    public void onRequestAuthCode(String phoneNumber) {
        hideSoftInput();
        presenter.checkPhoneIsUsed(phoneNumber);
    }

    /**
     * Each button starts that platform's authorization, and the result comes back through
     * onSocialAuthSuccess or onSocialAuthFailed.
     */
    @Click({R.id.btnQQ, R.id.btnWechat, R.id.btnWeibo})
    void socialClick(View btn) {
        switch (btn.getId()) {
            case R.id.btnQQ:
                presenter.doAuthVerify(SHARE_MEDIA.QQ);
                break;
            case R.id.btnWechat:
                presenter.doAuthVerify(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btnWeibo:
                presenter.doAuthVerify(SHARE_MEDIA.SINA);
                break;
        }
    }

    @Click(R.id.tvSignUpOrIn)
    void signUpOrIn(View signUpOrIn) {
        hideSoftInput();
        TextView tv = (TextView) signUpOrIn;
        // Flips the mode. Leaving sign-up shows child 1 and the sign-up label; entering sign-up
        // shows child 0 and the sign-in label. Each direction logs its own analytics event.
        if (isSignUp) {
            MobclickAgent.onEvent(activity, "V14click60");
            isSignUp = false;
            tv.setText("立即注册");
            vsSignInOrUp.setDisplayedChild(1);
        } else {
            MobclickAgent.onEvent(activity, "V14click55");
            isSignUp = true;
            tv.setText("马上登录");
            vsSignInOrUp.setDisplayedChild(0);
        }
    }

    @Override
    public void onSignUp(String phoneNumber, String authCode, String pwd) {
        presenter.signUp(phoneNumber, authCode, pwd);
    }

    @Override
    public void onOldSignUp() {
        Intent intent = new Intent(activity, OldActivationActivity_.class);
        startActivityForResult(intent, 6);
    }

    @Override
    public void onSignIn(String phone, String pwd) {
        presenter.signIn(phone, pwd);
    }

    @Override
    public void onForgetPwd() {
        Intent intent = new Intent(activity, FindPwdActivity_.class);
        startActivityForResult(intent, 5);
    }

    @Override
    public void onOldSignIn() {
        Intent intent = new Intent(activity, OldActivationActivity_.class);
        startActivityForResult(intent, 6);
    }

    /**
     * Runs on the main thread, so the presenter may call it from a background callback.
     */
    @UiThread
    @Override
    public void showAuthFragment(SHARE_MEDIA platform, String uid, Map<String, String> authData) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = AuthFragment.newInstance(platform, uid, authData);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Replaces everything in layoutRoot and uses the tag that onBackPressed and
        // notifyAuthFragmentLoginSuccess look up.
        ft.replace(R.id.layoutRoot, fragment, "fragment_auth");
        // The back-stack entry lets the back key pop the fragment and restore the login views.
        ft.addToBackStack("");
        ft.commit();

        // Hides the login widgets while the fragment is shown; onBackPressed shows them again
        // after popping.
        toggleLoginChildView(false);
    }

    @Override
    public void onPhoneCanUse(final String phone) {
        FragmentManager fm = getSupportFragmentManager();
        // Same dialog as on the reset screen, with the channel label for registration.
        SecurityCodeDialog dialog = new SecurityCodeDialog();
        Bundle arguments = new Bundle();
        arguments.putString("Channel", "注册");
        arguments.putString("PhoneNum", phone);
        dialog.setArguments(arguments);
        dialog.setListener(new SecurityCodeDialog.Listener() {
            @Override
            public void onRequestAuthCodeSuccess(String phoneNumber) {
                LoginActivity.this.onRequestAuthCodeSuccess();
            }
        });
        dialog.show(fm, SecurityCodeDialog.class.getSimpleName());
    }

    @Override
    public void onRequestAuthCodeSuccess() {
        // Hides any loading dialog still showing before the sign-up form starts its code
        // countdown.
        hideLoadingDialog();
        signUpView.startTimeCount();
    }

    /**
     *
     * @return true是进行网络请求，false直接走登录成功接口
     */
    public boolean notifyAuthFragmentLoginSuccess() {
        boolean hasFragment;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment_auth");
        // Only a fragment under the auth tag that is an AuthFragment is told to redo its
        // authorization.
        if (fragment != null && fragment instanceof AuthFragment) {
            ((AuthFragment) fragment).doAuth();
            hasFragment = true;
        } else {
            hasFragment = false;
        }
        return hasFragment;
    }

    /**
     * Passing true shows the widgets and false hides them with GONE, so the hidden widgets take no
     * space.
     */
    private void toggleLoginChildView(boolean show) {
        tvSignUpOrIn.setVisibility(show ? View.VISIBLE : View.GONE);
        ivLogo.setVisibility(show ? View.VISIBLE : View.GONE);
        vsSignInOrUp.setVisibility(show ? View.VISIBLE : View.GONE);
        layoutSocial.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
