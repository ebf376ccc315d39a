/*
 * Runs a location-driven arrival alarm. A start command with the refresh action reloads the
 * enabled reminders and requests a location fix. Each network or GPS fix is then measured against
 * every reminder's point. A reminder whose distance falls under its own threshold stores that
 * distance, is passed to a bound client's callback, and sets off ringing, vibration and a
 * notification. Ring and vibration are single shared resources, so two id lists record which
 * reminders want each one. With no enabled reminders left, the service stops locating and stops
 * itself.
 */
package cn.zaltador.main.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.ArriveNotify;
import cn.zaltador.main.common.db.ArriveNotifyDBHelper;
import cn.zaltador.main.model.BDLocationModel;
import cn.zaltador.main.ui.other.ArriveNotifyActivity_;
import cn.galrera.android.project.base.common.log.LogUtil;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class ArriveNotifyService extends Service implements BDLocationModel.LocateCallback, MediaPlayer.OnPreparedListener {
    private static final String TAG = ArriveNotifyService.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * Only this action does any work in onStartCommand; a start with any other action, or none,
     * just keeps the service alive.
     */
    private static final String ARRIVE_REFRESH = "arrive_notify_refresh";

    private ArriveNotifyService service;
    private ArriveNotifyServiceBinder binder;
    private BDLocationModel bdLocationModel;
    private List<ArriveNotify> arriveNotifyOnList;

    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;
    /**
     * Music stream volume read just before a new ring raises the stream to maximum; stopNotify and
     * stopRing write it back.
     */
    private int currVolume;

    /**
     * Ids here and in ringingList are added at most once; stopVibrator and stopRing halt the
     * shared vibrator or player only when their list is empty.
     */
    private List<ArriveNotify> vibratoringList = new ArrayList<>();
    private List<ArriveNotify> ringingList = new ArrayList<>();

    /**
     * Nothing starts locating here; locating starts on a refresh command or when a bound client
     * calls startLocate or requestLocate.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        service = this;

        bdLocationModel = new BDLocationModel();
        bdLocationModel.addCallback(this);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onDestroy() {
        LogUtil.d(DEBUG, TAG, "onDestory");

        stopLocate();
        stopNotify();
        super.onDestroy();
    }

    /**
     * Makes a new binder on each bind and keeps it in the field, so onReceiveLocation reports to
     * the callback set on the latest binder.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        binder = new ArriveNotifyServiceBinder(this);
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and that
        // restart delivers a null intent, hence the null check.
        if (intent != null&&null!=intent.getAction()) {
            switch (intent.getAction()) {
                case ARRIVE_REFRESH:
                    // Order matters: silence the old alerts, reload the reminders and reset the id
                    // lists, then request an online fix.
                    stopNotify();
                    refreshArriveNotifyList();
                    bdLocationModel.setSpanTime(5000);
                    requestLocate(BDLocationModel.RequestLocationType.ONLINE);
                    break;
                default:
                    break;
            }
        }
        return Service.START_STICKY;
    }

    /**
     * Re-adds this callback because stopLocate removes it; requestLocate runs this before every
     * request.
     */
    public void startLocate() {
        bdLocationModel.start();
        bdLocationModel.addCallback(this);
    }

    public void requestLocate(BDLocationModel.RequestLocationType locationType) {
        startLocate();
        bdLocationModel.requestLocation(locationType);
    }

    public void stopLocate() {
        bdLocationModel.removeCallback(this);
        bdLocationModel.stop();
    }

    /**
     * A non-null getRing only decides whether to ring; the sound is always the bundled arrive_ring
     * resource. A reminder without ring or vibration is taken off that list, so it cannot keep the
     * shared alert going.
     */
    public void startNotify(ArriveNotify arriveNotify) {
        if (null != arriveNotify.getRing())
            playRing(arriveNotify);
        else
            stopRing(arriveNotify);

        if (arriveNotify.isVibrate()) {
            startVibrator(arriveNotify);
        } else {
            stopVibrator(arriveNotify);
        }

        showNotification(arriveNotify);
    }

    /**
     * Restores the saved volume only if the player was playing, and releases it so the next
     * playRing builds a fresh one. It also cancels all notifications this app posted. The id lists
     * are cleared separately, by refreshArriveNotifyList.
     */
    public void stopNotify() {
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                AudioManager amr = (AudioManager) getSystemService(service.AUDIO_SERVICE);
                amr.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, AudioManager.FLAG_PLAY_SOUND);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        vibrator.cancel();

        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    @Override
    public void onReceiveLocation(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate) {
        if (location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation) {
            LatLng currLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The list is null until a refresh command has loaded it; null and empty both end
            // locating and the service. Fix types other than network and GPS skip this check
            // entirely.
            if (null != arriveNotifyOnList && !arriveNotifyOnList.isEmpty()) {
                for (ArriveNotify arriveNotify : arriveNotifyOnList) {
                    LatLng arriveNotifyLatLng = new LatLng(arriveNotify.getLat(), arriveNotify.getLon());
                    // The distance is in metres. Example: a fix 320.7 m from a reminder with
                    // threshold 500 stores 320 and triggers it. Every later fix inside the range
                    // triggers it again and reposts the notification with the new distance.
                    double distance = DistanceUtil.getDistance(currLatLng, arriveNotifyLatLng);

                    arriveNotify.setCurrDistance((int) distance);

                    if (distance < arriveNotify.getDistance()) {
                        // 当前位置和到站提醒位置在预定范围
                        // 调用监听
                        if (null != binder)
                            binder.getCallback().onArriveNotifyUpdate(arriveNotify);
                        startNotify(arriveNotify);
                    }
                }
            } else { // 当前无到站提醒
                // 停止定位
                stopLocate();
                // 停止服务
                stopSelf();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    /**
     * Starts a looping player only when none is playing, so several reminders in range share one
     * sound. The current music volume is saved before the stream is raised to its maximum.
     */
    private void playRing(ArriveNotify arriveNotify) {
        // 是否重复
        boolean isAdded = false;
        for (int i = 0; i < ringingList.size(); i++) {
            if (ringingList.get(i).getId() == arriveNotify.getId()) {
                isAdded = true;
                break;
            }
        }
        if (!isAdded)
            ringingList.add(arriveNotify);

        if (null == mediaPlayer || !mediaPlayer.isPlaying()) {
            if (null != mediaPlayer)
                mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(service, R.raw.arrive_ring);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();

            AudioManager amr = (AudioManager) getSystemService(service.AUDIO_SERVICE);
            currVolume = amr.getStreamVolume(AudioManager.STREAM_MUSIC);
            amr.setStreamVolume(AudioManager.STREAM_MUSIC, amr.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * The ring stops and the saved volume comes back only once no other reminder id remains in
     * ringingList.
     */
    private void stopRing(ArriveNotify arriveNotify) {
        for (int i = 0; i < ringingList.size(); i++) {
            if (ringingList.get(i).getId() == arriveNotify.getId()) {
                ringingList.remove(i);
                break;
            }
        }

        if (ringingList.isEmpty() && null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.stop();

            AudioManager amr = (AudioManager) getSystemService(service.AUDIO_SERVICE);
            amr.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    private void startVibrator(ArriveNotify arriveNotify) {
        boolean isAdded = false;
        for (int i = 0; i < vibratoringList.size(); i++) {
            if (vibratoringList.get(i).getId() == arriveNotify.getId()) {
                isAdded = true;
                break;
            }
        }
        if (!isAdded)
            vibratoringList.add(arriveNotify);

        // This pattern waits 400 ms and then vibrates for 1000 ms; repeat index 0 loops it until
        // cancel is called.
        long[] pattern = {400, 1000};
        vibrator.vibrate(pattern, 0);
    }

    private void stopVibrator(ArriveNotify arriveNotify) {
        for (int i = 0; i < vibratoringList.size(); i++) {
            if (vibratoringList.get(i).getId() == arriveNotify.getId()) {
                vibratoringList.remove(i);
                break;
            }
        }

        if (vibratoringList.isEmpty())
            vibrator.cancel();
    }

    /**
     * Empties the id lists without touching the hardware, which is why the refresh path calls
     * stopNotify first.
     */
    private void refreshArriveNotifyList() {
        arriveNotifyOnList = ArriveNotifyDBHelper.getInstance(service).getAllOn();
        ringingList.clear();
        vibratoringList.clear();
    }

    /**
     * The reminder id is the notification id, so each reminder has one notification that later
     * fixes replace in place; tapping it opens ArriveNotifyActivity_.
     */
    private void showNotification(ArriveNotify arriveNotify) {
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(service, ArriveNotifyActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0x10000000);

        NotificationCompat.Builder nb = new NotificationCompat.Builder(service);
        nb.setContentTitle(arriveNotify.getName());
        nb.setContentText("还有" + arriveNotify.getCurrDistance() + "米到达");
        nb.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        nb.setSmallIcon(R.drawable.ic_notification);
        nb.setContentIntent(pendingIntent);
        nb.setAutoCancel(false);

        Notification notification = nb.build();
        // Assignment replaces every flag the builder set with FLAG_NO_CLEAR alone, so the user
        // cannot clear it; stopNotify's cancelAll removes it.
        notification.flags = Notification.FLAG_NO_CLEAR;

        nm.notify(arriveNotify.getId(), notification);
    }
}
