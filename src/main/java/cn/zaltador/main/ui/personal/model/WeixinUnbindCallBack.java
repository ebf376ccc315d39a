/*
 * Handles the reply to a Weixin unbind request by fixing SocialBindHandler to platform Weixin with
 * bind false.
 */
package cn.zaltador.main.ui.personal.model;

import android.content.Context;

class WeixinUnbindCallBack extends SocialBindHandler {

    WeixinUnbindCallBack(SocialAccountMImpl model, SocialAccountMImpl.SocialAccountCallBack back, Context context) {
        super(back, SocialAccountMImpl.SocialAccountCallBack.SocialAccountPlatform.Weixin, false);
    }
}
