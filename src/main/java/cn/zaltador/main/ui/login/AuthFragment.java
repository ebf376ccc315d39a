/*
 * Shows the third-party account's avatar and greeting, and lets the user link that account to a
 * new or existing account through sign-up and sign-in forms held in a ViewFlipper. newInstance
 * packs the platform, open id and auth data into arguments. onCreate copies them into an
 * AuthFragmentP presenter, which must happen before initView reads them. Form events from
 * SignUpView and SignInView go to the presenter. The presenter answers through the AuthFragmentV
 * methods, which open the security-code dialog, reset the code button or report success to the
 * host LoginActivity.
 */
package cn.zaltador.main.ui.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.SignInView;
import cn.zaltador.main.common.widget.SignUpView;
import cn.galrera.android.project.base.common.UnitUtil;
import cn.telrinex.libs.app.ui.BaseFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_auth)
public class AuthFragment extends BaseFragment implements AuthFragmentV, SignUpView.Listener, SignInView.Listener {

    @ViewById
    SimpleDraweeView ivAvatar;
    @ViewById
    TextView tvNickName;
    @ViewById
    ViewFlipper vfSignInOrUp;
    @ViewById
    Button btnRelateNew, btnRelateOld;

    private AuthFragmentP presenter;

    private SignUpView signUpView;
    private SignInView signInView;

    public AuthFragment() {
    }

    public static AuthFragment newInstance(SHARE_MEDIA platform, String openId, Map<String, String> authDataMap) {
        Bundle b = new Bundle();
        b.putString("open_id", openId);
        b.putSerializable("auth_type", platform);
        b.putSerializable("auth_data", (Serializable) authDataMap);

        AuthFragment fragment = new AuthFragment_();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AuthFragmentP(activity, this);

        // Arguments are only set by newInstance, so a fragment made any other way has none to read
        // here.
        Bundle b = getArguments();
        presenter.setPlatform((SHARE_MEDIA) b.getSerializable("auth_type"));
        presenter.setOpenId(b.getString("open_id"));
        presenter.setAuthDataMap((Map<String, String>) b.getSerializable("auth_data"));
    }

    /**
     * Returns true when the back press was used to return to the first flipper child, so the
     * caller can skip its own back handling. On the first child it returns false.
     */
    public boolean onBackPressed() {
        boolean result = false;
        if (vfSignInOrUp.getDisplayedChild() > 0) {
            vfSignInOrUp.setDisplayedChild(0);
            result = true;
        }

        return result;
    }

    @Override
    protected void initView() {
        Uri avatarUri = null;
        StringBuilder nickNameSb = new StringBuilder();
        // Only these three platforms fill in the avatar and nick name from the auth data. For any
        // other platform the avatar URI stays null and nickName stays as set before.
        switch (presenter.getPlatform()) {
            case SINA:
            case QQ:
            case WEIXIN:
                avatarUri = Uri.parse(presenter.getAuthDataMap().get("profile_image_url"));
                presenter.setNickName(presenter.getAuthDataMap().get("screen_name"));
                break;
        }

        ivAvatar.setImageURI(avatarUri);


        String nickName = presenter.getNickName() == null ? "" : presenter.getNickName();
        nickNameSb.append(nickName);
        String helloStr = "，您好！\n";
        nickNameSb.append(helloStr);
        nickNameSb.append("请关联一个8684账号，让我们更好地为你服务。");

        // The bold span covers the nick name, and the larger size covers the nick name plus the
        // greeting. Example: the nick name "Tom" has length 3 and helloStr has length 5, so bold
        // spans 0 to 3 and the size span covers 0 to 8.
        SpannableString spanStr = new SpannableString(nickNameSb.toString());
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan(UnitUtil.sp2px(activity, 18)), 0, nickName.length() + helloStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvNickName.setText(spanStr);

        signUpView = new SignUpView(activity, vfSignInOrUp);
        signUpView.setListener(this);
        signInView = new SignInView(activity, vfSignInOrUp);
        signInView.setListener(this);

        // The click handler expects the sign-up view at index 1 and the sign-in view at index 2.
        // That holds when the flipper already has one child before these are added.
        vfSignInOrUp.addView(signUpView.getRootView());
        vfSignInOrUp.addView(signInView.getRootView());

        // The nick name check starts as soon as the view is built, so it can finish before the
        // user submits the sign-up form.
        presenter.checkUserName(presenter.getNickName());
    }

    @Click({R.id.btnRelateNew, R.id.btnRelateOld})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btnRelateNew:
                vfSignInOrUp.setDisplayedChild(1);
                break;
            case R.id.btnRelateOld:
                vfSignInOrUp.setDisplayedChild(2);
                break;
        }
    }

    @Override
    public void onRequestAuthCode(String phoneNumber) {
        presenter.checkPhoneIsUsed(phoneNumber);
    }

    @Override
    public void onSignUp(String phoneNumber, String authCode, String pwd) {
        presenter.signUp(phoneNumber, authCode, pwd);
    }

    @Override
    public void onOldSignUp() {

    }

    @Override
    public void onSignIn(String phoneNumber, String pwd) {
        presenter.signIn(phoneNumber, pwd);
    }

    @Override
    public void onForgetPwd() {
        Intent intent = new Intent(activity, FindPwdActivity_.class);
        // Started through the activity, so the result with request code 5 goes to the activity's
        // onActivityResult rather than to this fragment's.
        activity.startActivityForResult(intent, 5);
    }

    @Override
    public void onOldSignIn() {

    }

    @Override
    public void onPhoneCanUse(String phone) {
        // Opens the security-code dialog for a free number. When the dialog reports the code was
        // requested, its listener routes to onRequestAuthCodeSuccess, which hides the loading
        // dialog and starts the countdown.
        FragmentManager fm = getChildFragmentManager();
        SecurityCodeDialog dialog = new SecurityCodeDialog();

        Bundle arguments = new Bundle();
        arguments.putString("Channel", "注册");
        arguments.putString("PhoneNum", phone);
        dialog.setArguments(arguments);
        dialog.setListener(new SecurityCodeDialog.Listener() {
            @Override
            public void onRequestAuthCodeSuccess(String phoneNumber) {
                AuthFragment.this.onRequestAuthCodeSuccess();
            }
        });
        dialog.show(fm, SecurityCodeDialog.class.getSimpleName());
    }

    @Override
    public void onPhoneRegistered() {
        // A registered number re-enables the code button with its label instead of opening the
        // dialog.
        signUpView.setGetAuthBtnStatus(true, "验证码");
    }

    @Override
    public void onRequestAuthCodeSuccess() {
        hideLoadingDialog();
        signUpView.startTimeCount();
    }

    /**
     * The host must be a LoginActivity, since the cast fails for any other activity.
     */
    @Override
    public void onAuthDone() {
        ((LoginActivity) activity).onLoginSuccess();
    }

    /**
     * Binds directly with the current signed-in user's session, skipping sign-up and sign-in.
     */
    public void doAuth() {
        presenter.bindAuth();
    }
}
