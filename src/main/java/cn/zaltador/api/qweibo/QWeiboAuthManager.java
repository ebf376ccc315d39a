/*
 * Stores a finished Tencent Weibo sign-in on the shared QWeibo platform, keeping the token and its
 * secret joined as "token&secret" plus the nickname. Errors go to AuthResult, which shows and
 * reports them. Each getInstance makes a new manager over the same singleton.
 */
package cn.zaltador.api.qweibo;

import android.content.Context;
import android.os.Bundle;

import cn.zaltador.api.sns.AuthResult;
import cn.zaltador.api.sns.ShareListener;

/** The end of a Tencent Weibo sign-in (TAuthActivity). */
public class QWeiboAuthManager {
	private final QWeiboShareDispatcher platform;

	private QWeiboAuthManager(Context context, ShareListener listener) {
		platform = QWeiboShareDispatcher.getInstance(context, listener);
	}

	public static QWeiboAuthManager getInstance(Context context, ShareListener listener) {
		return new QWeiboAuthManager(context, listener);
	}

	public void onAuthComplete(Bundle values) {
		AuthResult.complete(platform, values.getString("oauth_token") + "&" + values.getString("oauth_token_secrete"),
				values.getString("nickname"));
	}

	public void onAuthError(String message) {
		AuthResult.error(platform, message);
	}
}
