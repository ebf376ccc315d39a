/*
 * Callback for fetching a bound social account's nickname, or an error message.
 */
package cn.zaltador.main.ui.oauth.model;

/**
 * 第三方账号的绑定信息
 */
public interface AccountInfoCallBack {

    /** nickName 为绑定的第三方账号的昵称 */
    void onAccountInfo(String nickName);

    void onError(String msg);
}
