/*
 * Keeps a token in the sign-in's own private preferences and fetches the signed-in user's profile
 * from the account server. The profile request reads the session id kept through PrefsUtil, so a
 * sign-in must have stored one first; otherwise an empty sid is sent.
 */
package com.zaltador.oauth;

import android.content.Context;

import cn.zaltador.common.util.NetworkUtil;

import com.google.gson.Gson;
import com.zaltador.oauth.vo.UserDetailInfo;
import com.zaltador.oauth.vo.UserDetailInfoResult;
import com.zaltador.squarelibs.prefs.PrefsUtil;

/** The sign-in's own stored values. */
public class OAuthHelper {
	/**
	 * Name of the private preferences file used by getString and saveToken. It differs from
	 * PrefsUtil's file, so keys here never mix with the session values there.
	 */
	private static final String PREFS = "oauth";

	public static String getString(Context context, String key, String defValue) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void saveToken(Context context, String token) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token).commit();
	}

	/** The signed-in user's profile from the account server (call it off the main thread), null if it fails. */
	public static UserDetailInfo requestUserDetail(Context context) {
		// Must come before PrefsUtil.getString, which reads a static preferences object that stays
		// null until init.
		PrefsUtil.init(context);
		String reply = NetworkUtil.post(context, AuthUrlBuilder.baseUrl(context) + "doapi=user/getuserinfo",
				"sid=" + PrefsUtil.getString("sessionId", ""));
		try {
			UserDetailInfoResult result = new Gson().fromJson(reply, UserDetailInfoResult.class);
			// A reply that Gson maps to null, or whose state is not success, gives null, as does
			// any parse exception.
			return result != null && result.isSucceed() ? result.getUserInfo() : null;
		} catch (Exception e) {
			return null;
		}
	}
}
