/*
 * Base for services that run in the foreground: onCreate builds a low-importance notification
 * titled with the app label and calls startForeground, and onDestroy takes the service out of the
 * foreground again. Subclasses that override either method must call super to keep these steps.
 */
package cn.zaltador.main.service.keeplive

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.os.Build

/**
 * 保活服务基类：创建时转为前台服务（显示一条常驻通知），销毁时退出前台
 */
abstract class KeepliveService : Service() {
    companion object {
        private const val CHANNEL_ID = "keeplive"
        /**
         * startForeground rejects an id of 0, so this value must stay nonzero.
         */
        private const val NOTIFICATION_ID = 0x4B4C
    }

    override fun onCreate() {
        super.onCreate()
        // From Android 8.0 a notification needs a channel; creating a channel that already exists
        // has no effect, so this can run on every onCreate.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "后台运行", NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(this, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }
        val label = applicationInfo.loadLabel(packageManager)
        // The icon falls back to a system icon when the app has no icon id (0).
        val notification = builder
            .setSmallIcon(applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_sync)
            .setContentTitle(label)
            .setContentText("${label}正在后台运行")
            .build()
        startForeground(NOTIFICATION_ID, notification)
    }

    override fun onDestroy() {
        // Passing true also removes the notification.
        @Suppress("DEPRECATION")
        stopForeground(true)
        super.onDestroy()
    }
}
