/*
 * Gets a city download's result code and hides the city's progress views.
 */
package cn.zaltador.db_manager;

import android.view.View;
import android.widget.Toast;

import cn.zaltador.common.download.DownloadCallback;
import cn.zaltador.db_manager.download.ViewHolder;

/** A city download that failed (or was cancelled, -1) leaves its row. */
class DownloadErrorListener implements DownloadCallback {
	private final ChangeCityActivity activity;
	private final ViewHolder holder;

	DownloadErrorListener(ChangeCityActivity activity, ViewHolder holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public void onFinish(int errorCode) {
		// The views are hidden only if the row is still tagged with this city's holder; a recycled
		// row now showing another city is left alone.
		if (holder.downloadingLayout.getTag() == holder)
			holder.downloadingLayout.setVisibility(View.GONE);
		// Every code other than -1 shows the failure message.
		Toast.makeText(activity, errorCode == -1 ? "已取消下载" : "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
	}
}
