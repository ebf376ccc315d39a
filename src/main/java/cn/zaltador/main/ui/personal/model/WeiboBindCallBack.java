/*
 * Handles the reply to a Weibo bind request by fixing SocialBindHandler to platform Weibo with
 * bind true.
 */
package cn.zaltador.main.ui.personal.model;

import android.content.Context;

class WeiboBindCallBack extends SocialBindHandler {

    WeiboBindCallBack(SocialAccountMImpl model, SocialAccountMImpl.SocialAccountCallBack back, Context context) {
        super(back, SocialAccountMImpl.SocialAccountCallBack.SocialAccountPlatform.Weibo, true);
    }
}
