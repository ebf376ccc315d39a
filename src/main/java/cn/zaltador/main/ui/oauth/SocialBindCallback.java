/*
 * Reports the outcome of linking a social account on the linking screen. A bind shows a success
 * toast and finishes the screen; an error shows its message and keeps the screen open.
 */
package cn.zaltador.main.ui.oauth;

import cn.zaltador.main.ui.personal.model.SocialAccountMImpl;

/**
 * 第三方账号关联的结果：成功后关闭关联页
 */
class SocialBindCallback implements SocialAccountMImpl.SocialAccountCallBack {

    private final SocialOauthActivity activity;

    SocialBindCallback(SocialOauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBound(SocialAccountPlatform socialAccountPlatform) {
        activity.showToast("关联成功");
        activity.finish();
    }

    @Override
    public void onUnbound(SocialAccountPlatform socialAccountPlatform) {
    }

    @Override
    public void onError(String errorMessage) {
        activity.showToast(errorMessage);
    }
}
