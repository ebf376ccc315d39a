/*
 * Appends a fixed source tag to the end of the editor's text, regardless of cursor position; each
 * click appends another copy.
 */
package cn.zaltador.api.activity;

import android.view.View;

/** Adds where the post comes from. */
class FromClickListener implements View.OnClickListener {
	private final UpdateStatusActivity activity;

	FromClickListener(UpdateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.eText.append("（来自畅行公交）");
	}
}
