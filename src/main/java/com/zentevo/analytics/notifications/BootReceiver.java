/*
 * Sets the queue reminder alarm again after a device reboot or an app update, but only while the
 * reminder is switched on in the preference file that ReminderReceiver also reads.
 */
package com.zentevo.analytics.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import util.AppUtils;

public final class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;

        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
            case Intent.ACTION_MY_PACKAGE_REPLACED: break;
            // Only boot-completed and package-replaced get past here; any other action returns
            // without scheduling.
            default: return;
        }

        SharedPreferences prefs = context.getSharedPreferences(
                "studio_analytics_prefs", Context.MODE_PRIVATE);
        boolean enabled = prefs.getBoolean("queue_reminder_enabled", false);
        if (!enabled) return;

        // Missing time keys fall back to 19:00, the same defaults ReminderReceiver uses.
        int hour   = prefs.getInt("queue_reminder_hour", 19);
        int minute = prefs.getInt("queue_reminder_minute", 0);
        AppUtils.scheduleQueueReminder(context, hour, minute);
    }
}
