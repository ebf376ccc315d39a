package cn.zaltador.correction;

import android.view.MotionEvent;
import android.view.View;

/** A touch gives the page focus, so its fields take typing. */
class TouchListener implements View.OnTouchListener {
	TouchListener(CorrectInWebviewActivity activity) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus())
			v.requestFocus();
		return false;
	}
}
