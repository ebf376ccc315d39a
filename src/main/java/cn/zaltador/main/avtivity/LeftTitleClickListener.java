package cn.zaltador.main.avtivity;

import android.view.View;

import cn.zaltador.main.app.BusApp;

/** The title's left button slides the menu out (or leaves, outside the sliding host). */
class LeftTitleClickListener implements View.OnClickListener {
	private final MiddleMoudleActivity activity;

	LeftTitleClickListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (BusApp.getInstance().moduleHost != null)
			BusApp.getInstance().moduleHost.showMenu();
		else
			activity.finish();
	}
}
