/*
 * Fetches the current profile off the main thread and hands it to UserProfileService.show for
 * display.
 */
package com.zaltador.oauth.activity.task;

import android.os.AsyncTask;

import com.zaltador.oauth.activity.editUserinfo.EditUserInfoActivity;
import com.zaltador.oauth.activity.editUserinfo.UserProfileService;
import com.zaltador.oauth.vo.UserDetailInfo;

/** Loads the user's profile for the profile editor. */
public class LoadUserInfoTask extends AsyncTask<String, Void, UserDetailInfo> {
	private final EditUserInfoActivity activity;
	private final UserProfileService service;

	public LoadUserInfoTask(EditUserInfoActivity activity, UserProfileService service) {
		this.activity = activity;
		this.service = service;
	}

	@Override
	protected UserDetailInfo doInBackground(String... params) {
		return service.loadUserInfo();
	}

	@Override
	protected void onPostExecute(UserDetailInfo info) {
		// Nothing is shown if the fetch failed (null) or the editor is already finishing, so a
		// closing screen's views are not filled.
		if (info != null && !activity.isFinishing())
			service.show(info);
	}
}
