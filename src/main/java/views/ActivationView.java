/*
 * Inflates the activation form and wires its controls to listeners supplied by the caller. The
 * phone and code are read from the text fields when a button is clicked. The numbered setters map,
 * in order, to the code button, the activate button, the phone field and the "later" link.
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
 * 激活表单：手机号、短信验证码（取验证码按钮）、激活按钮、“以后再说”
 */
public class ActivationView {

    public interface OnActivateListener {
        void onActivate(String phone, String code);
    }

    private final View view;
    private final EditText etPhone;
    private final EditText etCode;

    public ActivationView(Context context) {
        // Inflated without a parent, so the caller must add getView to a container.
        view = LayoutInflater.from(context).inflate(R.layout.view_activation, null);
        etPhone = (EditText) view.findViewById(R.id.editText_phone);
        etCode = (EditText) view.findViewById(R.id.editText_code);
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
    public void setOnActivationOneListener(View.OnClickListener listener) {
        // Replaces any earlier click listener on the code button.
        getCodeButton().setOnClickListener(listener);
    }

    /** 激活按钮 */
    public void setOnActivationTwoListener(final OnActivateListener listener) {
        view.findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be non-null. Both values are trimmed when the button is pressed,
                // not when the listener is set.
                listener.onActivate(getPhone(), etCode.getText().toString().trim());
            }
        });
    }

    /** 手机号的输入 */
    public void setOnActivationThreeListener(TextWatcher watcher) {
        // Adds a watcher instead of replacing one, so two calls make both watchers run.
        etPhone.addTextChangedListener(watcher);
    }

    /** “以后再说” */
    public void setOnActivationFourListener(View.OnClickListener listener) {
        view.findViewById(R.id.textView_later).setOnClickListener(listener);
    }
}
