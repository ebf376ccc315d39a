/*
 * Turns a successful bind or unbind reply into three steps: change the signed-in user's flag for
 * one platform, save the session, and notify the caller. Subclasses only choose the platform and
 * the direction in the constructor. ApiRequest.Callback drives onResult and onError, and each of
 * them ends in one call on back.
 */
package cn.zaltador.main.ui.personal.model;

import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.oauth.model.SessionManager;
import cn.zaltador.main.ui.oauth.model.UserInfo;

import com.alibaba.fastjson.JSONObject;

/**
 * 绑定或解除绑定第三方账号的回复：成功时改登录用户的绑定状态并保存，再报告
 */
abstract class SocialBindHandler extends ApiRequest.Callback {

    private final SocialAccountMImpl.SocialAccountCallBack back;
    private final SocialAccountMImpl.SocialAccountCallBack.SocialAccountPlatform platform;
    /**
     * True for a bind and false for an unbind; it is both the value written into the user's flag
     * and the choice between onBound and onUnbound.
     */
    private final boolean bind;

    SocialBindHandler(SocialAccountMImpl.SocialAccountCallBack back,
                      SocialAccountMImpl.SocialAccountCallBack.SocialAccountPlatform platform, boolean bind) {
        this.back = back;
        this.platform = platform;
        this.bind = bind;
    }

    @Override
    protected void onResult(JSONObject json) {
        UserInfo user = SessionManager.getInstance().getUser();
        // With no signed-in user nothing is written or saved, but the caller is still told that
        // the bind or unbind went through.
        if (user != null) {
            switch (platform) {
                case QQ:
                    user.setQq_bind(bind);
                    break;
                case Weibo:
                    user.setWeibo_bind(bind);
                    break;
                case Weixin:
                    user.setWeixin_bind(bind);
                    break;
            }
            // The save comes after the switch so that the changed flag persists in the session.
            SessionManager.getInstance().save();
        }
        if (bind) {
            back.onBound(platform);
        } else {
            back.onUnbound(platform);
        }
    }

    @Override
    protected void onError(String msg) {
        back.onError(msg);
    }
}
