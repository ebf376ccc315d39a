/*
 * Hides the keyboard on any editor action and returns false, so the event is not consumed and the
 * field's default handling still runs.
 */
package cn.zaltador.main.ui.oauth;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 密码输完（输入法的完成键）收起输入法
 */
class LoginFourListener implements TextView.OnEditorActionListener {

    private final OauthActivity activity;

    LoginFourListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
