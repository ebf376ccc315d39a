package cn.zaltador.main.avtivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Signing in or out anywhere ("cn.zaltador.user_oper_intent") shows in the menu. */
class UserOperReceiver extends BroadcastReceiver {
	private final LeftMoudleActivity activity;

	UserOperReceiver(LeftMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshLoginState();
	}
}
