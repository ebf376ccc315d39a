/*
 * Single Sina platform for the app, built on the application context, until release drops it.
 */
package cn.zaltador.api.sina;

import android.content.Context;

import cn.zaltador.api.sns.CBSnsService;
import cn.zaltador.api.sns.ShareListener;
import cn.zaltador.api.sns.SnsPlatform;

/** Sharing to Sina: one for the app until release(); the latest listener hears the results. */
public class SinaShareDispatcher extends SnsPlatform {
	private static SinaShareDispatcher instance;

	private SinaShareDispatcher(Context context, ShareListener listener) {
		super(context.getApplicationContext(), listener, CBSnsService.SHARE_TO.SINA);
	}

	/**
	 * Synchronized so concurrent callers share one instance; a null listener keeps the current
	 * one, so callers passing null don't clear it.
	 */
	public static synchronized SinaShareDispatcher getInstance(Context context, ShareListener listener) {
		if (instance == null)
			instance = new SinaShareDispatcher(context, listener);
		else if (listener != null)
			instance.listener = listener;
		return instance;
	}

	/**
	 * The next getInstance after this builds a new dispatcher holding that call's listener, which
	 * may be null.
	 */
	public static synchronized void release() {
		instance = null;
	}
}
