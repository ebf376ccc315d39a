/*
 * Handles the reply to a QQ unbind request by fixing SocialBindHandler to platform QQ with bind
 * false.
 */
package cn.zaltador.main.ui.personal.model;

import android.content.Context;

class QqUnbindCallBack extends SocialBindHandler {

    QqUnbindCallBack(SocialAccountMImpl model, SocialAccountMImpl.SocialAccountCallBack back, Context context) {
        super(back, SocialAccountMImpl.SocialAccountCallBack.SocialAccountPlatform.QQ, false);
    }
}
