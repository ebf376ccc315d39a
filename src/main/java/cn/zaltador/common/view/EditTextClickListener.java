package cn.zaltador.common.view;

import android.view.View;

/** Tapping the box brings the clear button back. */
class EditTextClickListener implements View.OnClickListener {
	private final EditTextEx view;

	EditTextClickListener(EditTextEx view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.showClearButton();
	}
}
