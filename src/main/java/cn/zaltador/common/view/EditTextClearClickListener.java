package cn.zaltador.common.view;

import android.view.View;

/** The clear button empties the box and hides itself. */
class EditTextClearClickListener implements View.OnClickListener {
	private final EditTextEx view;

	EditTextClearClickListener(EditTextEx view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.setText("");
		EditTextEx.hideClearButton(view);
	}
}
