package cn.zaltador.main.avtivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zaltador.bus.bean.StationSearchResult;

import java.util.List;

/** Work done off the main thread reports here: -1 a text to show, 2 the stops found. */
class MessageHandler extends Handler {
	private final MiddleMoudleActivity activity;

	MessageHandler(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == -1)
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		else if (msg.what == 2)
			activity.showStationList((List<StationSearchResult>) msg.obj);
	}
}
