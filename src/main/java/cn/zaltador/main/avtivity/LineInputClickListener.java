package cn.zaltador.main.avtivity;

import android.view.View;

/** The line box opens the line picker. */
class LineInputClickListener implements View.OnClickListener {
	private final MiddleMoudleActivity activity;

	LineInputClickListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openChooseLine();
	}
}
