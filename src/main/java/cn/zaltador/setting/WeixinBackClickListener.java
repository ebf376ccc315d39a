package cn.zaltador.setting;

import android.view.View;

import cn.zaltador.main.avtivity.MiddleMoudleActivity;
import cn.zaltador.main.app.BusApp;

/** Back to the bus module (or out, outside the sliding host). */
class WeixinBackClickListener implements View.OnClickListener {
	private final WeixinActivity activity;

	WeixinBackClickListener(WeixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (BusApp.getInstance().moduleHost != null)
			BusApp.getInstance().showModule(MiddleMoudleActivity.class);
		else
			activity.finish();
	}
}
