package cn.zaltador.api.sns;

import android.widget.Toast;

import cn.zaltador.api.exp.CBSnsException;

/** Ends a platform's sign-in: keeps the account, or says why it failed; the share service's listener hears it. */
public final class AuthResult {
	private AuthResult() {
	}

	public static void complete(SnsPlatform platform, String token, String nickname) {
		platform.saveAuth(token, nickname);
		if (CBSnsService.callback != null)
			CBSnsService.callback.onComplete(CBSnsService.ACTION_TYPE.AUTH);
	}

	public static void error(SnsPlatform platform, String message) {
		Toast.makeText(platform.context, message, Toast.LENGTH_SHORT).show();
		if (CBSnsService.callback != null)
			CBSnsService.callback.onError(new CBSnsException(message));
	}
}
