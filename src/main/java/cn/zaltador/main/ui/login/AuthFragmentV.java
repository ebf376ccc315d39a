/*
 * Callbacks AuthFragmentP uses to report phone checks, code requests and a finished binding.
 */
package cn.zaltador.main.ui.login;

import cn.telrinex.libs.app.ui.BaseFragmentV;

public interface AuthFragmentV extends BaseFragmentV {
    void onPhoneCanUse(String phone);
    void onPhoneRegistered();
    void onRequestAuthCodeSuccess();
    void onAuthDone();
}
