package cn.zaltador.api.qzone;

import android.content.Context;

import cn.zaltador.api.sns.AuthResult;
import cn.zaltador.api.sns.ShareListener;

/** The end of a QZone sign-in (TAuthActivity). */
public class QZoneAuthManager {
	private final QZoneShareDispatcher platform;

	private QZoneAuthManager(Context context, ShareListener listener) {
		platform = QZoneShareDispatcher.getInstance(context, listener);
	}

	public static QZoneAuthManager getInstance(Context context, ShareListener listener) {
		return new QZoneAuthManager(context, listener);
	}

	/** A token means success; else ret and errorDes tell the error. */
	public void onAuthResult(String accessToken, String expiresIn, String appId, String ret, String errorDes) {
		if (accessToken != null && accessToken.length() > 0)
			AuthResult.complete(platform, accessToken, null);
		else
			AuthResult.error(platform, errorDes != null ? errorDes : "授权出错" + (ret == null ? "" : "：" + ret));
	}
}
