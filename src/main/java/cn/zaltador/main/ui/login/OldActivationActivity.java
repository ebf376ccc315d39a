/*
 * Two-step activation screen for an existing account, built on a ViewSwitcher: child 0 takes the
 * old account and password, child 1 takes a phone number and a verification code. The
 * OldActivationActivityP presenter checks the first step, keeps the account and password, and
 * moves the view to the second step through oldAccountAvailable. Those two values are saved and
 * restored with instance state, so a recreated activity reopens on the matching step. The
 * verification-code button shows a countdown driven by a static Handler that posts itself one
 * message per second.
 */
package cn.zaltador.main.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.telrinex.libs.app.ui.BaseUI;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 老用户激活
 */
@EActivity(R.layout.activity_old_activation)
public class OldActivationActivity extends MyBaseActivity implements OldActivationActivityV {
    @ViewById
    MaterialMenuView menuBack;

    @ViewById
    Button btnNext;
    @ViewById
    ViewSwitcher vs;
    @ViewById
    TextInputLayout tiLayoutAccount;
    @ViewById
    TextInputLayout tiLayoutPwd;
    @ViewById
    TextInputLayout tiLayoutPhone;
    @ViewById
    TextInputLayout tiLayoutAuth;
    @ViewById
    Button btnGetAuth;
    /**
     * Created in onCreate; init reads it to choose the step, so it must exist before init runs.
     */
    private OldActivationActivityP presenter;
    /**
     * Seconds left on the verification-code button; startTimeCount resets it to 60 and each
     * handler message lowers it by one.
     */
    private int authTimeCount = 60;
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Static and holding the activity only through a WeakReference, so delayed messages still
     * queued do not keep a finished activity reachable; once the reference is cleared, a message
     * does nothing.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<OldActivationActivity> activityRef;

        public MyHandler(OldActivationActivity activityHandler) {
            activityRef = new WeakReference<OldActivationActivity>(activityHandler);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OldActivationActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateAuthCount();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter=new OldActivationActivityP(activity,this);
        // Restores the values written in onSaveInstanceState into the presenter; empty or missing
        // values are skipped, leaving the presenter's fields as they were.
        if (savedInstanceState!=null){
            String account = savedInstanceState.getString("old_account");
            String pwd = savedInstanceState.getString("old_pwd");
            if (!TextUtils.isEmpty(account)){
                presenter.setAccount(account);
            }
            if (!TextUtils.isEmpty(pwd)){
                presenter.setPwd(pwd);
            }
        }
    }

    @Override
    public void showLoadingDialog(String title, boolean isCancelable, boolean isCanceledOnTouchOutside, BaseUI.DialogListener dialogListener) {
        super.showLoadingDialog(title, R.color.colorPrimary, isCancelable, isCanceledOnTouchOutside, dialogListener);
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
        // Step one is shown only when both are empty; a restored account alone, or a password
        // alone, already opens step two.
        if (TextUtils.isEmpty(presenter.getAccount())&& TextUtils.isEmpty(presenter.getPwd())) {
            //无保存用户帐号，密码，默认显示设置帐号和密码
            vs.setDisplayedChild(0);
            btnNext.setText("下一步");
        }else{
            //有保存原8684通行证，显示手机号和验证码
            vs.setDisplayedChild(1);
            btnNext.setText("完成激活");
        }
        // One listener serves all four fields: each EditText carries its TextInputLayout as its
        // tag, set below, and only EditTexts given that tag get this listener, so the cast holds.
        View.OnFocusChangeListener focusChangeListener=new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextInputLayout til= (TextInputLayout) v.getTag();
                // An error stays visible until its field is focused again; focusing clears the
                // message and disables the error area.
                if (hasFocus && til.isErrorEnabled()) {
                    til.setError(null);
                    til.setErrorEnabled(false);


                    EditText et = til.getEditText();
                    if (et != null) {

                        et.setBackgroundDrawable(et.getBackground().getConstantState().newDrawable());
                    }

                }
            }
        };
        if (tiLayoutAccount.getEditText()!=null) {
            tiLayoutAccount.getEditText().setTag(tiLayoutAccount);
            tiLayoutAccount.getEditText().setOnFocusChangeListener(focusChangeListener);

        }
        if (tiLayoutPwd.getEditText()!=null) {
            tiLayoutPwd.getEditText().setTag(tiLayoutPwd);
            tiLayoutPwd.getEditText().setOnFocusChangeListener(focusChangeListener);
        }
        if (tiLayoutPhone.getEditText()!=null){
            tiLayoutPhone.getEditText().setTag(tiLayoutPhone);
            tiLayoutPhone.getEditText().setOnFocusChangeListener(focusChangeListener);

        }
        if (tiLayoutAuth.getEditText()!=null){
            tiLayoutAuth.getEditText().setTag(tiLayoutAuth);
            tiLayoutAuth.getEditText().setOnFocusChangeListener(focusChangeListener);

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving these lets onCreate restore them before init, which uses them to decide which
        // step to show.
        outState.putString("old_account",presenter.getAccount());
        outState.putString("old_pwd",presenter.getPwd());
    }

    @Click({R.id.btnNext,R.id.btnGetAuth})
    public void click(View view){
        switch (view.getId()){
            case R.id.btnNext:
                // Step one checks the fields in order and marks only the first empty one; break
                // leaves the switch, so no request is sent, and a missing EditText counts as empty
                // input.
                if (vs.getDisplayedChild()==0){
                    String account=tiLayoutAccount.getEditText()==null?"":tiLayoutAccount.getEditText().getText().toString();
                    String pwd=tiLayoutPwd.getEditText()==null?"":tiLayoutPwd.getEditText().getText().toString();
                    if (TextUtils.isEmpty(account)){
                        tiLayoutAccount.setErrorEnabled(true);
                        tiLayoutAccount.setError("请输入原8684通行证");
                        break;
                    }
                    if (TextUtils.isEmpty(pwd)){
                        tiLayoutPwd.setErrorEnabled(true);
                        tiLayoutPwd.setError("请输入密码");
                        break;
                    }
                    //获取原用户信息
                    presenter.checkOldUser(account,pwd);

                }else{
                    // Step two sends the account and password the presenter kept from the
                    // successful check or from restored state, not the step-one fields.
                    String phone=tiLayoutPhone.getEditText()==null?"":tiLayoutPhone.getEditText().getText().toString();
                    String authCode=tiLayoutAuth.getEditText()==null?"":tiLayoutAuth.getEditText().getText().toString();
                    if (TextUtils.isEmpty(phone)){
                        tiLayoutPhone.setErrorEnabled(true);
                        tiLayoutPhone.setError("请输入手机号码");
                        break;
                    }
                    if (TextUtils.isEmpty(authCode)){
                        tiLayoutAuth.setErrorEnabled(true);
                        tiLayoutAuth.setError("请输入验证码");
                        break;
                    }
                    //激活并登录
                    presenter.oldUserSignUp(presenter.getAccount(),presenter.getPwd(),phone,authCode);
                }
                break;
            case R.id.btnGetAuth:
                // Only the phone number is checked before the code is requested.
                String phone=tiLayoutPhone.getEditText()==null?"":tiLayoutPhone.getEditText().getText().toString();
                if (TextUtils.isEmpty(phone)){
                    tiLayoutPhone.setErrorEnabled(true);
                    tiLayoutPhone.setError("请输入手机号码");
                    break;
                }
                presenter.requestAuthCode(phone);
                break;
        }
    }

    @Override
    public void oldAccountAvailable() {
        vs.setDisplayedChild(1);
        btnNext.setText("完成激活");
    }
    @Override
    public void startTimeCount() {
        // Each start resets the count to 60 and posts a message at once, so the button is disabled
        // on the first tick rather than a second later.
        authTimeCount=60;
        myHandler.sendEmptyMessage(0);
    }

    @Override
    public void onLoginSuccess() {
        // RESULT_OK tells the starting activity that activation ended in a login.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 设置获取验证码按钮可用状态
     */
    private void setGetAuthBtnStatus(boolean enabled, String text) {
        // Enabling also removes pending countdown messages, so a tick already scheduled cannot
        // disable the button again.
        if (enabled) {
            //移除倒计时更新回调
            myHandler.removeMessages(0);
        }
        btnGetAuth.setEnabled(enabled);
        btnGetAuth.setText(text);
    }

    /**
     * Each tick shows the current count, then decrements it and reschedules while it is 0 or more:
     * from 60 the button shows 60 down to 0 seconds over 61 ticks, and after the 0 tick the count
     * is -1, so the button is enabled again.
     */
    protected void updateAuthCount() {
        setGetAuthBtnStatus(false, String.format(Locale.getDefault(), "%d秒", authTimeCount));
        authTimeCount--;
        if (authTimeCount >= 0) {
            myHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            setGetAuthBtnStatus(true, "验证码");
        }
    }
}
