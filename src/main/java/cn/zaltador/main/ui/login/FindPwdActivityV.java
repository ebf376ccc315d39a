/*
 * Callbacks the reset-password presenter uses to report the phone check, code request, reset and
 * sign-in results to its screen.
 */
package cn.zaltador.main.ui.login;

import cn.telrinex.libs.app.ui.BaseActivityV;

public interface FindPwdActivityV extends BaseActivityV {
    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 登录失败
     */
    void onLoginFail();

    /**
     * 重置密码成功
     */
    void onResetSuccess(String phone, String pwd);

    /**
     * 获取验证码成功
     */
    void onRequestAuthCodeSuccess();

    /**
     * 输入的手机号码不能使用
     */
    void onPhoneNotFind();

    /**
     * 输入的手机号码已注册
     */
    void onPhoneRegistered(String phone);
}
