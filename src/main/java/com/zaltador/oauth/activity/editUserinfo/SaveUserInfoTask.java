/*
 * Sends the edited profile through UserProfileService off the main thread. Back on the main
 * thread, a failure shows a toast and leaves the editor open; a success marks the editor saved,
 * confirms with a toast and closes it.
 */
package com.zaltador.oauth.activity.editUserinfo;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zaltador.oauth.vo.UserEditInfo;

/** Saves the profile; once saved the editor closes. */
class SaveUserInfoTask extends AsyncTask<UserEditInfo, Void, Boolean> {
	private final EditUserInfoActivity activity;
	private final UserProfileService service;

	SaveUserInfoTask(EditUserInfoActivity activity, UserProfileService service) {
		this.activity = activity;
		this.service = service;
	}

	@Override
	protected Boolean doInBackground(UserEditInfo... infos) {
		return service.save(infos[0]);
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		// saved comes from a primitive boolean returned by save, so it is never null when unboxed.
		if (!saved) {
			Toast.makeText(activity, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		EditUserInfoActivity.markSaved(activity);
		Toast.makeText(activity, "资料已保存", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
