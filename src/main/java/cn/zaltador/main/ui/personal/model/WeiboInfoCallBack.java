/*
 * Weibo account info reply; SocialInfoHandler extracts the nickname and reports it to the given
 * callback.
 */
package cn.zaltador.main.ui.personal.model;

import android.content.Context;

import cn.zaltador.main.ui.oauth.model.AccountInfoCallBack;

class WeiboInfoCallBack extends SocialInfoHandler {

    WeiboInfoCallBack(SocialAccountMImpl model, AccountInfoCallBack callBack, Context context) {
        super(callBack);
    }
}
