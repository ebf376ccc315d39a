package cn.zaltador.setting;

import android.os.Handler;
import android.os.Message;

/** 4: the bindings and the sign-in may have changed, show them. */
class SystemSettingHandler extends Handler {
	private final SystemSettingActivity activity;

	SystemSettingHandler(SystemSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 4)
			activity.refreshSyncStatus();
	}
}
