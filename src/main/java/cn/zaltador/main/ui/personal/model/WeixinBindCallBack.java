/*
 * Handles the reply to a Weixin bind request by fixing SocialBindHandler to platform Weixin with
 * bind true.
 */
package cn.zaltador.main.ui.personal.model;

import android.content.Context;

class WeixinBindCallBack extends SocialBindHandler {

    WeixinBindCallBack(SocialAccountMImpl model, SocialAccountMImpl.SocialAccountCallBack back, Context context) {
        super(back, SocialAccountMImpl.SocialAccountCallBack.SocialAccountPlatform.Weixin, true);
    }
}
