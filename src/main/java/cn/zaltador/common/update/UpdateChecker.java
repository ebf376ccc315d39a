package cn.zaltador.common.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import cn.galrera.android.project.base.common.net.ApiResultObserver;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.update.bean.UpdateInfo;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.main.App;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.common.net.AppApiManager;
import cn.zaltador.main.module.AppModule;
import cn.zaltador.main.pojo.AppUpdate;
import cn.zaltador.main.pojo.OfflineDataInfo;

/** Asks the server for newer city data and for a newer app. */
public class UpdateChecker {
	private final Context context;

	public UpdateChecker(Context context) {
		this.context = context;
	}

	/** The newest data of the city (call it off the main thread); not succeeded when the server can't say. */
	public UpdateInfo check(AppContext app, String enName, String name, String version, int versionCode) {
		UpdateInfo info = new UpdateInfo();
		info.setCity(name);
		info.seteCity(enName);
		info.setCurVer(version);
		try {
			OfflineDataInfo data = AppApiManager.Companion.getInstance().getBusApiService()
					.requestOfflineDataInfo(enName, version, Build.MODEL, String.valueOf(App.Companion.getAppVerCode()))
					.blockingFirst();
			info.setVer(data.getVer());
			info.setUpdateDate(data.getVer());
			info.setURL(data.getUrl());
			info.setSize(data.getSize());
			info.setHasUpdate(data.getUpdate());
			info.setSucceed(true);
		} catch (Exception e) {
			info.setSucceed(false);
		}
		return info;
	}

	/** Checks for a newer app; offers it for download, or says there is none. */
	public static void check(final Activity activity) {
		new AppModule().checkApkAndCityListUpdate(new ApiResultObserver<AppUpdate>() {
			public void onNext(final AppUpdate update) {
				BusApp.getInstance().setUpdateInfo(update.getUpdate(), update.getVer());
				if (!update.getUpdate()) {
					Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
					return;
				}
				new AlertDialog.Builder(activity).setTitle("发现新版本 " + update.getVer())
						.setPositiveButton("下载", new android.content.DialogInterface.OnClickListener() {
							public void onClick(android.content.DialogInterface dialog, int which) {
								PreferenceUtil.openUrl(activity, update.getUrl());
							}
						})
						.setNegativeButton("取消", null).show();
			}
		});
	}
}
