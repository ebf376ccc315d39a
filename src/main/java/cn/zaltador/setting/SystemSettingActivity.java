/*
 * Manages account and privacy settings: login and binding status rows, a push switch, an
 * ad-removal switch and a clear-history action. onCreate wires seven entries to one
 * SystemClickListener, sets the push switch from stored preferences and posts message 4 to
 * SystemSettingHandler. onResume refreshes the sync labels and redraws the ad switch from the
 * login state and the stored ad preference. The static shouldFinish flag closes this screen the
 * next time it resumes.
 */
package cn.zaltador.setting;

import cn.zaltador.main.R;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SquareJObj;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaltador.api.sns.CBSnsService;
import cn.zaltador.common.CommonExtraKeys;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.history.HistoryStore;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.common.util.ToastUtil;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.avtivity.BaseActivity;

import com.zaltador.oauth.AccessTokenProvider;
import com.umeng.analytics.MobclickAgent;

public class SystemSettingActivity extends BaseActivity {
	public static boolean shouldFinish = false;

	static void markUnsynced(TextView tvSync) {
		setSyncStatus(tvSync, false);
	}

	static void setSyncStatus(TextView tvSync, boolean isSync) {
		tvSync.setText(isSync ? "已同步" : "未同步");
	}

	Button pushButton;
	TextView loginStatus;
	Handler handler = new SystemSettingHandler(this);

	ProgressDialog progressDialog;
	private RelativeLayout adSettingLayout;
	private ImageView adStatusIcon;
	private Button adButton;
	private HistoryStore appConfig;
	CBSnsService snsService;
	TextView qqStatus;
	private AppContext appState;
	TextView sinaStatus;
	TextView tencentStatus;

	private void saveAdPreference(String value) {
		PreferenceUtil.putPreference(this, CommonExtraKeys.AD_SWITCH_PREF,
				CommonExtraKeys.AD_SWITCH_KEY, value);
	}

	/**
	 * Each label reads the current state on every call, so a binding changed elsewhere shows after
	 * the next refresh.
	 */
	final void refreshSyncStatus() {
		setSyncStatus(sinaStatus, snsService.isSinaAvailable());
		setSyncStatus(qqStatus, snsService.isQzoneAvailable());
		setSyncStatus(tencentStatus, snsService.isQweiboAvailable());
		setSyncStatus(loginStatus, SettingsHelper.isLoggedIn(this));
	}

	/**
	 * An unset value defaults to "true"; parseBoolean returns true only for "true" ignoring case,
	 * so any other stored text counts as false.
	 */
	private boolean isAdHidden() {
		return Boolean.parseBoolean(PreferenceUtil.getPreference(this, CommonExtraKeys.AD_SWITCH_PREF, CommonExtraKeys.AD_SWITCH_KEY, "true"));
	}

	/**
	 * Requires login first; otherwise flips the stored value, with "true" paired with the off
	 * image and "false" with the on image, matching how onResume draws it.
	 */
	public final void toggleAd() {
		if (!SettingsHelper.isLoggedIn(this)) {
			ToastUtil.show("登录后，即可关闭广告，请先登录。", this);
			SettingsHelper.startLogin(this, BusApp.getAppContext().getAccount().loginType);
			MobclickAgent.onEvent(this, "登录", "点击去广告打开");
		} else if (!isAdHidden()) {
			adButton.setBackgroundResource(R.mipmap.legacy_switch_off);
			saveAdPreference("true");
		} else {
			MobclickAgent.onEvent(this, "设置", "开启去广告");
			adButton.setBackgroundResource(R.mipmap.legacy_switch_on);
			saveAdPreference("false");
		}
	}

	public void addContentView(RelativeLayout relativeLayout) {
		setContentView(relativeLayout, R.layout.system_setting);
	}

	public final void confirmClearHistory() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage("是否清空历史记录？");
		dialogBuilder.setPositiveButton("确定", new ClearHistoryListener(this));
		// A null listener makes the cancel button just dismiss the dialog.
		dialogBuilder.setNegativeButton("取消", null);
		dialogBuilder.show();
	}

	public void initTitleUI(Button btnLeftSearchClear, Button btnLeftBack,
			TextView tvMainSubTitle, TextView tvMainTitle, ImageView ivMainTitle) {
		tvMainTitle.setText("系统设置");
		tvMainTitle.setVisibility(View.VISIBLE);
		setLeftButtonBack();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 3 saves the access token; other results are ignored.
		if (resultCode == 3)
			SquareJObj.saveAccesstoken(this,
					AccessTokenProvider.getAccessToken(this));
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BusApp.getInstance().addActivity(this);
		snsService = new CBSnsService(this);
		int[] id = { R.id.bindQQ, R.id.bindSinaWeibo, R.id.bindWeChat,
				R.id.bindTenWeibo, R.id.weibo_login,
				R.id.setting_hot_remove_adv, R.id.setting_clearHistory };
		SystemClickListener clickListener = new SystemClickListener(this);
		for (int i = 0; i < id.length; i++) {
			findViewById(id[i]).setOnClickListener(clickListener);
		}
		adSettingLayout = (RelativeLayout) findViewById(R.id.setting_hot_remove_adv);
		adSettingLayout.setOnClickListener(clickListener);
		loginStatus = (TextView) findViewById(R.id.weibo_login_status);
		qqStatus = (TextView) findViewById(R.id.bindQQ_status);
		sinaStatus = (TextView) findViewById(R.id.bindSinaWeibo_status);
		this.tencentStatus = (TextView) findViewById(R.id.bintTenWeibo_status);
		this.pushButton = (Button) findViewById(R.id.setting_msgpush);
		this.adButton = (Button) findViewById(R.id.setting_hot_remove_adv_button);
		this.adStatusIcon = (ImageView) findViewById(R.id.setting_hot_remove_adv_badge);
		// The push switch image follows the stored "MSG_PUSH" flag and is off when the flag was
		// never stored.
		if (Boolean.parseBoolean(PreferenceUtil.getPreference(this, "Notification_SWITCH",
				"MSG_PUSH", "false")))
			pushButton.setBackgroundResource(R.mipmap.legacy_switch_on);
		else
			pushButton.setBackgroundResource(R.mipmap.legacy_switch_off);

		// Queued before appState and appConfig are assigned; what message 4 does is decided by
		// SystemSettingHandler.
		this.handler.sendEmptyMessage(4);
		this.appState = BusApp.getAppContext();
		this.appConfig = ((BusApp) getApplication()).getHistoryStore();
	}

	public void onResume() {
		super.onResume();
		// When the flag is set, the screen finishes and skips all refresh work.
		if (shouldFinish)
			finish();
		else {
			refreshSyncStatus();
			// With ad removal turned off, the whole row and its badge disappear; when it is on, a
			// logged-out user sees the disabled image.
			if (AppContext.isAdRemovalEnabled()) {
				if (SettingsHelper.isLoggedIn(this)) {
					// Writes back the value it just read, so the preference is stored explicitly
					// even when it came only from the "true" default.
					if (isAdHidden()) {
						adButton.setBackgroundResource(R.mipmap.legacy_switch_off);
						saveAdPreference("true");
					} else {
						adButton.setBackgroundResource(R.mipmap.legacy_switch_on);
						saveAdPreference("false");
					}
				} else
					adButton.setBackgroundResource(R.mipmap.legacy_switch_disabled);
			} else {
				adSettingLayout.setVisibility(View.GONE);
				adStatusIcon.setVisibility(View.GONE);
			}
		}
	}
}
