/*
 * When clicked, starts activityP.socialLogin with SHARE_MEDIA.QQ. No callback is passed, so the
 * outcome never returns to this listener.
 */
package cn.zaltador.main.ui.oauth;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QQ登录
 */
class SocialSecondClickListener implements View.OnClickListener {

    private final OauthActivity activity;

    SocialSecondClickListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityP.socialLogin(SHARE_MEDIA.QQ);
    }
}
