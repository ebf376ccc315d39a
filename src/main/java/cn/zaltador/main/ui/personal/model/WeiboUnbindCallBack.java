/*
 * Handles the reply to a Weibo unbind request by fixing SocialBindHandler to platform Weibo with
 * bind false.
 */
package cn.zaltador.main.ui.personal.model;

import android.content.Context;

class WeiboUnbindCallBack extends SocialBindHandler {

    WeiboUnbindCallBack(SocialAccountMImpl model, SocialAccountMImpl.SocialAccountCallBack back, Context context) {
        super(back, SocialAccountMImpl.SocialAccountCallBack.SocialAccountPlatform.Weibo, false);
    }
}
