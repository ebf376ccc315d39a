package cn.zaltador.common.view;

import android.view.KeyEvent;
import android.view.View;

/** Typing shows the clear button; the keys go on to the box. */
class EditTextKeyListener implements View.OnKeyListener {
	private final EditTextEx view;

	EditTextKeyListener(EditTextEx view) {
		this.view = view;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		view.showClearButton();
		return false;
	}
}
