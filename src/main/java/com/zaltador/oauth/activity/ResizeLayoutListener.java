package com.zaltador.oauth.activity;

import android.view.View;
import android.widget.ResizeScrollView;

/** The bottom links hide while the keyboard takes room, and come back after. */
class ResizeLayoutListener implements ResizeScrollView.OnResizeListener {
	private final View bottom;

	ResizeLayoutListener(OAuthActivity activity, View bottom) {
		this.bottom = bottom;
	}

	@Override
	public void onResize(int w, int h, int oldw, int oldh) {
		if (oldh > 0)
			bottom.post(() -> bottom.setVisibility(h < oldh ? View.GONE : View.VISIBLE));
	}
}
