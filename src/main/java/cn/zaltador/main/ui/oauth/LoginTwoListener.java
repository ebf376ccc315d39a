/*
 * Opens OauthForgetActivity_ on top of the login screen. The login screen is not finished, so back
 * returns to it.
 */
package cn.zaltador.main.ui.oauth;

import android.content.Intent;
import android.view.View;

/**
 * “忘记密码”打开找回密码页
 */
class LoginTwoListener implements View.OnClickListener {

    private final OauthActivity activity;

    LoginTwoListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, OauthForgetActivity_.class));
    }
}
