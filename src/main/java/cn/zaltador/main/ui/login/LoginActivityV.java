/*
 * Callbacks the login presenter uses to report to the screen: social authorization results, the
 * profile for showAuthFragment, phone availability, login outcome and user-info success.
 */
package cn.zaltador.main.ui.login;

import cn.telrinex.libs.app.ui.BaseActivityV;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface LoginActivityV extends BaseActivityV {

    void onSocialAuthSuccess(SHARE_MEDIA platform,Map<String,String> authMap);


    void onSocialAuthFailed(SHARE_MEDIA platform);

    void showAuthFragment(SHARE_MEDIA platform, String openId,Map<String,String> authMap);

    void onLoginFail();

    void onLoginSuccess();

    void onRequestAuthCodeSuccess();

    void onPhoneCanUse(String phone);

    void onPhoneRegistered();

    void onGetSocialAuthDataFailed(SHARE_MEDIA platform);

    void onGetUserInfoSuccess();
}
