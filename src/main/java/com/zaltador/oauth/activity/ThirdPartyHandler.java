package com.zaltador.oauth.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/** 0: the third-party sign-in kept a session; the caller checks it (result 4). */
class ThirdPartyHandler extends Handler {
	private final ThirdPartyAuthActivity activity;

	ThirdPartyHandler(ThirdPartyAuthActivity activity, Context context) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.dismissProgress();
			activity.setResult(4);
			activity.finish();
		}
	}
}
