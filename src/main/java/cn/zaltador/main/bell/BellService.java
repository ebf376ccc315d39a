/*
 * Android background service that tracks location-based alarms, called bells. Once created, it
 * loads the bells through LoadBellsTask, registers a receiver for three app broadcasts, and starts
 * a Baidu location client that reports about every 10 seconds to BellLocationListener. On an
 * update, the distance from the current position to each bell is refreshed. updateNotification
 * then sorts the bells, rings or vibrates for the first one if it is within its alarm distance
 * (otherwise stopping the alert), and rewrites one non-clearable notification. The helper classes
 * are given this service and share its package-visible fields: bells, player, currentBell and the
 * notification objects.
 */
package cn.zaltador.main.bell;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.zaltador.main.api.GeoUtils;
import cn.zaltador.main.ui.BellList;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class BellService extends Service {
	/**
	 * Set while the first bell is in range; cleared by stopRinging.
	 */
	Bell currentBell = null;
	private BDLocationListener locationListener = new BellLocationListener(this);
	/**
	 * Nothing here assigns bells. Both update methods skip their work while it is null or empty.
	 */
	List<Bell> bells;
	private LocationClient locationClient;
	NotificationCompat.Builder notificationBuilder;
	NotificationManager notificationManager;
	private BellReceiver receiver;
	MediaPlayer player;
	private Vibrator vibrator;
	BDLocation location;

	/**
	 * Sorts the bells by remaining distance, rings the nearest one once it
	 * is within its alarm distance and refreshes the ongoing notification.
	 */
	void updateNotification() {
		if (bells != null && bells.size() > 0) {
			// The sort happens in place, and index 0 is then treated as the bell to report and
			// possibly ring.
			Collections.sort(bells, new BellDistanceComparator(this));
			for (Bell bell : bells) {
				Log.d("bell", bell.getName() + "," + bell.getCurDistance()
						+ "," + bell.getDistance() + ","
						+ (bell.getCurDistance() - bell.getDistance()));
			}
			// A distance of 0 never rings. For example, curDistance 300 with alarm distance 500
			// gives -200 and rings, while 800 gives 300 and stops the alert.
			if (bells.get(0).getCurDistance() != 0
					&& bells.get(0).getCurDistance()
							- bells.get(0).getDistance() < 0) {
				currentBell = bells.get(0);
				alertBell(currentBell);
			} else {
				stopRinging();
			}
			String title = bells.size() + "个闹铃正在运行";
			StringBuilder builder = new StringBuilder("距离'")
					.append(bells.get(0).getName()).append("'还有");
			int curDistance = bells.get(0).getCurDistance();
			// Only distances strictly above 1000 switch to km: 2500 shows "2.50km", and 1000 shows
			// "1000m".
			String text = builder.append(
					curDistance > 1000 ? String.format("%.2f",
							curDistance / 1000.0) + "km" : curDistance + "m")
					.toString();
			if (notificationManager == null) {
				notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			}
			// The builder is made once, with its icon and a tap target of BellList. Later calls
			// change only the title and text.
			if (notificationBuilder == null) {
				notificationBuilder = new NotificationCompat.Builder(this)
						.setSmallIcon(2130837766);
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						2130837766);
				notificationBuilder.setLargeIcon(bitmap);
				Intent intent = new Intent(this, BellList.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent activity = PendingIntent.getActivity(
						getApplicationContext(), 0, intent,
						PendingIntent.FLAG_CANCEL_CURRENT);
				notificationBuilder.setContentIntent(activity);
				notificationBuilder.setAutoCancel(false);
			}
			notificationBuilder.setContentTitle(title).setContentText(text);
			Notification notification = notificationBuilder.build();
			// Assigning the flags replaces any set by build(). Reusing id 110 updates the single
			// notification that onDestroy cancels.
			notification.flags = Notification.FLAG_NO_CLEAR;
			notificationManager.notify(110, notification);
		}
	}

	final void stopRinging() {
		currentBell = null;
		if (player != null && player.isPlaying()) {
			player.stop();
			// reset returns the player to its idle state, so alertBell can call setDataSource
			// again.
			player.reset();
		}
		if (vibrator != null) {
			vibrator.cancel();
		}
	}

	// 根据当前位置更新每个闹铃的剩余距离
	void updateDistances(BDLocation location) {
		double longitude = location.getLongitude();
		double latitude = location.getLatitude();
		if (bells != null && bells.size() > 0) {
			for (Bell bell : bells) {
				// Arguments go longitude first, and the result is truncated to whole meters.
				bell.setCurDistance((int) GeoUtils.getDistance(longitude,
						latitude, bell.getLongitude(), bell.getLatitude()));
			}
		}
	}

	public final void loadBells() {
		new LoadBellsTask(this).execute();
	}

	public final void alertBell(Bell bell) {
		if (bell != null) {
			//闹铃
			if (bell.getRing() != null && !"".equals(bell.getRing())
					&& !"无".equals(bell.getRing())) {
				try {
					// A ring that is already playing is not restarted on each location update.
					// Playback errors are only printed, and vibration still runs.
					if (!player.isPlaying()) {
						Log.d("Ring", bell.getRing());
						player.setDataSource("/system/media/audio/alarms/"
								+ bell.getRing());
						player.prepare();
						player.start();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			//震动
			if (bell.getShake() == 1) {
				// The pattern waits 400 ms, vibrates 1000 ms, and repeats from index 0 until
				// stopRinging cancels it.
				vibrator.vibrate(new long[] { 400, 1000 }, 0);
			}
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service works only when started; binding always throws.
		throw new UnsupportedOperationException("Cannot bind to BellService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.zaltador.main.bell_stop");
		filter.addAction("cn.zaltador.main.bell_service_stop");
		filter.addAction("cn.zaltador.main.bell_data_update");
		receiver = new BellReceiver(this);
		this.registerReceiver(receiver, filter);

		// The player and vibrator are created before location updates begin, because alertBell
		// uses them without null checks.
		player = new MediaPlayer();
		player.setOnCompletionListener(new PlayCompletionListener(this));
		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		// 读取数据库
		loadBells();
		if (locationClient == null) {
			locationClient = new LocationClient(this);
			locationClient
					.setAK("YOUR_BAIDU_LOCATION_AK");
			LocationClientOption option = new LocationClientOption();
			option.setPriority(1); // 设置定位优先级
			// Requests a position every 10000 ms in Baidu bd09ll coordinates, with GPS enabled.
			// requestLocation below asks for a fix right away.
			option.setScanSpan(10000);
			option.setCoorType("bd09ll"); // 设置百度坐标类型
			option.setOpenGps(true);
			option.setAddrType("all");
			locationClient.setLocOption(option);
			locationClient.registerLocationListener(locationListener);
			locationClient.start();
		}
		locationClient.requestLocation();
	}

	@Override
	public void onDestroy() {
		// The alert is stopped before the player is released. The notification is cancelled only
		// if a builder was ever made.
		stopRinging();
		if (notificationManager != null && notificationBuilder != null) {
			notificationManager
					.cancel(110);
		}
		if (locationClient != null) {
			if (locationClient.isStarted()) {
				locationClient.stop();
			}
			locationClient.unRegisterLocationListener(locationListener);
		}
		if (receiver != null) {
			this.unregisterReceiver(receiver);
		}
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
		Log.d("onDestroy", "退出闹铃。");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// If the process is killed, the system restarts the service and redelivers the last
		// intent. This method ignores the intent itself.
		return START_REDELIVER_INTENT;
	}
}
