/*
 * Passes the activity's register view code button on to PhoneTextWatcher.
 */
package cn.zaltador.main.ui.oauth;

/**
 * 关联页注册表单的手机号输入
 */
class RegisterTextListener extends PhoneTextWatcher {

    RegisterTextListener(SocialOauthActivity activity) {
        super(activity.registerView.getCodeButton());
    }
}
