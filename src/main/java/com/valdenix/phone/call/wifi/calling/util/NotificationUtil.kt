package com.valdenix.phone.call.wifi.calling.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

object NotificationUtil {

    /**
     * The channel BonusWorker posts on. Id, name and importance are the ones BonusWorker gives it,
     * so its own createNotificationChannel call changes nothing.
     */
    private const val CHANNEL_ID = "ID"
    private const val CHANNEL_NAME = "Name"

    /**
     * Channels exist from Android O on; creating one that already exists does nothing.
     */
    fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }
}
