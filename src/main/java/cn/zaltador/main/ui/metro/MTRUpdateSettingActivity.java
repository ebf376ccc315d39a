/*
 * Settings screen for metro data updates. onCreate reads three string settings from the
 * "metro_update_config" group: the auto update flag, the detect interval and the Wi-Fi update
 * flag. It hands them to the view to set its first state and registers itself as the view's
 * listener. Each listener callback writes the changed value back to the same group as a string, so
 * flags round-trip through String.valueOf and Boolean.parseBoolean. onUpdate also starts
 * MetroUpdater, but no more than once in any sixty seconds, using a timestamp kept in the same
 * group.
 */
package cn.zaltador.main.ui.metro;

import android.os.Bundle;

import cn.zaltador.main.R;
import cn.zaltador.main.util.AppSettings;
import cn.zaltador.main.util.MetroUpdater;
import cn.zaltador.main.ui.BaseFragmentActivity;
import cn.zaltador.main.view.MTRUpdateSettingActivityView;
import cn.zaltador.main.view.MTRUpdateSettingActivityView.OnMTRUpdateSettingActivityViewListener;

import com.actionbarsherlock.view.MenuItem;

import java.util.Date;

public class MTRUpdateSettingActivity extends BaseFragmentActivity implements OnMTRUpdateSettingActivityViewListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mtr_update_setting);
		MTRUpdateSettingActivityView mView = new MTRUpdateSettingActivityView(this);
		
		// A missing key reads as "true" for both flags and "0" for the interval, so with nothing
		// stored both automatic and Wi-Fi updates show as on.
		boolean dbAutoUpdateConfig = Boolean.parseBoolean(
				AppSettings.getString(
						"metro_update_config",
						"DB_AUTO_UPDATE",
						"true"));
		String detectIntervalConfig = AppSettings.getString(
				"metro_update_config",
				"detectInterval",
				"0"
				);
		boolean wifiConfig = Boolean.parseBoolean(
				AppSettings.getString(
						"metro_update_config",
						"KEY_WIFI_AUTO_UPDATE",
						"true"));
		MTRUpdateSettingActivityView view =	new MTRUpdateSettingActivityView(this);
		view.initConfigView(dbAutoUpdateConfig,detectIntervalConfig,wifiConfig);
		view.setOnMTRUpdateSettingActivityViewListener(this);
	}
	
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Home closes the screen; any other item returns whatever the superclass decides.
		boolean flag = true;
		switch (item.getItemId()) {
		case android.R.id.home :
			finish();
			break;
		default:
			flag = super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	};

	@Override
	public void onAutoCheck(boolean boo) {
		AppSettings.putString(
				"metro_update_config",
				"DB_AUTO_UPDATE",
				String.valueOf(boo)
				);
	}


	@Override
	public void onDetectInterval(Object obj) {
		// obj must be an Integer, or the cast throws ClassCastException. The write also resets
		// "lastupdatedate" to the current epoch milliseconds, so the new interval counts from this
		// change.
		AppSettings.putString(
				"metro_update_config",
				"detectInterval",
				String.valueOf(((Integer)obj).intValue())
				);
		AppSettings.putString(
				"metro_update_config", 
				"lastupdatedate", 
				new Date().getTime()+"");
	}

	@Override
	public void onUpdate(boolean boo) {
		AppSettings.putString(
				"metro_update_config",
				"KEY_WIFI_AUTO_UPDATE",
				String.valueOf(boo)
				);
		/**
		 * 距上次触发超过一分钟才再次启动更新。
		 */
		Long lastCurrentTimeMillisString = System.currentTimeMillis();
		// The first variable holds the current time and this one the stored time of the last
		// start. The default "0" makes the first call always pass the check, and a non-numeric
		// stored value makes parseLong throw.
		Long currentTimeMillisString = Long.parseLong(AppSettings.getString(
				"metro_update_config",
				"KEY_WIFI_AUTO_UPDATE_TIME",
				"0"
				));
		// Example: stored 1,000,000 and now 1,050,000 gives 50,000 ms, which is not over 60,000,
		// so nothing starts; at 1,060,001 it starts. The new time is saved before starting, so
		// repeated taps within that minute are ignored.
		if (lastCurrentTimeMillisString - currentTimeMillisString > 1000 * 60) {
			AppSettings.putString(
					"metro_update_config",
					"KEY_WIFI_AUTO_UPDATE_TIME",
					lastCurrentTimeMillisString+"");
			// The flag is read back from the value written at the top of this method, so it
			// matches boo.
			MetroUpdater.startUpdate(this,Boolean.parseBoolean(
					AppSettings.getString(
							"metro_update_config",
							"KEY_WIFI_AUTO_UPDATE",
							"true"))
					);
		}
	}
}
