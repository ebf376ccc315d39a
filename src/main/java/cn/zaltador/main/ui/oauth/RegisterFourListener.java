/*
 * Ties registeredView's code button to the 11-character phone rule in PhoneTextWatcher.
 */
package cn.zaltador.main.ui.oauth;

/**
 * 注册页的手机号输入
 */
class RegisterFourListener extends PhoneTextWatcher {

    RegisterFourListener(OauthActivity activity) {
        super(activity.registeredView.getCodeButton());
    }
}
