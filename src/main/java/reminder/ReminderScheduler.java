package reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import analysis.DialogClickListener;

import app.ui.FeatureSection;

import com.zentevo.analytics.notifications.ReminderReceiver;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;

import util.Feature;

/**
 * The daily queue reminder alarm (it fires ReminderReceiver, which posts the notification and arms
 * the next day), the remote feature gate and the child-view lookup of the hand-written bindings.
 */
public final class ReminderScheduler {

    /** Request code of the alarm's PendingIntent; scheduling again replaces the earlier alarm. */
    public static final int REQUEST_CODE = 1001;

    private ReminderScheduler() {
    }

    private static PendingIntent reminderIntent(Context context) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on. FLAG_UPDATE_CURRENT
        // keeps one token per request code.
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sets the alarm for the next hour:minute to come (today if still ahead, else tomorrow). An
     * exact alarm is used when the system allows it, otherwise an inexact one.
     */
    public static void scheduleDaily(Context context, int hour, int minute) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;
        // Calendar uses the default time zone, so hour and minute are local wall-clock time. It is
        // lenient, so out-of-range values roll over; for example, minute 75 becomes 15 past the
        // next hour.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // "<=" sends a time equal to now to tomorrow. At 21:30, 21:00 gives tomorrow at 21:00,
        // while 22:00 gives today.
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_YEAR, 1);
        }
        PendingIntent pendingIntent = reminderIntent(context);
        // canScheduleExactAlarms exists only from Android 12, and the version check short-circuits
        // before it is called on older systems.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), pendingIntent);
        }
    }

    public static void cancel(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Rebuilt with the same request code and intent, so it matches the PendingIntent the alarm
        // was set with.
        PendingIntent pendingIntent = reminderIntent(context);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        // The PendingIntent is cancelled even when no AlarmManager is available.
        pendingIntent.cancel();
    }

    /**
     * Runs the navigation when the remote config leaves the section on; otherwise shows the
     * not-available message (DialogClickListener's message branch).
     */
    public static void runForFeature(Fragment fragment, FeatureSection section, Function0 navigation) {
        Context context = fragment.requireContext();
        if (Feature.isEnabled(context, section)) {
            navigation.invoke();
        } else {
            // Called with a null dialog and the positive button.
            new DialogClickListener(fragment, context, 2).onClick(null, DialogInterface.BUTTON_POSITIVE);
        }
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
