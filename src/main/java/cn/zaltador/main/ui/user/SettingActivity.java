/*
 * Settings screen that ties each menu row to the SettingActivityP presenter or to a dialog: push
 * on and off through the Umeng PushAgent, an update check gated by the write storage permission,
 * history clearing, sharing, feedback, logout and three app downloads. onCreate creates pushAgent
 * and the presenter, which init and every click handler then use. The presenter does the network
 * and database work and reports back through onSignOutSuccess and onApkCanUpdate. The update
 * dialog then calls onUpdate, which passes the chosen BusUpdate back to the presenter for
 * download.
 */
package cn.zaltador.main.ui.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.BusUpdate;
import cn.zaltador.main.common.WebManager;
import cn.zaltador.main.common.widget.ApkUpdateDialogFragment;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.zaltador.main.ui.other.AboutActivity_;
import cn.galrera.android.project.base.common.NetworkUtil;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

/**
 * 设置
 * 
 */
@EActivity(R.layout.activity_setting)
@RuntimePermissions
public class SettingActivity extends MyBaseActivity implements SettingActivityV, ApkUpdateDialogFragment.Callback {

	@ViewById
	Toolbar toolbar;

	@ViewById
	SwitchCompat switchPush;

	@ViewById
	Button btnLogout;

	@ViewById
	ViewGroup layoutAd;

	@ViewById
	TextView tvTrain,
			tvMetro,
			tvHotel;

	/**
	 * Created in onCreate with this activity as its view; every network, database and download
	 * action goes through it.
	 */
	private SettingActivityP presenter;
	private PushAgent pushAgent;
	/**
	 * Kept as a field so the dialog's show listener can reach its custom view; it is replaced each
	 * time showFeedbackDialog runs.
	 */
	private MaterialDialog dialogFeedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pushAgent = PushAgent.getInstance(activity);
		presenter = new SettingActivityP(activity, this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void init() {
		initToolbar();

		// Reads the ad title and URL keys from online config into presenter fields.
		presenter.getAdUrl();
		// The switch gets its saved state before the listener is attached, so this setChecked does
		// not fire setPush.
		switchPush.setChecked(AppPrefs.isPush());
		switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setPush(isChecked);
			}
		});
		// The logout button is made visible only for a logged-in user; onSignOutSuccess hides it
		// again.
		if (UserManager.getInstance().isLogin()) {
			btnLogout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		// A white, thin-stroke menu drawable fixed in arrow state serves as the back icon, and
		// tapping it goes through onBackPressed.
		MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
		materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
		toolbar.setNavigationIcon(materialMenu);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		toolbar.setTitle("设置");
	}

	/**
	 * 设置菜单点击事件
	 * 
	 * @param view
	 */
	@Click({
			R.id.update,
			R.id.cleanHistory,
			R.id.push,
			R.id.share,
			R.id.feedback,
			R.id.about,
			R.id.tvTrain,
			R.id.tvMetro,
			R.id.tvHotel,
			R.id.btnLogout
	})
	void settingClick(View view) {
		// One handler serves every listed view id and switches on the clicked id; any other id
		// falls to default and does nothing.
		switch (view.getId()) {
		case R.id.update: // 检测更新
			// The dispatcher runs the update check at once if write storage is already granted,
			// otherwise only after the user grants it.
			SettingActivityPermissionsDispatcher.checkUpdatePermissionWithCheck(this);
			break;
		case R.id.cleanHistory: // 清除历史记录
			// History is deleted only when the positive button of this confirm dialog is pressed.
			showMsgDialog("确定清空最近的历史记录？", null, "确定", "取消", true, true, new SimpleDialogListener() {
				@Override
				public void onPositive(DialogInterface dialog) {
					super.onPositive(dialog);
					presenter.cleanHistory();
				}
			});
			break;
		case R.id.push: // 消息推送
			// Toggling the switch fires its checked listener and so setPush, the same as tapping
			// the switch itself.
			switchPush.toggle();
			break;
		case R.id.share: // 分享
			presenter.share();
			break;
		case R.id.feedback: // 意见反馈
			showFeedbackDialog();
			break;
		case R.id.about: // 关于
			startActivity(new Intent(activity, AboutActivity_.class));
			break;
		case R.id.tvTrain: {
			// On Wi-Fi the download link opens straight away; on any other network askDownloadApp
			// first asks whether to use cellular data. The metro and hotel rows repeat this with
			// their own links.
			String strTrainAppUrl = "http://www.busapp.example/t.apk";
			if (NetworkUtil.isWifiConnected(activity)) {
				WebManager.openUrl(activity, "下载", strTrainAppUrl, false);
			} else {
				askDownloadApp(strTrainAppUrl);
			}
		}
		break;
		case R.id.tvMetro: {
			String strMetroAppUrl = "http://www.busapp.example/m.apk";
			if (NetworkUtil.isWifiConnected(activity)) {
				WebManager.openUrl(activity, "下载", strMetroAppUrl, false);
			} else {
				askDownloadApp(strMetroAppUrl);
			}
		}
		break;
		case R.id.tvHotel: {
			String strHotelAppUrl = "http://www.busapp.example/h.apk";
			if (NetworkUtil.isWifiConnected(activity)) {
				WebManager.openUrl(activity, "下载", strHotelAppUrl, false);
			} else {
				askDownloadApp(strHotelAppUrl);
			}
		}
		break;
		case R.id.btnLogout:
			// Sign-out starts only after confirmation; the button is hidden later, when the
			// presenter reports success.
			showMsgDialog("是否退出登录？", null, "确定", "取消", true, true, new SimpleDialogListener() {
				@Override
				public void onPositive(DialogInterface dialog) {
					super.onPositive(dialog);
					presenter.signOut();
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * Enables or disables push through PushAgent and writes the new state to AppPrefs only in
	 * onSuccess, so a failed call leaves the saved preference as it was.
	 */
	private void setPush(boolean isPush) {
		if (isPush) {
			// 开启推送并设置注册的回调处理
			pushAgent.enable(new IUmengCallback() {

				@Override
				public void onSuccess() {
					AppPrefs.saveIsPush(true);
				}

				@Override
				public void onFailure(String code, String message) {

				}
			});
		} else {
			// 关闭推送
			pushAgent.disable(new IUmengCallback() {

				@Override
				public void onSuccess() {
					AppPrefs.saveIsPush(false);
				}

				@Override
				public void onFailure(String code, String message) {

				}
			});
		}
	}

	/**
	 * Runs only with write storage granted, either straight from the dispatcher or after the grant
	 * result arrives.
	 */
	@NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void checkUpdatePermission() {
		presenter.checkApkUpdate();
	}

	/**
	 * The dispatcher calls this when the permission is denied and no rationale should be shown,
	 * and the permission is handed to askPermanentlyDeniedPermission.
	 */
	@OnNeverAskAgain(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void checkUpdatePermissionNeverAsk() {
		askPermanentlyDeniedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the grant results on so the dispatcher can resume or drop the pending update
		// check.
		SettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * 显示意见反馈对话框
	 */
	private void showFeedbackDialog() {
		// autoDismiss(false) keeps the dialog open when Submit is pressed, so input that is too
		// short only shows a toast; after a valid submission the dialog is dismissed by hand.
		dialogFeedback = new MaterialDialog.Builder(activity)
				.title("意见反馈")
				.customView(R.layout.layout_feedback, true)
				.positiveText("提交")
				.autoDismiss(false)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						View customView = dialog.getCustomView();
						EditText etContent = (EditText) customView.findViewById(R.id.etContent);
						EditText etQQorPhone = (EditText) customView.findViewById(R.id.etQQorPhone);

						// Content under 10 characters is rejected: 9 characters shows the toast,
						// 10 passes.
						if (TextUtils.isEmpty(etContent.getText())
								|| etContent.getText().length() < 10) {
							showToast("请输入您的意见,并且内容须10个字以上");
						} else {
							// Builds one pipe-separated string from the content, the contact, the
							// app version directly followed by the Android release, a comma and
							// the online flag, then the model (or the brand if the model is empty)
							// and fixed tags. With content "bus is late", contact "123", version
							// "2.0", release "9" and online true, it starts "bus is
							// late|123|2.09,true|".
							StringBuilder sb = new StringBuilder();
							sb.append(etContent.getText().toString()).append("|");
							sb.append(etQQorPhone.getText().toString()).append("|");
							sb.append(App.getAppVer());
							sb.append(Build.VERSION.RELEASE).append(",").append(AppPrefs.isOnline()).append("|");
							sb.append(TextUtils.isEmpty(Build.MODEL) ? Build.BRAND : Build.MODEL).append("|公交|Android|@Busapp公交");

							presenter.feedback(sb.toString());

							dialog.dismiss();
						}
					}
				})
				.showListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialogInterface) {
						// onShow runs after dialogFeedback.show(), so the field is already
						// assigned when the contact button is looked up in its custom view.
						Button btnContactQQ = (Button) dialogFeedback.getCustomView().findViewById(R.id.btnContactQQ);
						btnContactQQ.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								presenter.contactQQ();
							}
						});
					}
				})
				.build();
		dialogFeedback.show();
	}

	@Override
	public void onSignOutSuccess() {
		// Called by the presenter after a successful sign-out.
		btnLogout.setVisibility(View.GONE);
	}

	@Override
	public void onApkCanUpdate(BusUpdate busUpdate) {
		// The update info reaches the dialog fragment in its arguments under bus_update, and this
		// activity is passed as the callback that receives onUpdate.
		Bundle b = new Bundle();
		b.putSerializable("bus_update", busUpdate);

		ApkUpdateDialogFragment fragment = ApkUpdateDialogFragment.newInstance(b, this);
		fragment.setCancelable(true);
		fragment.show(getSupportFragmentManager(), "");
	}

	@Override
	public void onUpdate(BusUpdate busUpdate) {
		// Called from the update dialog when the user accepts; the presenter shows a progress
		// dialog and downloads the APK.
		presenter.downloadApk(busUpdate);
	}

	/**
	 * Confirmation shown when not on Wi-Fi; only the positive button opens the link, and cancel
	 * just closes the dialog.
	 */
	private void askDownloadApp(final String url) {
		new MaterialDialog.Builder(activity)
				.content("使用蜂窝网络下载？")
				.positiveText("下载")
				.negativeText("取消")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						WebManager.openUrl(activity, "下载", url, false);
					}
				})
				.show();
	}

}
