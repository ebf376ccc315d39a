/*
 * Watches ChooseLine's search box. On each change it trims the text, stores it as the activity's
 * pendingKeyword and shows the clear button only when text remains. It then filters lines by that
 * text, or restores the recent list.
 */
package cn.zaltador.bus.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.zaltador.common.view.AutoCompleteTextViewEx;

/** Searches the lines as the user types; an empty box shows the recent lines again. */
class LineSearchTextWatcher implements TextWatcher {
	private final ChooseLine activity;
	private final AutoCompleteTextViewEx input;

	LineSearchTextWatcher(ChooseLine activity, AutoCompleteTextViewEx input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String text = s.toString().trim();
		activity.pendingKeyword = text;
		// Whitespace-only input counts as empty, so "  " hides the clear button and shows the
		// recent lines.
		input.clearContainer.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
		if (text.length() > 0)
			activity.filterLines(text);
		else
			activity.refreshLineList();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
