/*
 * Handles each reminder alarm. If reminders are on and notifications may be posted, it posts one
 * notification about the unfollow queue that opens MainActivity with the queue extra. Whether or
 * not it posted, it then schedules the next alarm from the stored hour and minute. It uses the
 * same preference file and keys as BootReceiver.
 */
package com.zentevo.analytics.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.zentevo.analytics.R;

import app.ui.UnfollowQueue;

import util.AppUtils;

public final class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences(
                "studio_analytics_prefs", Context.MODE_PRIVATE);

        boolean enabled = prefs.getBoolean("queue_reminder_enabled", false);

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); below that,
        // the enabled flag alone decides.
        boolean canPost = enabled
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    || ContextCompat.checkSelfPermission(
                            context, android.Manifest.permission.POST_NOTIFICATIONS)
                       == PackageManager.PERMISSION_GRANTED);

        if (canPost) {
            UnfollowQueue queue = UnfollowQueue.Companion.get(context);
            // An empty queue posts nothing. A non-empty queue whose count() is 0 gets the done
            // text; a count of 3 fills the body string with 3.
            if (!queue.getItems().isEmpty()) {
                int pending = queue.count();
                String body = pending > 0
                        ? context.getString(R.string.queue_notification_body, pending)
                        : context.getString(R.string.queue_notification_done);

                android.content.Intent openIntent = new android.content.Intent(context,
                        com.zentevo.analytics.MainActivity.class);
                // NEW_TASK is needed to start an activity from a receiver's context, and
                // CLEAR_TASK replaces any task already open.
                openIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                        | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
                openIntent.putExtra("open_queue", true);
                // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and
                // refreshes its extras; FLAG_IMMUTABLE is required from Android 12.
                android.app.PendingIntent contentIntent =
                        android.app.PendingIntent.getActivity(context, 2, openIntent,
                                android.app.PendingIntent.FLAG_UPDATE_CURRENT
                                        | android.app.PendingIntent.FLAG_IMMUTABLE);

                androidx.core.app.NotificationCompat.Builder builder =
                        new androidx.core.app.NotificationCompat.Builder(context, "studio_analytics_queue_reminder")
                                .setSmallIcon(R.drawable.ic_notification)
                                .setContentTitle(context.getString(R.string.queue_notification_title))
                                .setContentText(body)
                                .setPriority(androidx.core.app.NotificationCompat.PRIORITY_DEFAULT)
                                .setAutoCancel(true)
                                .setContentIntent(contentIntent);
                android.app.Notification notification = builder.build();
                android.app.NotificationManager manager =
                        (android.app.NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    NotificationChannels.ensure(context);
                    // The fixed id 1002 makes each reminder replace the previous one instead of
                    // stacking.
                    manager.notify(1002, notification);
                }
            }
        }

        // Program the next alarm.
        if (prefs.getBoolean("queue_reminder_enabled", false)) {
            // Runs whether or not a notification was posted, so missing permission or an empty
            // queue does not end the chain. With the flag off, no next alarm is set here.
            int hour   = prefs.getInt("queue_reminder_hour", 19);
            int minute = prefs.getInt("queue_reminder_minute", 0);
            AppUtils.scheduleQueueReminder(context, hour, minute);
        }
    }

}
