package cn.zaltador.api.qzone;

import android.content.Context;

import cn.zaltador.api.exp.UnbindException;
import cn.zaltador.api.sns.CBSnsService;
import cn.zaltador.api.sns.ShareListener;
import cn.zaltador.api.sns.SnsPlatform;

/** Sharing to QZone: one for the app until release(); the latest listener hears the results. */
public class QZoneShareDispatcher extends SnsPlatform {
	/** Told the nickname QZone gave, null if it gave none. */
	public interface NickNameCallback {
		void onNickName(String nickname);
	}

	private static QZoneShareDispatcher instance;

	private QZoneShareDispatcher(Context context, ShareListener listener) {
		super(context.getApplicationContext(), listener, CBSnsService.SHARE_TO.QZONE);
	}

	public static synchronized QZoneShareDispatcher getInstance(Context context, ShareListener listener) {
		if (instance == null)
			instance = new QZoneShareDispatcher(context, listener);
		else if (listener != null)
			instance.listener = listener;
		return instance;
	}

	public static synchronized void release() {
		instance = null;
	}

	/** Asks QZone for the nickname in the background; the callback hears it on the main thread. */
	public void requestNickName(final NickNameCallback callback) throws UnbindException {
		if (!isAvailable())
			throw new UnbindException("QZone is not bound");
		final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
		new Thread(() -> {
			String nickname = requestNickName();
			main.post(() -> callback.onNickName(nickname));
		}).start();
	}
}
