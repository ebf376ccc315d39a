package cn.zaltador.common.view;

import android.view.View;

/** The clear button shows while the box has focus. */
class EditTextFocusListener implements View.OnFocusChangeListener {
	private final EditTextEx view;

	EditTextFocusListener(EditTextEx view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			view.showClearButton();
		else
			EditTextEx.hideClearButton(view);
	}
}
