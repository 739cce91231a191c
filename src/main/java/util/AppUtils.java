package util;

import android.content.Context;

import reminder.ReminderScheduler;

/** Reminder entry point of the boot and reminder receivers. */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * hour and minute pass through unchanged to ReminderScheduler.scheduleDaily.
     */
    public static void scheduleQueueReminder(Context context, int hour, int minute) {
        ReminderScheduler.scheduleDaily(context, hour, minute);
    }
}
