/*
 * Routes taps on the system settings entries by view id. Three entries start authorization through
 * the share dispatchers. The sign-in entry either signs out or opens sign-in for the current city.
 * The rest toggle ads or ask before clearing history.
 */
package cn.zaltador.setting;

import android.view.View;
import android.widget.Toast;

import cn.zaltador.api.qweibo.QWeiboShareDispatcher;
import cn.zaltador.api.qzone.QZoneShareDispatcher;
import cn.zaltador.api.sina.SinaShareDispatcher;
import cn.zaltador.main.R;
import cn.zaltador.main.app.BusApp;

/** The system settings' entries: bind the share platforms, sign in or out, ads, history. */
class SystemClickListener implements View.OnClickListener {
	private final SystemSettingActivity activity;

	SystemClickListener(SystemSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bindQQ)
			QZoneShareDispatcher.getInstance(activity, null).authorize(true);
		else if (id == R.id.bindSinaWeibo)
			SinaShareDispatcher.getInstance(activity, null).authorize(true);
		else if (id == R.id.bindTenWeibo)
			QWeiboShareDispatcher.getInstance(activity, null).authorize(true);
		else if (id == R.id.bindWeChat)
			Toast.makeText(activity, "微信未安装", Toast.LENGTH_SHORT).show();
		else if (id == R.id.weibo_login) {
			if (SettingsHelper.isLoggedIn(activity))
				SettingsHelper.logout(activity);
			else
				SettingsHelper.startLogin(activity, BusApp.getAppContext().getCurrentCity().name);
			// Refreshes right after either branch. A sign-in started here finishes later in
			// another activity, so its result only shows when the status is refreshed again.
			activity.refreshSyncStatus();
		} else if (id == R.id.setting_hot_remove_adv)
			activity.toggleAd();
		else if (id == R.id.setting_clearHistory)
			activity.confirmClearHistory();
	}
}
