/*
 * Posts one bonus notification when WorkManager runs this worker: doWork calls createNotification,
 * which picks a channel, builds a tap action opening MainActivity, then reports success.
 */
package com.valdenix.phone.call.wifi.calling.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.activity.MainActivity

class BonusWorker(val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    override fun doWork(): Result {
        createNotification(context)
        // Success is returned unconditionally, so WorkManager never retries this work.
        return Result.success()
    }

    private fun createNotification(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationBuilder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "ID",
                "Name",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Recreating an existing channel id leaves its importance unchanged, so later runs
            // keep the first settings.
            notificationManager.createNotificationChannel(channel)
            NotificationCompat.Builder(context, channel.id)
        } else {
            // Before Android O the channel id is ignored by the platform.
            NotificationCompat.Builder(context, "alert")
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("NOTIFICATION_INTENT", true)
        // Request code 0 with an equal intent yields the same PendingIntent across runs.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        notificationBuilder.setSmallIcon(R.drawable.ic_winner)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentTitle(context.getString(R.string.noti_bonus_title))
            .setContentText(context.getString(R.string.noti_bonus_desp))
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // A fixed id makes each run replace the earlier notification instead of adding another.
        val notificationId = 122
        notificationManager.notify(notificationId, notificationBuilder.build())
    }
}
