/*
 * Inflates the password-recovery form. The code button gets a plain click listener. The submit
 * button collects the phone, code and new password when pressed and passes them to the listener.
 */
package views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.zaltador.main.R;

/**
 * 找回密码表单：手机号、短信验证码（取验证码按钮）、新密码、提交按钮
 */
public class ForgetPwdView {

    public interface OnSubmitListener {
        void onSubmit(String phone, String code, String password);
    }

    private final View view;
    private final EditText etPhone;
    private final EditText etCode;
    private final EditText etPassword;

    public ForgetPwdView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_forget_pwd, null);
        etPhone = (EditText) view.findViewById(R.id.editText_phone);
        etCode = (EditText) view.findViewById(R.id.editText_code);
        etPassword = (EditText) view.findViewById(R.id.editText_password);
    }

    public View getView() {
        return view;
    }

    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    public Button getCodeButton() {
        return (Button) view.findViewById(R.id.button_getCode);
    }

    /** 取验证码按钮 */
    public void setOnForgetCallbackListener(View.OnClickListener listener) {
        // Replaces any earlier click listener on the code button.
        getCodeButton().setOnClickListener(listener);
    }

    /** 提交按钮 */
    public void setOnSubmitCallbackListener(final OnSubmitListener listener) {
        view.findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone and code are trimmed, but the password is passed as typed, so leading
                // and trailing spaces stay part of it.
                listener.onSubmit(getPhone(), etCode.getText().toString().trim(), etPassword.getText().toString());
            }
        });
    }
}
