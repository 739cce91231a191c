/*
 * Posts a reminder notification that opens the main screen, unless the user has turned
 * notifications off in the shared preferences file. doWork reads "notifications_enabled", which
 * defaults to true. It then builds a tap intent that starts MainActivity, builds the notification
 * on the "studio_analytics_reminder" channel, calls NotificationChannels.ensure and posts it.
 * Every path returns success, so WorkManager does not retry a run.
 */
package com.zentevo.analytics.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import androidx.core.app.NotificationCompat

import com.zentevo.analytics.MainActivity
import com.zentevo.analytics.R

class MonthlyReminderWorker(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val prefs = context.getSharedPreferences("studio_analytics_prefs", Context.MODE_PRIVATE)
        val notificationsEnabled = prefs.getBoolean("notifications_enabled", true)

        // When notifications are off, the worker posts nothing but still reports success, so the
        // run counts as done rather than failed.
        if (!notificationsEnabled) {
            return Result.success()
        }

        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TASK combined with NEW_TASK clears any existing activities in the task, so a
            // tap always lands on a freshly started MainActivity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, "studio_analytics_reminder").apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(context.getString(R.string.notification_title))
            setContentText(context.getString(R.string.notification_body))
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setContentIntent(pendingIntent)
            setAutoCancel(true)
        }

        val notification: Notification = builder.build()
        NotificationChannels.ensure(context)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed ID 1001 makes a newer reminder replace an older one that is still showing
        // instead of stacking beside it.
        notificationManager.notify(1001, notification)

        return Result.success()
    }
}
