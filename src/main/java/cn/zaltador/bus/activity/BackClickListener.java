/*
 * Finishes the LineResultActivity it holds on any click, so the screen before it in the back stack
 * shows again.
 */
package cn.zaltador.bus.activity;

import android.view.View;

/** The title's back button. */
class BackClickListener implements View.OnClickListener {
	private final LineResultActivity activity;

	BackClickListener(LineResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
