/*
 * Presenter behind the settings screen: it holds a UserModel for sign-out and a BusSettingModel
 * for feedback, the update check, the APK download and contact, and it reports to the screen
 * through SettingActivityV. Each network call uses a SimpleApiCallback whose onStart shows a
 * loading dialog on the view, and its success path calls back into the view or shows a toast.
 * checkApkUpdate hands an available BusUpdate to the view, whose update dialog later calls
 * downloadApk with that same object. downloadApk keeps the running Task and its progress dialog in
 * fields until onFinish clears them.
 */
package cn.zaltador.main.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.BusUpdate;
import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.common.UMengSocialUtil;
import cn.zaltador.main.common.db.HistoryDBHelper;
import cn.zaltador.main.common.net.SimpleDownloadCallback;
import cn.zaltador.main.model.BusSettingModel;
import cn.zaltador.main.model.OnlineConfigModule;
import cn.zaltador.main.model.UserModel;
import cn.galrera.android.project.base.common.UnitUtil;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;
import cn.telrinex.libs.app.ui.BaseActivity;
import cn.telrinex.libs.app.ui.BaseActivityP;
import cn.telrinex.libs.app.ui.BaseP;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class SettingActivityP extends BaseActivityP<SettingActivityV> {

	/**
	 * Built with a null second argument, unlike settingModel, which gets this presenter.
	 */
	private UserModel<BaseP> userModel;
	private BusSettingModel<SettingActivityP> settingModel;
	private String mainad9title;
	private String mainad9url;
	private String mainad10title;
	private String mainad10url;
	private String mainad11title;
	private String mainad11url;

	/**
	 * Set by downloadApk and cleared in onFinish; the cancel button checks it for null because the
	 * task may already be finished.
	 */
	private Task downloadApkTask;
	private MaterialDialog downloadApkProgressDialog;

	/**
	 * Activity调用
	 * 
	 * @param activity
	 */
	public SettingActivityP(Activity activity, SettingActivityV view) {
		super(activity, view);

		userModel = new UserModel<BaseP>(activity, null);
		settingModel = new BusSettingModel<SettingActivityP>(activity, this);
	}

	public void feedback(String content) {
		// The loading dialog cannot be cancelled, and on success a long toast thanks the user.
		settingModel.postFeedback(content, new SimpleApiCallback<String>(view) {
			@Override
			public void onStart() {
				view.showLoadingDialog("正在提交意见反馈", false, false, null);
			}

			@Override
			public void onSuccess(String result) {
				view.showToast("反馈成功，谢谢您的支持", Toast.LENGTH_LONG);
			}
		});
	}

	public void signOut() {
		// Called only from the logout button, which the activity shows only when a user is logged
		// in; the current session id is what signOut sends.
		String sid = UserManager.getInstance().getUserInfo().getSid();
		userModel.signOut(sid, new SimpleApiCallback<UserApiResult>(view) {
			@Override
			public void onStart() {
				view.showLoadingDialog("注销中", false, false, null);
			}

			@Override
			public void onSuccess(UserApiResult result) {
				view.onSignOutSuccess();
			}
		});
	}

	public void checkApkUpdate() {
		// Sends the version code as a string together with the version name. A result with
		// isUpdate true goes to the view's update dialog; otherwise a toast says the app is
		// already current. Unlike feedback, this loading dialog can be cancelled.
		settingModel.checkAppUpdate(String.valueOf(App.getAppCode()),
				App.getAppVer(), new SimpleApiCallback<BusUpdate>(view) {
					@Override
					public void onStart() {
						view.showLoadingDialog("正在检测新版本", true, false, null);
					}

					@Override
					public void onSuccess(BusUpdate result) {
						if (result.isUpdate()) {
							view.onApkCanUpdate(result);
						} else {
							view.showToast("当前已是最新版本");
						}
					}
				});
	}

	public void downloadApk(BusUpdate busUpdate) {
		// The progress dialog is built before the task starts but shown only in onStart;
		// progress(false, 0, false) gives a determinate bar whose maximum is set once the size is
		// known.
		downloadApkProgressDialog = new MaterialDialog.Builder(activity)
				.title("正在下载 v" + busUpdate.getVer() + "版本")
				.negativeText("取消下载")
				.progress(false, 0, false)
				.contentGravity(GravityEnum.CENTER)
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						if (downloadApkTask != null) {
							downloadApkTask.cancel(true);
						}
					}
				})
				.build();

		// The BusUpdate is passed into the callback so that every stage receives it.
		downloadApkTask = settingModel.downloadApk(new SimpleDownloadCallback<BusUpdate>(busUpdate) {
			@Override
			public void onStart(BusUpdate busUpdate) {
				super.onStart(busUpdate);

				downloadApkProgressDialog.setProgress(0);
				downloadApkProgressDialog.show();
			}

			@Override
			public void onProgress(BusUpdate busUpdate, long bytesWritten, long totalSize) {
				super.onProgress(busUpdate, bytesWritten, totalSize);

				downloadApkProgressDialog.setContent(UnitUtil.humanReadableByte(bytesWritten, true)
						+ "/"
						+ UnitUtil.humanReadableByte(totalSize, true));
				// Both the maximum and the current progress are set on every tick, so the bar
				// scales even when the size is first known mid-download; for example, 1,048,576 of
				// 4,194,304 bytes fills a quarter.
				downloadApkProgressDialog.setMaxProgress((int) totalSize);
				downloadApkProgressDialog.setProgress((int) bytesWritten);
			}

			@Override
			public void onFinish(BusUpdate busUpdate) {
				super.onFinish(busUpdate);

				// Both fields are cleared after the dialog is dismissed, which is why the cancel
				// handler checks downloadApkTask for null.
				downloadApkProgressDialog.dismiss();
				downloadApkProgressDialog = null;
				downloadApkTask = null;
			}

			@Override
			public void onSuccess(BusUpdate busUpdate, File file) {
				// If the file is missing, nothing happens; otherwise the installer is started for
				// the APK and the app then kills its own process.
				if (file.exists()) {
					Intent i;
					// From Android N a file URI cannot be passed to another app, so a FileProvider
					// content URI with a read grant is used; its authority, the package name plus
					// .provider, has to match the provider declared for the app.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
						i = new Intent(Intent.ACTION_VIEW);
						Uri apkUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
						i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						i.setDataAndType(apkUri, "application/vnd.android.package-archive");
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivityForResult(i, 0);
						android.os.Process.killProcess(android.os.Process.myPid());
					} else {
						// Older releases take a plain file URI built from the path.
						i = new Intent(Intent.ACTION_VIEW);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						String command = "file://" + file.toString();
						final Uri uri = Uri.parse(command);
						i.setDataAndType(uri, "application/vnd.android.package-archive");
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activity.startActivityForResult(i, 0);
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}
			}
		});
	}

	public void getAdUrl() {
		// Reads three title and URL pairs for ad slots 9 to 11; the getters below return these
		// cached values, which stay null until this runs.
		mainad9title = (String) OnlineConfigModule.getOnlineConfig(activity,
				"mainad9title", null);
		mainad9url = (String) OnlineConfigModule.getOnlineConfig(activity,
				"mainad9url", null);
		mainad10title = (String) OnlineConfigModule.getOnlineConfig(activity,
				"mainad10title", null);
		mainad10url = (String) OnlineConfigModule.getOnlineConfig(activity,
				"mainad10url", null);
		mainad11title = (String) OnlineConfigModule.getOnlineConfig(activity,
				"mainad11title", null);
		mainad11url = (String) OnlineConfigModule.getOnlineConfig(activity,
				"mainad11url", null);
	}

	public void share() {
		// Shares the app name as the title, with a fixed slogan and a web link; the share listener
		// does nothing for any of its four outcomes.
		String title = activity.getResources().getString(R.string.app_name);
		String content = "出门必备 @Busapp公交 ";
		UMengSocialUtil.getInstance().showShareWeb(activity, title, content,
				"http://m.busapp.example/app", null, new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {

					}

					@Override
					public void onResult(SHARE_MEDIA share_media) {

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {

					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {

					}
				});

	}

	public void cleanHistory() {
		// Deletes every history row with no confirmation here; the activity asks first.
		HistoryDBHelper.getInstance(activity).deleteAll();
	}

	public void contactQQ() {
		// The cast fails unless the activity this presenter was built with is a BaseActivity.
		settingModel.contactQQ((BaseActivity) activity);
	}

	public String getMainad9title() {
		return mainad9title;
	}

	public String getMainad9url() {
		return mainad9url;
	}

	public String getMainad10title() {
		return mainad10title;
	}

	public String getMainad10url() {
		return mainad10url;
	}

	public String getMainad11title() {
		return mainad11title;
	}

	public String getMainad11url() {
		return mainad11url;
	}

}
