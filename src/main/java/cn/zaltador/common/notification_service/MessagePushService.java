/*
 * Runs as an unbound Android service that starts two worker tasks when created and, when
 * destroyed, clears the shared volatile flags they are given. A static helper posts notifications
 * that open an activity. Two accessors read and write string values in one private preferences
 * file, so those values outlast the service.
 */
package cn.zaltador.common.notification_service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import cn.zaltador.main.R;

//A simple notification service.
public class MessagePushService extends Service {
	
	//Loop flags of the worker threads, cleared in onDestroy()
	volatile boolean pushActive = true;
	volatile boolean pollActive = true;
	
	//Shows an auto-cancelling notification that opens the given intent
	static void showNotification(MessagePushService service, int notificationId, String ticker, String title, String text, Intent intent) {
		Notification notification = new Notification(R.mipmap.legacy_notify_icon, ticker, System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// Request code 0 with FLAG_UPDATE_CURRENT makes intents that match by action, data and
		// component share one PendingIntent. A newer call therefore replaces the extras that older
		// notifications would deliver.
		notification.setLatestEventInfo(service, title, text,
				PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
	}
	
	//Caching service data
	public final String getPref(String Key, String defaultValue) {
		SharedPreferences objSharedPreferences = getSharedPreferences("MessagePushServiceCache", Context.MODE_PRIVATE);
		String objValue = objSharedPreferences.getString(Key, defaultValue);
		return objValue;
	}

	public final void putPref(String Key, String Value) {
		SharedPreferences objSharedPreferences = getSharedPreferences("MessagePushServiceCache", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = objSharedPreferences.edit();
		edit.putString(Key, Value);
		// commit writes synchronously, so a call from the main thread blocks until the write ends.
		// Its boolean result is ignored.
		edit.commit();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses every bind request, so the service can only be started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new PollTask(this, (byte) 0).start();
		new PushTask(this, (byte) 0).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Volatile writes become visible to the worker threads without locking. This method does
		// not wait for those threads to end.
		pushActive = false;
		pollActive = false;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
}
