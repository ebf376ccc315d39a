/*
 * Callbacks the profile screen implements: turning loading on and off, messages, and bind results
 * per platform carrying the new button text.
 */
package cn.zaltador.main.ui.personal;

import cn.zaltador.main.ui.personal.model.SocialAccountMImpl;

/**
 * 个人资料页：加载中、提示，第三方账号绑定的结果（msg 为绑定按钮的新文字）
 */
public interface ActionExpandListener {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void onSocialBindResult(SocialAccountMImpl.SocialAccountCallBack.SocialAccountPlatform platform, String msg);
}
