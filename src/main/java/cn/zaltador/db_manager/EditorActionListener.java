package cn.zaltador.db_manager;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/** The keyboard's search key just closes the keyboard; the list already follows the text. */
class EditorActionListener implements TextView.OnEditorActionListener {
	private final ChangeCityActivity activity;

	EditorActionListener(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(v.getWindowToken(), 0);
		return true;
	}
}
