package cn.zaltador.bus.activity;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zaltador.db_manager.ChangeCityActivity;

/** "Update now" opens the city list to download the newer data. */
class UpdateClickListener implements DialogInterface.OnClickListener {
	private final LineResultActivity activity;

	UpdateClickListener(LineResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, ChangeCityActivity.class));
	}
}
