/*
 * Inflates the registration form and wires its code button, register button, phone watcher and two
 * links to listeners supplied by the caller. The register button reads the phone, code and
 * password when pressed. Some setters have a second name that forwards to the numbered one, so
 * using either name has the same effect.
 */
package views;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.zaltador.main.R;

/**
 * 注册表单：手机号、短信验证码（取验证码按钮）、密码、注册按钮，“登录”“用户协议”两个链接，第三方登录区
 */
public class RegisterView {

    public interface OnRegisterListener {
        void onRegister(String phone, String code, String password);
    }

    private final View view;
    private final EditText etPhone;
    private final EditText etCode;
    private final EditText etPassword;

    public RegisterView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_register, null);
        etPhone = (EditText) view.findViewById(R.id.editText_phone);
        etCode = (EditText) view.findViewById(R.id.editText_code);
        etPassword = (EditText) view.findViewById(R.id.editText_password);
    }

    public View getView() {
        return view;
    }

    public View getContainer() {
        // Looked up by id on each call, so the result reflects the current layout and is not
        // cached.
        return view.findViewById(R.id.layout_content);
    }

    public View getContentLayout() {
        return getContainer();
    }

    public View getSocialLoginLayout() {
        return view.findViewById(R.id.layout_socialLogin);
    }

    public View getLoginLinkView() {
        return view.findViewById(R.id.textView_login);
    }

    public Button getCodeButton() {
        return (Button) view.findViewById(R.id.button_getCode);
    }

    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    /** 取验证码按钮 */
    public void setOnRegisterOneListener(View.OnClickListener listener) {
        // Replaces the code button's listener; setRegisterClickListener also lands here.
        getCodeButton().setOnClickListener(listener);
    }

    public void setRegisterClickListener(View.OnClickListener listener) {
        setOnRegisterOneListener(listener);
    }

    /** 注册按钮 */
    public void setOnRegisterTwoListener(final OnRegisterListener listener) {
        view.findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be non-null. The phone and code are trimmed, and the password is
                // passed as typed.
                listener.onRegister(getPhone(), etCode.getText().toString().trim(), etPassword.getText().toString());
            }
        });
    }

    public void setRegisterSubmitListener(OnRegisterListener listener) {
        setOnRegisterTwoListener(listener);
    }

    /** “登录” */
    public void setOnRegisterThreeListener(View.OnClickListener listener) {
        getLoginLinkView().setOnClickListener(listener);
    }

    /** 手机号的输入 */
    public void setOnRegisterFourListener(TextWatcher watcher) {
        // Adds rather than replaces; setRegisterTextListener also lands here, so passing the same
        // watcher through both names makes it run twice.
        etPhone.addTextChangedListener(watcher);
    }

    public void setRegisterTextListener(TextWatcher watcher) {
        setOnRegisterFourListener(watcher);
    }

    /** “用户协议” */
    public void setOnRegisterFiveListener(View.OnClickListener listener) {
        // Replaces any earlier click listener on the agreement link.
        view.findViewById(R.id.textView_agreement).setOnClickListener(listener);
    }
}
