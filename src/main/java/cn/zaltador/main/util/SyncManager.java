/*
 * Makes two server calls through ApiClient: an app version check that offers a download dialog,
 * and a favorites sync for the logged-in account. The manual flag marks a call the user asked for.
 * Only then do the "latest version", success and error messages appear, so background calls stay
 * silent unless a new version is found.
 */
package cn.zaltador.main.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.App;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.ApkUpdate;
import cn.zaltador.main.api.bean.Fav;

/**
 * 应用的更新检查与收藏同步
 */
public class SyncManager {

	private static final SyncManager INSTANCE = new SyncManager();

	public static SyncManager getInstance() {
		return INSTANCE;
	}

	/**
	 * 检查新版本，有时提示下载；manual 为用户点的检查，这时没有新版本或出错也告诉用户
	 */
	public void checkUpdate(final Context context, final boolean manual) {
		// Sends the current app version and client key; the reply decides whether an update
		// exists.
		ApiClient.getInstance().checkUpdate(App.Companion.getAppVer(), App.instance.getClientKey(),
				new ResultCallback<ApkUpdate>() {
					@Override
					public void onSuccess(final ApkUpdate update) {
						// A null reply is handled the same as "no update".
						if (update != null && update.isUpdate()) {
							new AlertDialog.Builder(context).setTitle("发现新版本 " + update.getVer())
									.setMessage(update.getChangelog())
									.setPositiveButton("下载", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// Opens the download URL in whatever app handles
											// ACTION_VIEW for it.
											context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl())));
										}
									}).setNegativeButton("以后再说", null).show();
						} else if (manual) {
							Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(String errMsg) {
						if (manual) Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 把收藏与账户同步
	 */
	public void sync(final Context context, final boolean manual) {
		// Without a login nothing is sent; only a manual request tells the user to log in first.
		if (!AccountInfo.isLoggedIn()) {
			if (manual) Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		ApiClient.getInstance().syncFavorites(AccountInfo.getAccount(), new ResultCallback<List<Fav>>() {
			@Override
			public void onSuccess(List<Fav> result) {
				// The returned favorites are not read here; success only decides the message.
				if (manual) Toast.makeText(context, "同步完成", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(String errMsg) {
				if (manual) Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
