/*
 * A SocialInfoHandler that reports to the given AccountInfoCallBack; all of its handling lives
 * there.
 */
package cn.zaltador.main.ui.personal.model;

import android.content.Context;

import cn.zaltador.main.ui.oauth.model.AccountInfoCallBack;

class QqInfoCallBack extends SocialInfoHandler {

    QqInfoCallBack(SocialAccountMImpl model, AccountInfoCallBack callBack, Context context) {
        super(callBack);
    }
}
