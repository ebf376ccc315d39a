/*
 * Hosts the main settings menu: onCreate sends taps on ten items to one ItemClickListener, and
 * static helpers carry out each action on a given activity, from opening other screens and web
 * pages to checking for updates. Three badges mark a new version, unread messages and new
 * features. onResume recomputes them from shared app state each time the screen returns, while
 * checkUpdate and openPlugins clear the state behind their badge. The static adVisible flag lasts
 * for the process, so once an update check has run, the update badge stays hidden even if a new
 * version is still flagged.
 */
package cn.zaltador.setting;

import cn.zaltador.main.R;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.OtherWebActivity;
import android.webkit.WebSquareActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.app_recommend.AppExampleList;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.update.UpdateChecker;
import cn.zaltador.common.util.NetworkUtil;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.common.util.ToastUtil;
import cn.zaltador.db_manager.ChangeCityActivity;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.avtivity.BaseActivity;
import cn.zaltador.plugin.ActivityPlugin;

import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseActivity {
	/**
	 * Cleared by checkUpdate and never set back to true in this class; onResume needs it true to
	 * show the update badge.
	 */
	static boolean adVisible = true;
	ImageView messageBadge;
	ImageView updateBadge;
	private ImageView featureBadge;
	/**
	 * Built at construction with this activity, before onCreate runs, and shared by every menu
	 * item, so it must dispatch by view id.
	 */
	private View.OnClickListener clickListener = new ItemClickListener(this);

	static void openChangeCity(SettingActivity activity) {
		activity.startActivity(new Intent(activity, ChangeCityActivity.class));
	}

	static void checkUpdate(SettingActivity activity) {
		((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		activity.updateBadge.setVisibility(View.GONE);
		adVisible = false;
		BusApp.getInstance().setUpdateInfo(false, "");
		UpdateChecker.check(activity);
	}

	static void openPlugins(SettingActivity activity) {
		activity.messageBadge.setVisibility(View.GONE);
		// Zeroing the count keeps the badge hidden when onResume runs after the plugin screen
		// closes.
		BusApp.getAppContext().messageCount = 0;
		Intent intent = new Intent();
		intent.setClass(activity, ActivityPlugin.class);
		activity.startActivity(intent);
	}

	static void openSystemSetting(SettingActivity activity) {
		activity.startActivity(new Intent(activity, SystemSettingActivity.class));
	}

	static void openWebsite(SettingActivity activity) {
		Intent intent = new Intent(activity, OtherWebActivity.class);
		intent.putExtra("url_key", "http://m.transit.example");
		activity.startActivity(intent);
	}

	static void openSquare(SettingActivity activity) {
		// Network type 4 means no connection
		if (NetworkUtil.getNetworkType(activity) == 4) {
			ToastUtil.show("当前网络连接不可用，请先检测网络配置", activity);
		} else {
			Intent intent = new Intent(activity, WebSquareActivity.class);
			intent.putExtra("jump_form", "Square");
			activity.startActivity(intent);
		}
	}

	static void openGames(SettingActivity activity) {
		MobclickAgent.onEvent(activity, "设置", "点击8684手机游戏");
		Uri uri = Uri.parse("http://g.transit.example/");
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	static void openDonation(SettingActivity activity) {
		MobclickAgent.onEvent(activity, "设置", "点击捐助");
		PreferenceUtil.openUrl(activity,
				"https://m.alipay.com/personal/payment.htm?userId=YOUR_ALIPAY_USER_ID&reason=%E8%B5%8F%E5%87%BA%E8%A1%8C%E7%9A%84%E5%B0%8F%E8%B4%B9&weChat=true");
	}

	static void openAbout(SettingActivity activity) {
		activity.startActivity(new Intent(activity, AboutActivity.class));
	}

	static void openAppRecommend(SettingActivity activity) {
		// Same no-connection check as openSquare, but reported with a long toast and made before
		// the analytics event, so taps while offline are not counted.
		if (NetworkUtil.getNetworkType(activity) == 4) {
			Toast.makeText(activity, "网络连接错误，请稍后重试", Toast.LENGTH_LONG).show();
		} else {
			MobclickAgent.onEvent(activity, "Tools", "点击精品推荐");
			Intent intent = new Intent(activity, AppExampleList.class);
			intent.putExtra("type", "around");
			activity.startActivity(intent);
		}
	}

	public void addContentView(RelativeLayout relativeLayout) {
		setContentView(relativeLayout, R.layout.setting_new);
	}

	public void initTitleUI(Button btnLeftSearchClear, Button btnLeftBack,
			TextView tvMainSubTitle, TextView tvMainTitle, ImageView ivMainTitle) {
		tvMainTitle.setText("设置");
		tvMainTitle.setVisibility(View.VISIBLE);
		// The left search-clear button is restyled as a back button with its own listener.
		btnLeftSearchClear.setBackgroundResource(R.mipmap.legacy_title_back);
		btnLeftSearchClear.setOnClickListener(new BackClickListener(this));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int[] id = { R.id.feedBack, R.id.setting_clearData,
				R.id.setting_checkupdate, R.id.recommend, R.id.app_advice,
				R.id.desktop_shortcut, R.id.app_feature, R.id.systemSetting,
				R.id.message_operation, R.id.app_recommend };

		// Each id must exist in the settings layout; a missing view makes findViewById return null
		// and this loop throw.
		for (int i = 0; i < id.length; i++)
			findViewById(id[i]).setOnClickListener(clickListener);
		messageBadge = (ImageView) findViewById(R.id.message_badge);
		updateBadge = (ImageView) findViewById(R.id.update_badge);
		featureBadge = (ImageView) findViewById(R.id.feature_badge);
		// The recommend button and its badge are shown only when the stored setting is exactly
		// "yes"; otherwise they stay as the layout defines them.
		if (PreferenceUtil.getSetting(this, "SETTING_RECOMMEND_KEY").equals("yes")) {
			ImageView recommendBadge = (ImageView) findViewById(R.id.recommed_badge);
			((Button) findViewById(R.id.app_recommend)).setVisibility(View.VISIBLE);
			recommendBadge.setVisibility(View.VISIBLE);
		}
	}

	protected void onResume() {
		super.onResume();
		// Badges are re-evaluated on every resume, so changes made on other screens show without
		// recreating the activity; for example, hasNewVersion true with adVisible false after
		// checkUpdate leaves the update badge gone.
		if (AppContext.hasNewVersion && adVisible)
			updateBadge.setVisibility(View.VISIBLE);
		else
			updateBadge.setVisibility(View.GONE);
		if (BusApp.getAppContext().messageCount > 0)
			messageBadge.setVisibility(View.VISIBLE);
		else
			messageBadge.setVisibility(View.GONE);
		if (AppContext.hasNewFeature)
			featureBadge.setVisibility(View.VISIBLE);
		else
			featureBadge.setVisibility(View.GONE);
	}

}
