package cn.zaltador.api.activity;

import android.view.View;

/** Puts a topic ("#...#") where the cursor is, the cursor inside it. */
class TopicClickListener implements View.OnClickListener {
	private final UpdateStatusActivity activity;

	TopicClickListener(UpdateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int at = Math.max(activity.eText.getSelectionStart(), 0);
		activity.eText.getText().insert(at, "##");
		activity.eText.setSelection(at + 1);
	}
}
