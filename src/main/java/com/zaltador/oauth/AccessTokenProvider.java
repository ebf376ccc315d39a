package com.zaltador.oauth;

import android.content.Context;

import cn.zaltador.common.util.NetworkUtil;

import com.zaltador.oauth.vo.UserAuthorizeResult;
import com.zaltador.squarelibs.prefs.PrefsUtil;

import com.google.gson.Gson;

/** The access token of the signed-in account. */
public class AccessTokenProvider {
	public static String getAccessToken(Context context) {
		PrefsUtil.init(context);
		return PrefsUtil.getString("accesstoken", "");
	}

	/** Asks the account server for a new token (off the main thread) and keeps it. */
	public static void fetchAccessToken(final Context context) {
		new Thread() {
			public void run() {
				String reply = NetworkUtil.post(context, AuthUrlBuilder.baseUrl(context) + "doapi=authorize/gettoken", "");
				try {
					UserAuthorizeResult result = new Gson().fromJson(reply, UserAuthorizeResult.class);
					if (result != null && result.isSucceed()) {
						PrefsUtil.init(context);
						PrefsUtil.putString("accesstoken", result.getAccesstoken());
					}
				} catch (Exception e) {
					// keep the token there is
				}
			}
		}.start();
	}
}
