package com.zaltador.oauth.activity;

import android.content.Context;

import cn.zaltador.common.util.NetworkUtil;

import com.google.gson.Gson;
import com.zaltador.oauth.vo.UserAuthorizeResult;
import com.zaltador.squarelibs.prefs.PrefsUtil;

import java.net.URLEncoder;

/** Signs in to the account server and keeps the session; the sign-in screen then checks it. */
class LoginHelper {
	private final OAuthActivity activity;
	final Context context;

	LoginHelper(OAuthActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/** Posts the account and password to the address (off the main thread); true once signed in. */
	boolean login(String userName, String password, String url) {
		String reply = NetworkUtil.post(context, url,
				"username=" + URLEncoder.encode(userName) + "&password=" + URLEncoder.encode(password));
		try {
			UserAuthorizeResult result = new Gson().fromJson(reply, UserAuthorizeResult.class);
			if (result == null || !result.isSucceed())
				return false;
			PrefsUtil.init(context);
			PrefsUtil.putString("accesstoken", result.getAccesstoken());
			PrefsUtil.putString("sessionId", result.getSessionid());
			PrefsUtil.putString("userId", result.getUserid());
			PrefsUtil.putString("nickName", userName);
			PrefsUtil.putString("accountType", "nomal_account");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	void onLoginDone(boolean signedIn) {
		activity.checkLoginStatus();
	}
}
