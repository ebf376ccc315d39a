package cn.zaltador.db_manager;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseExpandableListAdapter;

import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.download.bean.ProgressUI;
import cn.zaltador.db_manager.adapter.DownloadViewHolder;

/** 1: the city list is read, show it; 15: a download went on (a ProgressUI). */
class CityHandler extends Handler {
	private final ChangeCityActivity activity;

	CityHandler(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.cityNames = AppContext.cityNames();
			activity.cityGroups = AppContext.cityGroups();
			((BaseExpandableListAdapter) activity.cityListView.getExpandableListAdapter()).notifyDataSetChanged();
		} else if (msg.what == 15) {
			ProgressUI progress = (ProgressUI) msg.obj;
			DownloadViewHolder holder = progress.getmViewHolder();
			// The row may show another city by now; the city draws again once a row shows it.
			if (holder.downloadingLayout.getTag() != holder)
				return;
			holder.sizeText.setText(progress.getHadDownLoadSize());
			holder.progressText.setText(progress.getPer());
			if (progress.getFileSize() > 0)
				holder.progressBar.setProgress((int) (100L * progress.getDownSize() / progress.getFileSize()));
		}
	}
}
