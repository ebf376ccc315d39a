/*
 * Runs registration off the main thread. Back on the main thread, it either signs in with the new
 * account or shows why registration failed as a toast.
 */
package com.zaltador.oauth.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zaltador.oauth.vo.UserRegInfo;

/** Registers the account; once registered, signs in with it. */
class RegisterTask extends AsyncTask<UserRegInfo, Void, String> {
	private final SignInActivity activity;
	private final RegisterHelper helper;

	RegisterTask(SignInActivity activity, RegisterHelper helper) {
		this.activity = activity;
		this.helper = helper;
	}

	@Override
	protected String doInBackground(UserRegInfo... infos) {
		return helper.register(infos[0]);
	}

	@Override
	protected void onPostExecute(String error) {
		// RegisterHelper.register returns null on success; any other string is the reason to show.
		if (error == null)
			SignInActivity.loginAfterRegister(activity);
		else
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
	}
}
