/*
 * Runs bus location bells in the background by delegating to a BusLocationBellManager built in
 * onCreate with the application context and this service as its callback. Each start command asks
 * the manager to update, first stopping a bell when the intent carries a true stopBell extra. The
 * manager reports back through onBellsUpdated, which rebroadcasts the bells to
 * BusLocationBellReceiver, through showNotification, which posts notification 110, and through
 * onAllBellsFinished, which cancels it and stops the service.
 */
package cn.zaltador.main.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import cn.zaltador.main.R;
import cn.zaltador.main.receiver.BusLocationBellReceiver;
import cn.zaltador.main.ui.bus.NewBusLocationBellActivity_;
import cn.zaltador.main.ui.bus.model.BusLocationBell;

import bell.BusLocationBellManager;

import java.io.Serializable;
import java.util.List;

import util.Logger;

/**
 * 新的实时公交提醒service
 */
public class NewBusLocationBellService extends Service implements BusLocationBellManager.Callback {

    private NotificationManager notificationManager;

    private BusLocationBellManager bellManager;

    private final String TAG = NewBusLocationBellService.class.getSimpleName();
    private final boolean enabled = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        Logger.verbose(enabled, TAG, "onCreate");

        bellManager = new BusLocationBellManager(this.getApplicationContext(), this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.verbose(enabled, TAG, "onStartCommand");
        if (intent!= null && intent.getExtras() != null && intent.getExtras().getBoolean("stopBell")) {
            bellManager.stopBell(getBaseContext());
            bellManager.update();
        } else {
            bellManager.update();
        }

        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public void onBellsUpdated(List<BusLocationBell> bells) {
        Intent intent = new Intent(BusLocationBellReceiver.ACTION_BUS_LOCATION_BELL);
        // The list is sent as a Serializable extra under the key BusLocationBellReceiver reads; a
        // list implementation that is not Serializable makes this cast throw.
        intent.putExtra("busLocationBells", (Serializable)bells);
        sendBroadcast(intent);
    }

    @Override
    public void onAllBellsFinished() {
        // notificationManager is only assigned in showNotification, so when no notification was
        // ever shown there is nothing to cancel.
        if (notificationManager!=null) {
            notificationManager.cancel(110);
        }

        Logger.info(enabled, TAG, "service destroyed");
        // stopSelf leads the system to call onDestroy, which cancels notification 110 again.
        this.stopSelf();
    }

    @Override
    public void onDestroy() {
        if (notificationManager!=null) {
            notificationManager.cancel(110);
        }
        Logger.info(enabled, TAG, "service destroyed");
        super.onDestroy();
    }


    @Override
    public void showNotification(String title, String text) {
        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.ic_launcher);

        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        mBuilder.setLargeIcon(b);

        Intent intent = new Intent(this, NewBusLocationBellActivity_.class);
        // Starting an activity from a service context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(false);

        mBuilder.setContentTitle(title).setContentText(text);

        Notification notification = mBuilder.build();
        // Assigning flags replaces whatever the builder set, leaving FLAG_NO_CLEAR so clear-all
        // does not remove it; with setAutoCancel(false) it stays until cancelled in code.
        notification.flags = Notification.FLAG_NO_CLEAR;

        notificationManager.notify(110, notification);
    }
}
