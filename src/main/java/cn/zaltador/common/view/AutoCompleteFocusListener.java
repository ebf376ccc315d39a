package cn.zaltador.common.view;

import android.view.View;

/** The clear button shows while the box has focus and text. */
class AutoCompleteFocusListener implements View.OnFocusChangeListener {
	private final AutoCompleteTextViewEx view;

	AutoCompleteFocusListener(AutoCompleteTextViewEx view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		view.clearContainer.setVisibility(hasFocus && view.textInput.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
