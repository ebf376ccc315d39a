/*
 * Adds the first HistoryBean given to execute to the activity's favourites through historyManager,
 * in the background. Back on the main thread, it marks the screen as collected, clears the
 * activity's reference to this task and shows a toast saying it was saved.
 */
package cn.zaltador.bus.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.zaltador.history.HistoryBean;

/** Keeps the line among the favourites. */
class FavoriteTask extends AsyncTask<HistoryBean, Void, Boolean> {
	private final LineResultActivity activity;

	FavoriteTask(LineResultActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(HistoryBean... beans) {
		activity.historyManager.addFavorite(beans[0]);
		return true;
	}

	@Override
	protected void onPostExecute(Boolean done) {
		LineResultActivity.markCollected(activity);
		LineResultActivity.clearFavoriteTask(activity);
		Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
	}
}
