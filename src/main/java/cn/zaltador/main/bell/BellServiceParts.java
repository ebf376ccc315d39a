/*
 * Holds the callbacks BellService uses; each keeps the service and works on its fields. A location
 * fix stores the latest BDLocation, then refreshes distances and the notification. LoadBellsTask
 * reads the switched-on alarms off the main thread and puts them in service.bells. It then stops
 * the service when there are none, or recomputes at once if a fix is already known. BellReceiver
 * maps three broadcast actions to stopping the ring, stopping the service or reloading, and the
 * comparator orders alarms by how close each is to its radius.
 */
package cn.zaltador.main.bell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.Comparator;
import java.util.List;

/*
 * BellService 的各个监听与任务
 */

/** 每次定位：更新各闹铃离站的距离，该响的响，刷新通知 */
class BellLocationListener implements BDLocationListener {
	final BellService service;

	BellLocationListener(BellService service) {
		this.service = service;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is dropped, so service.location keeps the previous one.
		if (location == null) return;
		service.location = location;
		service.updateDistances(location);
		service.updateNotification();
	}
}

/** 离提醒距离最近（还剩的路最少）的在前 */
class BellDistanceComparator implements Comparator<Bell> {
	final BellService service;

	BellDistanceComparator(BellService service) {
		this.service = service;
	}

	@Override
	public int compare(Bell a, Bell b) {
		// Alarms are ranked by curDistance minus radius, so a negative score means the alarm is
		// already inside its radius. For example, 800 m away with a 500 m radius scores 300, and
		// 600 m with 100 m scores 500, so the first comes first.
		return Integer.compare(a.getCurDistance() - a.getDistance(), b.getCurDistance() - b.getDistance());
	}
}

/** 读出开着的闹铃；一个也没有时服务停下 */
class LoadBellsTask extends AsyncTask<Void, Void, List<Bell>> {
	final BellService service;

	LoadBellsTask(BellService service) {
		this.service = service;
	}

	@Override
	protected List<Bell> doInBackground(Void... params) {
		// This runs on a background thread and returns only rows with state 1.
		return Bell.loadAll(service, true);
	}

	@Override
	protected void onPostExecute(List<Bell> bells) {
		// This runs on the main thread and replaces service.bells with the new list. If no fix has
		// come yet, distances wait for the first BellLocationListener call.
		service.bells = bells;
		if (bells.isEmpty()) {
			service.stopSelf();
		} else if (service.location != null) {
			service.updateDistances(service.location);
			service.updateNotification();
		}
	}
}

/** 停止响铃、停止服务、闹铃有改动时重新读出 */
class BellReceiver extends BroadcastReceiver {
	final BellService service;

	BellReceiver(BellService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Actions are compared exactly, and any other action is ignored.
		if ("cn.zaltador.main.bell_stop".equals(action)) service.stopRinging();
		else if ("cn.zaltador.main.bell_service_stop".equals(action)) service.stopSelf();
		else if ("cn.zaltador.main.bell_data_update".equals(action)) service.loadBells();
	}
}

/** 铃声放完后回到空闲，下次响时可重新设置 */
class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final BellService service;

	PlayCompletionListener(BellService service) {
		this.service = service;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// reset also clears the data source, so playing again needs setDataSource and prepare
		// before start.
		player.reset();
	}
}
