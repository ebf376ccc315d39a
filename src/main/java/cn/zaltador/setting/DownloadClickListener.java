/*
 * Downloads the offered app into the update folder under the app's storage path and reports
 * progress to the AdActivity. The first progress report shows the bar with the file size, and
 * every report updates it. On completion the saved APK is opened as a package archive before the
 * screen closes. A failure only shows a toast.
 */
package cn.zaltador.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cn.zaltador.common.download.ProgressCallback;
import cn.zaltador.common.download.bean.ProgressUI;
import cn.zaltador.common.util.NetworkUtil;
import cn.zaltador.common.util.StorageUtil;

import java.io.File;

/** Downloads the offered app with a progress bar, then opens it to be installed. */
class DownloadClickListener implements View.OnClickListener {
	private final AdActivity activity;

	DownloadClickListener(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String dir = StorageUtil.getBasePath() + "update/";
		NetworkUtil.startDownload(activity.adDownloadUrl, dir, activity.apkName, false, true, activity.adTitle,
				new ProgressCallback() {
					private boolean started;

					public void onProgress(int downloadId, int downSize, int fileSize) {
						if (!started)
							activity.showProgress(fileSize);
						// Setting the flag after every report does no harm; what matters is that
						// showProgress runs only on the first report.
						started = true;
						ProgressUI ui = new ProgressUI();
						ui.setDownId(downloadId);
						ui.setDownSize(downSize);
						ui.setFileSize(fileSize);
						activity.updateProgress(ui);
					}

					public void onComplete(int downloadId) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(
								Uri.fromFile(new File(dir, activity.apkName)), "application/vnd.android.package-archive"));
						activity.finish();
					}
				}, errorCode -> Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show());
	}
}
