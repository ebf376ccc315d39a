/*
 * After each edit, recounts the words, shows how many remain and enables send only within the
 * limit.
 */
package cn.zaltador.api.activity;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import cn.zaltador.api.util.ResourceUtil;

/** Counts down the words left (140 a post) and allows sending only within the limit. */
class WordCountWatcher implements TextWatcher {
	private final UpdateStatusActivity activity;

	WordCountWatcher(UpdateStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// A limit of zero means none was set yet, so 140 is used.
		if (activity.mWordsLimit == 0)
			activity.mWordsLimit = 140;
		// The count is taken over the Html.toHtml form of the styled text, not over the raw
		// characters.
		activity.mCurrentWords = ResourceUtil.countWords(Html.toHtml(s));
		// Shows the remainder, which goes negative once over the limit: with limit 140 and 150
		// counted it shows -10.
		activity.tvWordCount.setText(String.valueOf(activity.mWordsLimit - activity.mCurrentWords));
		activity.btnSend.setEnabled(activity.isWithinWordsLimit());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
