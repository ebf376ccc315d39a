/*
 * When clicked, moves the vp pager to page 0, the register page; RegisterThreeListener moves it
 * the other way, to page 1.
 */
package cn.zaltador.main.ui.oauth;

import android.view.View;

/**
 * “注册”翻到注册页
 */
class LoginThreeListener implements View.OnClickListener {

    private final OauthActivity activity;

    LoginThreeListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.vp.setCurrentItem(0);
    }
}
