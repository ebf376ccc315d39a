/*
 * Builds the correction page address from the activity and the stored session id; LoadThread calls
 * load off the main thread.
 */
package cn.zaltador.correction;

import android.content.Context;

import com.zaltador.squarelibs.prefs.PrefsUtil;

/** The correction page of the line, for the signed-in session. */
class PageLoader {
	private final CorrectInWebviewActivity activity;
	private final Context context;

	PageLoader(CorrectInWebviewActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	String load() {
		// PrefsUtil is initialised before it is read; a missing sessionId goes on as an empty
		// string.
		PrefsUtil.init(context);
		return CorrectInWebviewActivity.buildCorrectionUrl(activity, PrefsUtil.getString("sessionId", ""));
	}
}
