/*
 * Reaches straight into the AutoCompleteTextViewEx's textInput and clearContainer fields.
 */
package cn.zaltador.common.view;

import android.view.View;

/** The clear button empties the box. */
class AutoCompleteClickListener implements View.OnClickListener {
	private final AutoCompleteTextViewEx view;

	AutoCompleteClickListener(AutoCompleteTextViewEx view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.textInput.setText("");
		// The button hides at once because the box is now empty.
		view.clearContainer.setVisibility(View.GONE);
	}
}
