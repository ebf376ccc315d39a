/*
 * Click listener that moves the activity's pager vp to index 1, its second page, on any tap.
 */
package cn.zaltador.main.ui.oauth;

import android.view.View;

/**
 * “登录”翻到登录页
 */
class RegisterThreeListener implements View.OnClickListener {

    private final OauthActivity activity;

    RegisterThreeListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.vp.setCurrentItem(1);
    }
}
