/*
 * Stores a finished Sina Weibo sign-in on the shared Sina platform: the bundle's access_token and
 * screen_name become its token and nickname. Errors go to AuthResult, which shows and reports
 * them.
 */
package cn.zaltador.api.sina;

import android.content.Context;
import android.os.Bundle;

import cn.zaltador.api.sns.AuthResult;
import cn.zaltador.api.sns.ShareListener;

/** The end of a Sina Weibo sign-in (TAuthActivity). */
public class SinaAuthManager {
	private final SinaShareDispatcher platform;

	private SinaAuthManager(Context context, ShareListener listener) {
		platform = SinaShareDispatcher.getInstance(context, listener);
	}

	/**
	 * Builds a new manager on each call; only the platform underneath is shared.
	 */
	public static SinaAuthManager getInstance(Context context, ShareListener listener) {
		return new SinaAuthManager(context, listener);
	}

	public void onAuthComplete(Bundle values) {
		AuthResult.complete(platform, values.getString("access_token"), values.getString("screen_name"));
	}

	public void onAuthError(String message) {
		AuthResult.error(platform, message);
	}
}
