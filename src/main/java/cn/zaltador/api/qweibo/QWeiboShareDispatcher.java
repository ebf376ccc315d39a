/*
 * Single QWeibo platform for the app, built on the application context, until release drops it.
 */
package cn.zaltador.api.qweibo;

import android.content.Context;

import cn.zaltador.api.sns.CBSnsService;
import cn.zaltador.api.sns.ShareListener;
import cn.zaltador.api.sns.SnsPlatform;

/** Sharing to QWeibo: one for the app until release(); the latest listener hears the results. */
public class QWeiboShareDispatcher extends SnsPlatform {
	private static QWeiboShareDispatcher instance;

	private QWeiboShareDispatcher(Context context, ShareListener listener) {
		super(context.getApplicationContext(), listener, CBSnsService.SHARE_TO.QWEIBO);
	}

	/**
	 * Synchronized so concurrent callers share one instance; a null listener keeps the current
	 * one, so callers such as the demo buttons don't clear it.
	 */
	public static synchronized QWeiboShareDispatcher getInstance(Context context, ShareListener listener) {
		if (instance == null)
			instance = new QWeiboShareDispatcher(context, listener);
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
