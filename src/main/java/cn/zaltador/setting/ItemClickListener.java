/*
 * Routes taps on the settings entries by view id. Most entries open another screen through
 * SettingActivity's static helpers, feedback opens FeedbackActivity directly, and the shortcut
 * entry pins a launcher shortcut. Ids not listed here do nothing.
 */
package cn.zaltador.setting;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.view.View;

import cn.zaltador.main.R;

/** The settings' entries. */
class ItemClickListener implements View.OnClickListener {
	private final SettingActivity activity;

	ItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.feedBack)
			activity.startActivity(new Intent(activity, FeedbackActivity.class));
		else if (id == R.id.setting_clearData)
			SettingActivity.openChangeCity(activity);
		else if (id == R.id.setting_checkupdate)
			SettingActivity.checkUpdate(activity);
		else if (id == R.id.recommend)
			SettingActivity.openGames(activity);
		else if (id == R.id.app_advice)
			SettingActivity.openSquare(activity);
		else if (id == R.id.desktop_shortcut)
			addShortcut();
		else if (id == R.id.app_feature)
			SettingActivity.openAbout(activity);
		else if (id == R.id.systemSetting)
			SettingActivity.openSystemSetting(activity);
		else if (id == R.id.message_operation)
			SettingActivity.openPlugins(activity);
		else if (id == R.id.app_recommend)
			SettingActivity.openAppRecommend(activity);
	}

	/** Asks the launcher to pin a shortcut that starts the app. */
	private void addShortcut() {
		// Returns quietly when there is no shortcut service, no launch intent for this package, or
		// the launcher cannot pin shortcuts.
		ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		if (shortcuts == null || launch == null || !shortcuts.isRequestPinShortcutSupported())
			return;
		// The fixed id makes repeated requests name the same shortcut rather than a new one.
		// Because no callback intent is passed, the outcome is not reported back.
		shortcuts.requestPinShortcut(new ShortcutInfo.Builder(activity, "bus").setShortLabel(activity.getString(R.string.app_name))
				.setIcon(Icon.createWithResource(activity, R.drawable.app_icon)).setIntent(launch).build(), null);
	}
}
