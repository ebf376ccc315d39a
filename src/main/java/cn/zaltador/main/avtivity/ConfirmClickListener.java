package cn.zaltador.main.avtivity;

import android.content.DialogInterface;

import cn.zaltador.common.util.PreferenceUtil;

/** Switches to online queries, as "go home" needs, and goes on with it. */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final LeftMoudleActivity activity;

	ConfirmClickListener(LeftMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreferenceUtil.saveString(activity, "Query_Mode", "Query_Mode_Key", "Query_Mode_default_value");
		activity.oneTouchHome();
	}
}
