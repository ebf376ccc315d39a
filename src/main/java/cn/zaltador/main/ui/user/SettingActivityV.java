/*
 * View callbacks the settings presenter uses to report sign-out and an available update.
 */
package cn.zaltador.main.ui.user;

import cn.zaltador.main.bean.BusUpdate;
import cn.telrinex.libs.app.ui.BaseActivityV;

public interface SettingActivityV extends BaseActivityV {

	void onSignOutSuccess();

	void onApkCanUpdate(BusUpdate busUpdate);

}
