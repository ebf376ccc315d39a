package com.zaltador.oauth.activity;

import android.os.AsyncTask;

/** Signs in with the account, the password and the address given, then lets the helper go on. */
class LoginTask extends AsyncTask<String, Void, Boolean> {
	private final LoginHelper helper;

	LoginTask(android.app.Activity activity, LoginHelper helper) {
		this.helper = helper;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return helper.login(params[0], params[1], params[2]);
	}

	@Override
	protected void onPostExecute(Boolean signedIn) {
		helper.onLoginDone(signedIn);
	}
}
