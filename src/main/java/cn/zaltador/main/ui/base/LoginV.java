/*
 * View callbacks for when a login is required and for its success or cancellation.
 */
package cn.zaltador.main.ui.base;

import cn.telrinex.libs.app.ui.BaseActivityV;

public interface LoginV extends BaseActivityV {

    void onNeedLogin();

    void onLoginSuccess();

    void onLoginCancel();
}
