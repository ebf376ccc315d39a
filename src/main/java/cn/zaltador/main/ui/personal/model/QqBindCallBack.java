/*
 * A SocialBindHandler preset to platform QQ with flag true; all of its handling lives in
 * SocialBindHandler.
 */
package cn.zaltador.main.ui.personal.model;

import android.content.Context;

class QqBindCallBack extends SocialBindHandler {

    QqBindCallBack(SocialAccountMImpl model, SocialAccountMImpl.SocialAccountCallBack back, Context context) {
        super(back, SocialAccountMImpl.SocialAccountCallBack.SocialAccountPlatform.QQ, true);
    }
}
