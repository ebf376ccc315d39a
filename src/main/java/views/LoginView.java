/*
 * Inflates the login form and exposes its parts and buttons by id, each looked up on every call.
 * Several members are pairs under two names: getContentLayout returns getContainer, and
 * setLoginClickListener calls setOnLoginOneListener. submit presses the login button in code,
 * which reaches the same listener as a tap.
 */
package views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.zaltador.main.R;

/**
 * 登录表单：账号、密码、登录按钮，“忘记密码”“注册”两个链接，第三方登录区
 */
public class LoginView {

    public interface OnLoginListener {
        void onLogin(String account, String password);
    }

    private final View view;
    private final EditText etAccount;
    private final EditText etPassword;

    public LoginView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_login, null);
        etAccount = (EditText) view.findViewById(R.id.editText_account);
        etPassword = (EditText) view.findViewById(R.id.editText_password);
    }

    public View getView() {
        return view;
    }

    public View getContainer() {
        // Looked up on every call rather than cached; findViewById returns null when the layout
        // has no such id.
        return view.findViewById(R.id.layout_content);
    }

    public View getContentLayout() {
        return getContainer();
    }

    public View getSocialLoginLayout() {
        return view.findViewById(R.id.layout_socialLogin);
    }

    public View getForgetPasswordView() {
        return view.findViewById(R.id.textView_forgetPwd);
    }

    public View getRegisterLinkView() {
        return view.findViewById(R.id.textView_register);
    }

    public Button getSubmitButton() {
        return (Button) view.findViewById(R.id.button_submit);
    }

    /** 登录按钮 */
    public void setOnLoginOneListener(final OnLoginListener listener) {
        getSubmitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is trimmed, while the password is passed as typed.
                listener.onLogin(etAccount.getText().toString().trim(), etPassword.getText().toString());
            }
        });
    }

    public void setLoginClickListener(OnLoginListener listener) {
        setOnLoginOneListener(listener);
    }

    /** “忘记密码” */
    public void setOnLoginTwoListener(View.OnClickListener listener) {
        getForgetPasswordView().setOnClickListener(listener);
    }

    /** “注册” */
    public void setOnLoginThreeListener(View.OnClickListener listener) {
        getRegisterLinkView().setOnClickListener(listener);
    }

    /** 密码框的输入法动作（完成） */
    public void setOnLoginFourListener(TextView.OnEditorActionListener listener) {
        // Replaces any editor-action listener on the password field; calling submit from it reuses
        // the button's login listener.
        etPassword.setOnEditorActionListener(listener);
    }

    /** 按下登录按钮 */
    public void submit() {
        // performClick runs whatever listener setOnLoginOneListener installed; when none is set,
        // nothing happens.
        getSubmitButton().performClick();
    }
}
