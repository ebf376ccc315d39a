/*
 * Puts each account screen's layout into a frame below a shared title bar. It gives subclasses
 * helpers for the bar buttons, title, background and toasts.
 */
package com.zaltador.uicomps.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.main.R;

/**
 * The account screens' frame: a title bar (left button, title, right button) above the screen's
 * layout (getLayoutId, or one set later with setContentLayout). onCreate calls initTitleBar,
 * initViews and initData in that order.
 */
public abstract class BaseActivity extends Activity {
	protected Context appContext;
	protected Context context;
	/**
	 * Frame holding the screen's layout. It is set in onCreate, so setContentLayout works only
	 * after that.
	 */
	private FrameLayout content;

	/**
	 * Returning 0 leaves the frame empty, for screens that pass a view to setContentLayout
	 * instead.
	 */
	protected abstract int getLayoutId();

	protected void initTitleBar() {
	}

	protected void initViews() {
	}

	protected void initData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		context = this;
		// The shared layout must be set before the lookups below and before the subclass layout is
		// inflated into the frame.
		setContentView(R.layout.uicomps_base_activity);
		content = (FrameLayout) findViewById(R.id.uicomps_content);
		// With attach set to true, the inflated layout is added to the frame directly.
		if (getLayoutId() != 0)
			getLayoutInflater().inflate(getLayoutId(), content, true);
		// The hooks run after inflation, so they can find the screen's views by id.
		initTitleBar();
		initViews();
		initData();
	}

	protected void setContentLayout(View view) {
		// Drops whatever the frame held, including the layout from getLayoutId, so only the new
		// view remains.
		content.removeAllViews();
		content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	protected void setTitleText(String title) {
		((TextView) findViewById(R.id.uicomps_title)).setText(title);
	}

	protected void setPageBackground(Drawable background) {
		findViewById(R.id.uicomps_root).setBackground(background);
	}

	/**
	 * The left button becomes visible only once a listener is set.
	 */
	protected void setTopLeftClickListener(View.OnClickListener listener) {
		View left = findViewById(R.id.btn_top_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(listener);
	}

	/**
	 * Likewise, the right button shows only once its text and listener are given.
	 */
	protected void setTopRightButton(String text, View.OnClickListener listener) {
		Button right = (Button) findViewById(R.id.btn_top_right);
		right.setVisibility(View.VISIBLE);
		right.setText(text);
		right.setOnClickListener(listener);
	}

	protected void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
