/*
 * Callbacks the activation presenter calls: step two available, countdown start, login done.
 */
package cn.zaltador.main.ui.login;

import cn.telrinex.libs.app.ui.BaseActivityV;

public interface OldActivationActivityV extends BaseActivityV {

    void oldAccountAvailable();

    void startTimeCount();

    void onLoginSuccess();
}
