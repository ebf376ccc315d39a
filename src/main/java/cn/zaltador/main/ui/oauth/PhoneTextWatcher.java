/*
 * Enables a code button only while the watched text, once trimmed, is exactly 11 characters. The
 * button starts disabled as soon as the watcher is built.
 */
package cn.zaltador.main.ui.oauth;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * 手机号满 11 位时才能取验证码
 */
class PhoneTextWatcher implements TextWatcher {

    private final Button codeButton;

    PhoneTextWatcher(Button codeButton) {
        this.codeButton = codeButton;
        codeButton.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 11 digits with a trailing space trim to 11 and enable the button; 10 or 12
        // characters disable it.
        codeButton.setEnabled(s.toString().trim().length() == 11);
    }
}
