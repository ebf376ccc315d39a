/*
 * Opens UserAgreementActivity when clicked. The auth screen is not finished, so back returns to
 * the form.
 */
package cn.zaltador.main.ui.oauth;

import android.content.Intent;
import android.view.View;

import cn.zaltador.main.ui.mine.setting.UserAgreementActivity;

/**
 * “用户协议”
 */
class RegisterFiveListener implements View.OnClickListener {

    private final OauthActivity activity;

    RegisterFiveListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserAgreementActivity.class));
    }
}
