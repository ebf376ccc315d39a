/*
 * Runs a background alarm that watches the device location and alerts the user on coming within a
 * set distance of any enabled arrival reminder. An "arrive_notify_refresh" start command reloads
 * the enabled reminders through refreshArriveNotifyList, sets the location interval and starts
 * locating. Each fix then reaches onReceiveLocation, which measures the distance to every
 * reminder, stores it, and starts or stops ringing, vibration and a notification for that
 * reminder. ringingList and vibratoringList record which reminders currently want sound or
 * vibration, so the shared MediaPlayer and Vibrator stop only once no reminder needs them. After
 * each accepted fix the set of reminders in range is broadcast inside the app.
 */
package cn.zaltador.main.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Vibrator

import androidx.core.app.NotificationCompat

import cn.zaltador.main.R
import cn.zaltador.main.common.db.ArriveNotifyDBHelper
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.pojo.ArriveNotify
import cn.zaltador.main.service.keeplive.KeepliveService
import cn.zaltador.main.ui.mine.ArriveNotifyActivity

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 到站提醒后台服务
 */
class ArriveAlarmService : KeepliveService(), BDLocateModule.LocateCallback, MediaPlayer.OnPreparedListener {
    /**
     * Handed to bound clients from onBind; its getService returns this service instance.
     */
    private val binder = ArriveAlarmServiceBinder()
    private val bdLocateModule = BDLocateModule()
    /**
     * Enabled reminders loaded by refreshArriveNotifyList; onReceiveLocation checks every entry on
     * each fix, and an empty list makes the service stop itself.
     */
    private var arriveNotifyOnList: ArrayList<ArriveNotify> = ArrayList()
    /**
     * Reminders that currently want vibration; the shared Vibrator is cancelled by stopVibrator
     * only once this becomes empty.
     */
    private val vibratoringList: ArrayList<ArriveNotify> = ArrayList()
    /**
     * Music-stream volume saved by playRing before it raises the stream to maximum; stopRing and
     * stopNotify write it back.
     */
    private var currVolume = 0
    /**
     * Reminders that currently want sound; stopRing stops the shared MediaPlayer and restores the
     * volume only once this becomes empty.
     */
    private val ringingList: ArrayList<ArriveNotify> = ArrayList()
    /**
     * Set once this service is registered as a location listener, so repeated startLocate calls do
     * not register it twice; stopLocate resets it.
     */
    private var addCall = false
    private var mediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    /**
     * Assigned in onCreate and used as the Context for the player, the database helper and
     * notifications; reading it before onCreate throws.
     */
    lateinit var service: ArriveAlarmService
    /**
     * Reminders found in range on the latest fix; rebuilt on every accepted fix and sent as the
     * broadcast payload.
     */
    private var currentArriveNotifyOnList: HashSet<ArriveNotify> = HashSet()

    override fun onCreate() {
        super.onCreate()
        service = this
        // The Vibrator is fetched once here; later code only checks it for null.
        vibrator = this.getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onDestroy() {
        super.onDestroy()
        // Location updates are stopped before alerts are silenced, so no further fix can start
        // them again.
        stopLocate()
        stopNotify()
        this.mediaPlayer?.release()
        this.mediaPlayer = null
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every path returns START_REDELIVER_INTENT, so if the process is killed the system
        // restarts the service and redelivers the last intent, repeating the refresh; other
        // actions do nothing else.
        return if (intent != null && intent.action != null) {
            when (intent.action) {
                "arrive_notify_refresh" -> {
                    // The list is refilled later on the main thread by the subscriber, not before
                    // this method returns.
                    this.refreshArriveNotifyList()
                    // Passes 5 * 1000 = 5000 as the interval between location requests.
                    this.bdLocateModule.setSpanTime(5 * 1000)
                    this.startLocate()
                }
                else -> {
                }
            }
            Service.START_REDELIVER_INTENT
        } else {
            Service.START_REDELIVER_INTENT
        }
    }

    /**
     * 接收百度定位数据
     */
    override fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate) {
        // Fixes whose locType is neither 161 nor 61 are ignored entirely: no distance is updated
        // and nothing is broadcast.
        if (location.locType == 161 || location.locType == 61) {
            // The current position is built from myLocData, not from location.
            val lng: LatLng = LatLng(myLocData.latitude, myLocData.longitude)
            // Cleared first so the broadcast holds only reminders in range on this fix.
            currentArriveNotifyOnList.clear()
            if (!arriveNotifyOnList.isEmpty()) {
                var isOn = false
                arriveNotifyOnList.forEach {
                    // lat and lng must be non-null or this throws.
                    val station = LatLng(it.lat!!, it.lng!!)
                    val distance = DistanceUtil.getDistance(lng, station)
                    // The distance is truncated for the notification text; e.g. 320.7 becomes 320.
                    it.currDistance = distance.toInt()
                    // Strictly below the reminder's own threshold counts as arrived; e.g. 320.7
                    // with it.distance 500 sets ring to "1" before startNotify, so playRing always
                    // runs for an in-range reminder.
                    if (distance < it.distance) {
                        it.ring = "1"
                        currentArriveNotifyOnList.add(it)
                        isOn = true
                        this.startNotify(it)
                    } else {
                        // Out of range: this reminder's sound, vibration and notification (id =
                        // reminder id) are removed and ring goes back to "0".
                        if (this.ringingList.any { r -> r.id == it.id }) {
                            this.stopRing(it)
                        }
                        this.stopVibrator(it)
                        (this.getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager).cancel(it.id)
                        it.ring = "0"
                    }
                    // Every reminder is written back on each fix, keeping currDistance and ring in
                    // the database.
                    val arriveNotifyDBHelper = ArriveNotifyDBHelper.getInstance(this)!!
                    arriveNotifyDBHelper.update(it)
                }
                // When no reminder is in range, all sound, vibration and this app's notifications
                // are cleared at once.
                if (!isOn) {
                    this.stopNotify()
                }
            } else {
                // No enabled reminders left: locating stops and the service stops itself, but an
                // empty set is still broadcast below.
                this.stopLocate()
                this.stopSelf()
            }
            val arriveNotifyIntent = Intent("arrive_notify")
            // setPackage limits delivery to receivers in this app.
            arriveNotifyIntent.setPackage(this.packageName)
            val arriveNotifyBundle = Bundle()
            // The HashSet goes in as a Serializable under "arrive_notify_list".
            arriveNotifyBundle.putSerializable("arrive_notify_list", currentArriveNotifyOnList)
            arriveNotifyIntent.putExtras(arriveNotifyBundle)
            this.sendBroadcast(arriveNotifyIntent)
        }
    }

    override fun onLocateFailed() {
    }

    /**
     * 播放就绪回调函数
     */
    override fun onPrepared(mp: MediaPlayer?) {
        mp!!.start()
    }

    /**
     * 开始定位
     */
    fun startLocate() {
        if (!this.addCall) {
            this.bdLocateModule.addLocationListener(this)
            this.addCall = true
        }
        // A location request is made on every call, even when the listener was already registered.
        this.bdLocateModule.requestLocation()
    }

    /**
     * 停止定位
     */
    fun stopLocate() {
        // Clearing addCall lets the next startLocate register the listener again.
        this.addCall = false
        this.bdLocateModule.removeLocationListener(this)
        this.bdLocateModule.stop()
    }

    /**
     * 开始通知
     */
    fun startNotify(arriveNotify: ArriveNotify) {
        // ring "1" starts the looping ring; any other value removes this reminder from the ringing
        // set.
        if (arriveNotify.ring == "1") {
            this.playRing(arriveNotify)
        } else {
            this.stopRing(arriveNotify)
        }
        // isVibrate decides whether this reminder joins or leaves the vibration set.
        if (arriveNotify.isVibrate) {
            this.startVibrator(arriveNotify)
        } else {
            this.stopVibrator(arriveNotify)
        }
        // The notification is posted or replaced on every call, so its distance text follows each
        // fix.
        this.showNotification(arriveNotify)
    }

    /**
     * 停止通知
     */
    fun stopNotify() {
        // Stops the player and vibrator directly, whatever ringingList and vibratoringList hold;
        // the saved volume is restored only when the player was playing.
        if (this.mediaPlayer != null && this.mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
            val audioManager: AudioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.currVolume, AudioManager.FLAG_PLAY_SOUND)
        }
        if (this.vibrator != null) {
            vibrator!!.cancel()
        }
        val nm = getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted.
        nm.cancelAll()
    }

    /**
     * 响铃
     */
    private fun playRing(arriveNotify: ArriveNotify) {
        var isHave = false
        // Adds the reminder only when no entry has the same id, so repeated in-range fixes do not
        // grow the list.
        for (i in 0 until this.ringingList.size) {
            val tmpAn = this.ringingList[i]
            if (tmpAn.id == arriveNotify.id) {
                isHave = true
                break
            }
        }
        if (!isHave) {
            this.ringingList.add(arriveNotify)
        }

        // If the ring already plays for another reminder, return before currVolume is read, so the
        // saved volume is not overwritten with the maximum set earlier.
        if (this.mediaPlayer != null && this.mediaPlayer!!.isPlaying) {
            return
        }

        // Any earlier player, including one stopped and reset by stopRing, is released before a
        // new one is created.
        this.mediaPlayer?.release()
        // MediaPlayer.create returns null when the resource cannot be prepared, hence the null
        // checks below.
        this.mediaPlayer = MediaPlayer.create(service, R.raw.arrive_ring)
        if (this.mediaPlayer != null) {
            this.mediaPlayer!!.isLooping = true
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer!!.start()
        }

        val audioManager: AudioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Saves the current volume, then raises the stream to its maximum; e.g. volume 5 with
        // maximum 15 is saved as 5 and set to 15 until restored.
        this.currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND)
    }

    /**
     * 停止响铃
     */
    private fun stopRing(arriveNotify: ArriveNotify) {
        // Removes the first entry with a matching id; breaking right after removeAt keeps the loop
        // from running on shifted indices.
        for (i in 0 until this.ringingList.size) {
            if (this.ringingList[i].id == arriveNotify.id) {
                this.ringingList.removeAt(i)
                break
            }
        }
        // Sound stops and the volume returns to currVolume only when no reminder still wants
        // ringing.
        if (this.ringingList.isEmpty()) {
            if (this.mediaPlayer != null && this.mediaPlayer!!.isPlaying) {
                this.mediaPlayer!!.stop()
                // After reset the player has no data source, so playRing creates a fresh player
                // next time.
                this.mediaPlayer!!.reset()
            }
            val audioManager: AudioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.currVolume, AudioManager.FLAG_PLAY_SOUND)
        }
    }

    /**
     * 开始震动
     */
    private fun startVibrator(arriveNotify: ArriveNotify) {
        var isHave = false
        for (i in 0 until this.vibratoringList.size) {
            if (this.vibratoringList[i].id == arriveNotify.id) {
                isHave = true
                break
            }
        }

        if (!isHave) {
            this.vibratoringList.add(arriveNotify)
        }

        if (vibrator != null) {
            // The pattern waits 400 ms, vibrates 1000 ms, and repeat index 0 loops it from the
            // start until cancel.
            val pattern = longArrayOf(400, 1000) // 停止 开启 停止 开启
            vibrator!!.vibrate(pattern, 0)
        }
    }

    /**
     * 停止震动
     */
    private fun stopVibrator(arriveNotify: ArriveNotify) {
        for (i in 0 until this.vibratoringList.size) {
            if (this.vibratoringList[i].id == arriveNotify.id) {
                this.vibratoringList.removeAt(i)
                break
            }
        }

        // Vibration is cancelled only after the last reminder leaves the set.
        if (vibratoringList.isEmpty() && vibrator != null) {
            vibrator!!.cancel()
        }
    }

    /**
     * 到站提醒重新初始化
     */
    private fun refreshArriveNotifyList() {
        // Old entries are dropped now; new ones arrive only through onNext below.
        this.arriveNotifyOnList.clear()
        val arriveNotifyDBHelper = ArriveNotifyDBHelper.getInstance(service)!!
        // getAllOn() runs here when just() is built; the scheduler chain only controls where the
        // result is delivered, and onNext runs on the main thread.
        val listOb = Observable.just(arriveNotifyDBHelper.getAllOn())
        listOb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<ArriveNotify>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: List<ArriveNotify>) {
                        // An empty result silences all alerts and broadcasts an empty set, so
                        // receivers see that nothing is in range.
                        if (t.isEmpty()) {
                            this@ArriveAlarmService.arriveNotifyOnList.clear()
                            if (this@ArriveAlarmService.arriveNotifyOnList.isEmpty()) {
                                this@ArriveAlarmService.stopNotify()
                                val arriveNotifyIntent = Intent("arrive_notify")
                                arriveNotifyIntent.setPackage(this@ArriveAlarmService.packageName)
                                val arriveNotifyBundle = Bundle()
                                this@ArriveAlarmService.currentArriveNotifyOnList.clear()
                                arriveNotifyBundle.putSerializable("arrive_notify_list", this@ArriveAlarmService.currentArriveNotifyOnList)
                                arriveNotifyIntent.putExtras(arriveNotifyBundle)
                                this@ArriveAlarmService.sendBroadcast(arriveNotifyIntent)
                            }
                        } else {
                            // A non-empty result is appended to the list cleared at the start of
                            // this method.
                            this@ArriveAlarmService.arriveNotifyOnList.addAll(t)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })

        // Both tracking sets are emptied so later fixes rebuild them; the player and vibrator are
        // not stopped here.
        this.ringingList.clear()
        this.vibratoringList.clear()
    }

    /**
     * 状态提醒
     */
    @Suppress("DEPRECATION")
    private fun showNotification(arriveNotify: ArriveNotify) {
        val manager = this.getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager
        // Tapping a notification opens ArriveNotifyActivity; with request code 0 and
        // FLAG_CANCEL_CURRENT each call replaces the previous PendingIntent, so all reminders
        // share the latest one.
        val arriveNotifyIntent = Intent(service, ArriveNotifyActivity::class.java)
        // NEW_TASK is needed because the activity is started from a service context.
        arriveNotifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        //点击通知跳转的Intent
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, arriveNotifyIntent, PendingIntent.FLAG_CANCEL_CURRENT)
        //版本判断，8.0通知通道配置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = NotificationChannel("cn.zaltador.main.8684Bus", "到站通知", NotificationManager.IMPORTANCE_HIGH)
            // The channel is created only once; later calls reuse it by id.
            if (manager.getNotificationChannel(channelId.id) == null) {
                manager.createNotificationChannel(channelId)
            } else {
                manager.getNotificationChannel(channelId.id)
            }

            val mBuilder = NotificationCompat.Builder(service, channelId.id)
                    .setContentTitle(arriveNotify.name)
                    .setContentText("还有" + arriveNotify.currDistance + "米到达")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
            val notification = mBuilder.build()
            // The reminder id is the notification id, so each reminder has one notification,
            // replaced on later fixes and removed by cancel(it.id) in onReceiveLocation.
            manager.notify(arriveNotify.id, notification)
        } else {
            // Below Android 8.0 no channel is used, so an empty channel id is passed.
            val mBuilder = NotificationCompat.Builder(service, "")
            mBuilder.setContentTitle(arriveNotify.name)
            mBuilder.setContentText("还有" + arriveNotify.currDistance + "米到达")
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
            mBuilder.setContentIntent(pendingIntent)
            mBuilder.setAutoCancel(false)
            val notification = mBuilder.build()
            // FLAG_NO_CLEAR keeps the notification from being cleared by the user's clear-all;
            // only this branch sets it.
            notification.flags = Notification.FLAG_NO_CLEAR
            manager.notify(arriveNotify.id, notification)
        }
    }

    /**
     * 后台服务绑定
     */
    inner class ArriveAlarmServiceBinder : Binder() {

        /**
         * Lets a bound client call this service's public methods directly.
         */
        fun getService(): ArriveAlarmService {
            return this@ArriveAlarmService
        }
    }
}
