/*
 * Shows a notification when the remote config names a newer build than the one installed. doWork
 * checks the notifications preference, then refreshes and reads the config. It compares
 * latestVersionCode with both the installed version code and the last version already announced.
 * If both checks pass, it posts a notification whose tap opens the update URL. Because the
 * announced code is stored afterwards, each new version code triggers at most one notification,
 * and every exit path returns success.
 */
package com.zentevo.analytics.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import androidx.core.app.NotificationCompat

import com.zentevo.analytics.R
import com.zentevo.analytics.data.model.RemoteConfig

import app.ui.RemoteConfigManager

class UpdateCheckWorker(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val prefs = context.getSharedPreferences("studio_analytics_prefs", Context.MODE_PRIVATE)
        val notificationsEnabled = prefs.getBoolean("notifications_enabled", true)

        if (!notificationsEnabled) {
            return Result.success()
        }

        // Fetches the server's config into the cache before reading it; a failed fetch keeps the
        // last cached config (or the fallback).
        RemoteConfigManager.refresh(context.applicationContext)
        val config: RemoteConfig = RemoteConfigManager.getRemoteConfig(context)
        
        // If the package info lookup throws, the installed version is unknown, so the worker ends
        // with success and posts nothing.
        val installedVersionCode = try {
            val pkgInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pkgInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                pkgInfo.versionCode
            }
        } catch (e: Exception) {
            null
        } ?: return Result.success()

        // For example, with version 5 installed, a latest code of 5 or 4 stops here, while 7 goes
        // on.
        if (config.latestVersionCode <= installedVersionCode) {
            return Result.success()
        }

        val lastNotifiedUpdateVersionCode = prefs.getInt("last_notified_update_version_code", 0)
        // For example, if 7 was already announced, a latest code of 7 stops here while 8 proceeds,
        // so repeated runs do not notify about the same version twice.
        if (config.latestVersionCode <= lastNotifiedUpdateVersionCode) {
            return Result.success()
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.home_update_url))).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, "studio_analytics_update").apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(context.getString(R.string.update_notification_title))
            setContentText(context.getString(R.string.update_notification_body, config.latestVersionName))
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setContentIntent(pendingIntent)
            setAutoCancel(true)
        }

        val notification: Notification = builder.build()
        NotificationChannels.ensure(context)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // ID 1003 differs from the reminder's 1001, so an update notice and a reminder can show
        // side by side.
        notificationManager.notify(1003, notification)

        // The version is recorded only after notify, so runs that exit early leave the stored
        // value unchanged and a later run can still announce this version.
        val editor = prefs.edit().putInt("last_notified_update_version_code", config.latestVersionCode)
        editor.apply()

        return Result.success()
    }
}
