/*
 * Reads the activity's webView field directly; once no history is left, finishing closes the
 * correction screen.
 */
package cn.zaltador.correction;

import android.view.View;

/** Back goes back a page first, then leaves. */
class BackClickListener implements View.OnClickListener {
	private final CorrectInWebviewActivity activity;

	BackClickListener(CorrectInWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack())
			activity.webView.goBack();
		else
			activity.finish();
	}
}
