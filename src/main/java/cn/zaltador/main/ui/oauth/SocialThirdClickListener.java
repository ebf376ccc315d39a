/*
 * When clicked, starts activityP.socialLogin with SHARE_MEDIA.SINA. No callback is passed, so this
 * listener never receives the outcome.
 */
package cn.zaltador.main.ui.oauth;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微博登录
 */
class SocialThirdClickListener implements View.OnClickListener {

    private final OauthActivity activity;

    SocialThirdClickListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityP.socialLogin(SHARE_MEDIA.SINA);
    }
}
