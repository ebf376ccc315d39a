/*
 * Builds the sign-in form: phone and password fields inside TextInputLayouts, a forgot-password
 * link, a sign-in button and the tvOldSignIn link. The phone field is prefilled with the last
 * signed-in phone from AppPrefs. Tapping sign-in checks the fields in order and shows an error on
 * the first empty one. Only when both have text are phone and password handed to
 * Listener.onSignIn. An error clears when its field gains focus or gets text, and both links
 * report the tap to analytics and then to the listener.
 */
package cn.zaltador.main.common.widget;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.telrinex.libs.app.common.widget.AbstractCustomView;
import cn.telrinex.libs.app.common.widget.SimpleTextWatcher;

import com.umeng.analytics.MobclickAgent;

/**
 * <p>描述：登录功能界面</p>
 */

public class SignInView extends AbstractCustomView implements View.OnClickListener{
    private TextInputLayout tiLayoutPhone;
    private TextInputLayout tiLayoutPwd;
    private TextView tvForgetPwd;
    private Button btnSignIn;
    private TextView tvOldSignIn;

    private Listener listener;

    public SignInView(Context context, ViewGroup parentView) {
        super(context, parentView);
        init();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parentView) {
        // attachToRoot is false and there is no addView here, so this method does not put the view
        // into parentView.
        View view= inflater.inflate(R.layout.view_sign_in,parentView,false); // 从xml中获取布局view

        tiLayoutPhone= (TextInputLayout) view.findViewById(R.id.tiLayoutPhone);
        tiLayoutPwd= (TextInputLayout) view.findViewById(R.id.tiLayoutPwd);
        tvForgetPwd= (TextView) view.findViewById(R.id.tvForgotPwd);
        btnSignIn= (Button) view.findViewById(R.id.btnSignIn);
        tvOldSignIn= (TextView) view.findViewById(R.id.tvOldSignIn);

        // 初始化原先已经登录的手机号
        String lastSignInPhone= AppPrefs.getLastSignInPhone();
        // TextInputLayout.getEditText returns null when it has no EditText child, so that is
        // checked before prefilling. The cursor is then moved to the end of the number.
        if (!TextUtils.isEmpty(lastSignInPhone)&&tiLayoutPhone.getEditText()!=null) {
            tiLayoutPhone.getEditText().setText(lastSignInPhone);
            tiLayoutPhone.getEditText().setSelection(tiLayoutPhone.getEditText().getText().length());
        }

        return view;
    }

    @Override
    protected void initData() {
        View.OnFocusChangeListener focusChangeListener=new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each EditText carries its own TextInputLayout as its tag, set further down,
                // which is how one listener serves both fields.
                TextInputLayout til=(TextInputLayout)v.getTag();
                // The error is cleared only when a field gains focus; losing focus leaves it as it
                // is.
                if (hasFocus&&til.isErrorEnabled()) {
                    til.setError(null);
                    til.setErrorEnabled(false);
                }
            }
        };
        SimpleTextWatcher textWatcher=new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // One watcher serves both fields and checks both on any edit. Typing in either
                // field clears the error on every field that is now non-empty, so one digit typed
                // after an empty-phone error removes it.
                if (tiLayoutPhone.getEditText()!=null&&!TextUtils.isEmpty(tiLayoutPhone.getEditText().getText())) {
                    tiLayoutPhone.setError(null);
                    tiLayoutPhone.setErrorEnabled(false);
                }
                if (tiLayoutPwd.getEditText()!=null&&!TextUtils.isEmpty(tiLayoutPwd.getEditText().getText())) {
                    tiLayoutPwd.setError(null);
                    tiLayoutPwd.setErrorEnabled(false);
                }
            };
        };
        if (tiLayoutPhone.getEditText()!=null) {
            // The tag must be set so the focus listener's cast finds this layout when the field
            // gains focus.
            tiLayoutPhone.getEditText().setTag(tiLayoutPhone);
            tiLayoutPhone.getEditText().setOnFocusChangeListener(focusChangeListener);
            tiLayoutPhone.getEditText().addTextChangedListener(textWatcher);
        }
        if (tiLayoutPwd.getEditText()!=null) {
            tiLayoutPwd.getEditText().setTag(tiLayoutPwd);
            tiLayoutPwd.getEditText().setOnFocusChangeListener(focusChangeListener);
            tiLayoutPwd.getEditText().addTextChangedListener(textWatcher);
        }
        tvForgetPwd.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        tvOldSignIn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvForgotPwd:
                MobclickAgent.onEvent(context, "V14click56"); // 用户统计

                if (listener!=null) {
                    listener.onForgetPwd();
                }
                break;
            case R.id.btnSignIn:
                // verify returns null on failure after showing the error itself, so nothing more
                // is done here in that case.
                String[] signInInfo=verify();
                if (signInInfo!=null&&listener!=null) {
                    listener.onSignIn(signInInfo[0],signInInfo[1]);
                }
                break;
            case R.id.tvOldSignIn:
                MobclickAgent.onEvent(context, "V14click57"); // 用户统计

                if (listener!=null) {
                    listener.onOldSignIn();
                }
                break;
        }
    }

    /**
     * 验证是否合理
     * @return String[] [0]->phone; [1]->pwd
     */
    private String[] verify(){
        // A missing EditText counts as empty input and fails the check.
        String phone=tiLayoutPhone.getEditText()==null?"":tiLayoutPhone.getEditText().getText().toString();
        String pwd=tiLayoutPwd.getEditText()==null?"":tiLayoutPwd.getEditText().getText().toString();
        // Only one error is shown per tap, phone first: with both fields empty only the phone
        // error appears, and the password error shows on a later tap once the phone is filled.
        if (TextUtils.isEmpty(phone)) {
            tiLayoutPhone.setErrorEnabled(true);
            tiLayoutPhone.setError("请输入手机号码");
        } else if(TextUtils.isEmpty(pwd)){
            tiLayoutPwd.setErrorEnabled(true);
            tiLayoutPwd.setError("请输入密码");
        } else {
            // The text is returned untrimmed, and TextUtils.isEmpty does not treat spaces as
            // empty, so a password of "  " passes.
            return new String[]{phone,pwd};
        }
        return null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onSignIn(String phone,String pwd);
        void onForgetPwd();
        void onOldSignIn();
    }
}
