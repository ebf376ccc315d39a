/*
 * When clicked, starts activityP.socialLogin with SHARE_MEDIA.WEIXIN. No callback is passed, so
 * this listener never sees the outcome.
 */
package cn.zaltador.main.ui.oauth;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微信登录
 */
class SocialFirstClickListener implements View.OnClickListener {

    private final OauthActivity activity;

    SocialFirstClickListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityP.socialLogin(SHARE_MEDIA.WEIXIN);
    }
}
