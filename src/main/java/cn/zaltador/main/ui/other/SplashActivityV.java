/*
 * Callbacks the splash presenter uses to report that an ad is showing or to leave the splash
 * screen.
 */
package cn.zaltador.main.ui.other;

import cn.telrinex.libs.app.ui.BaseActivityV;

public interface SplashActivityV extends BaseActivityV {

    void onSplashADPresent(boolean isTencent);

    void go2Main();
}
