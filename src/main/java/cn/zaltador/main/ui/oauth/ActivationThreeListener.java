/*
 * Keeps the activation view's code button disabled until the phone field holds 11 characters.
 */
package cn.zaltador.main.ui.oauth;

/**
 * 激活页的手机号输入
 */
class ActivationThreeListener extends PhoneTextWatcher {

    ActivationThreeListener(OuathActivationActivity activity) {
        super(activity.activationView.getCodeButton());
    }
}
