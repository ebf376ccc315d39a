package cn.zaltador.bus.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** A line of a ride opens its stops; the view's tag is the line's address (".../line/NAME"). */
class BusLineTagClickListener implements View.OnClickListener {
	private final BusTransferOnLineDetails activity;

	BusLineTagClickListener(BusTransferOnLineDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag()))
				.setClass(activity, LineResultActivity.class));
	}
}
