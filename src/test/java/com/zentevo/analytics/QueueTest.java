package com.zentevo.analytics;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.notifications.BootReceiver;
import com.zentevo.analytics.notifications.ReminderReceiver;
import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.ExportFixture;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.queue.UnfollowQueueFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import app.analysis.AnalysisRepository;
import app.ui.UnfollowQueue;

import static com.zentevo.analytics.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The unfollow queue screen (setup, main step, menu), the day rollover and the daily reminder. */
@RunWith(RobolectricTestRunner.class)
public class QueueTest extends AppTest {

    /**
     * The queue screen's view, set by openQueue; click and visible read from it.
     */
    private View root;

    @Before
    public void notificationsAllowed() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * The queue keeps its own file, apart from prefs().
     */
    private SharedPreferences store() {
        return context.getSharedPreferences("unfollow_queue", Context.MODE_PRIVATE);
    }

    private UnfollowQueue queue() {
        return UnfollowQueue.Companion.get(context);
    }

    private void queueAll(List<String> names) {
        for (String name : names) queue().add(name);
    }

    /** Today's setup already done, so the queue opens on its main step. */
    private void setupDoneToday(int dailyLimit) {
        store().edit().putLong("last_reset", System.currentTimeMillis()).putBoolean("setup_done_today", true)
                .putInt("daily_limit", dailyLimit).apply();
    }

    /** From the start of the app: home, then its queue row. */
    private UnfollowQueueFragment openQueue() {
        skipOnboarding();
        launch().requireView().findViewById(R.id.rowQueue).performClick();
        Fragment shown = shown();
        assertTrue(shown instanceof UnfollowQueueFragment);
        root = shown.requireView();
        settle();
        return (UnfollowQueueFragment) shown;
    }

    /** Runs the main looper long enough for the step and panel animations to end. */
    private void settle() {
        // Two seconds of main-looper time, enough for the step and panel animations in these
        // tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        settle();
    }

    private boolean visible(int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Null-safe because a window root may have no view.
     */
    private static View find(View view, int id) {
        return view == null ? null : view.findViewById(id);
    }

    /** The view with this id in any window (snackbars sit outside the fragment's view). */
    private static View inWindows(int id) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View v = find(wm.getRootView(name), id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** Picks an item of the popup menu that is showing, by its title. */
    private void pickPopupItem(String title) {
        // Matches items by their String.valueOf title and clicks through the list. Fails if no
        // showing list holds the title.
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            ListView list = findList(wm.getRootView(name));
            if (list == null) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.performItemClick(null, i, i);
                    settle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /**
     * Depth-first search; returns the first ListView met, or null.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /** The only alarm set: the reminder, firing ReminderReceiver at the next hour:minute to come. */
    private ShadowAlarmManager.ScheduledAlarm assertReminderAt(int hour, int minute) {
        List<ShadowAlarmManager.ScheduledAlarm> all = alarms().getScheduledAlarms();
        assertEquals(1, all.size());
        ShadowAlarmManager.ScheduledAlarm alarm = all.get(0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The next such time to come is at most a day ahead. For example, at 20:00 a 19:00
        // reminder falls tomorrow, 23 hours ahead.
        assertTrue(ahead > 0 && ahead <= 24L * 3600 * 1000);
        assertEquals(ReminderReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    /**
     * Four users are queued, so the default limit of 10 shows as 4 and Plus cannot go past it.
     * Minus stops at 1. Continue stores the limit, but the day's setup only counts as done after
     * Start.
     */
    @Test
    public void dailySetupPicksQuantityThenStarts() {
        ExportFixture.analyzeStandard(context);
        for (InstagramUser user : AnalysisRepository.cache.getInstance(context).loadList("following.json")) {
            queue().add(user.getUsername());
        }
        openQueue();
        assertTrue(visible(R.id.layoutSetupStep1));
        assertEquals("4", text(root, R.id.tvSetupQuantity));       // default limit 10, capped at the queue size
        assertEquals("In the queue: 4", text(root, R.id.tvSetupAvailable));
        assertEquals(context.getString(R.string.tooltip_queue_limit),
                ((TextView) inWindows(R.id.tvTooltipMessage)).getText().toString());   // one-time tooltip
        inWindows(R.id.btnTooltipGotIt).performClick();
        assertTrue(prefs().getBoolean("tooltip_seen_queue_limit", false));
        click(R.id.btnSetupPlus);
        assertEquals("4", text(root, R.id.tvSetupQuantity));
        // 4 → 3 → 2 → 1, and the fourth press stays at 1.
        for (int i = 0; i < 4; i++) click(R.id.btnSetupMinus);
        assertEquals("1", text(root, R.id.tvSetupQuantity));
        click(R.id.btnSetupPlus);
        click(R.id.btnSetupContinue);
        assertEquals(2, store().getInt("daily_limit", 0));
        assertTrue(visible(R.id.layoutSetupStep2));
        assertEquals("Today's goal: 2", text(root, R.id.tvVerifyQuantity));
        // Continue saves the limit alone; setup_done_today waits for Start.
        assertFalse(store().getBoolean("setup_done_today", false));
        assertFalse(visible(R.id.chipVerifyTime));                 // reminder off: no time chip
        click(R.id.switchVerifyReminder);
        assertTrue(prefs().getBoolean("queue_reminder_enabled", false));
        assertTrue(visible(R.id.chipVerifyTime));
        assertEquals("19:00", text(root, R.id.chipVerifyTime));
        // Turning the reminder on in step 2 schedules it at the default 19:00.
        assertReminderAt(19, 0);

        click(R.id.btnVerifyStart);
        assertTrue(visible(R.id.scrollMain));
        assertFalse(visible(R.id.layoutSetupStep2));
        assertTrue(store().getBoolean("setup_done_today", false));
        assertEquals(ExportFixture.FOLLOWING.get(0), text(root, R.id.currentUsername));
        assertEquals("1 of 2 today", text(root, R.id.currentMeta));
    }

    /**
     * With a limit of 2, Done moves the name into done_today and Undo puts it back at the head.
     * Skip moves the current name to the tail. Two Dones then reach the limit with 2 names left.
     */
    @Test
    public void doneUndoSkipUntilTheLimit() {
        queueAll(Arrays.asList("ben", "carla", "fede", "gina"));
        setupDoneToday(2);
        openQueue();
        assertEquals("ben", text(root, R.id.currentUsername));
        assertEquals("B", text(root, R.id.currentAvatarInitial));

        click(R.id.btnDone);
        assertEquals(new HashSet<>(Arrays.asList("ben")), store().getStringSet("done_today", null));
        assertEquals(Arrays.asList("carla", "fede", "gina"), queue().getQueue());
        assertEquals("carla", text(root, R.id.currentUsername));
        assertEquals("2 of 2 today", text(root, R.id.currentMeta));
        assertEquals("@ben marked as done", Ui.snackbarText(activity));

        // The snackbar action restores ben to the head of the queue and empties done_today.
        inWindows(com.google.android.material.R.id.snackbar_action).performClick();
        settle();
        assertEquals(Arrays.asList("ben", "carla", "fede", "gina"), queue().getQueue());
        assertTrue(queue().getDoneToday().isEmpty());
        assertEquals("ben", text(root, R.id.currentUsername));

        // Skip sends ben to the tail: carla, fede, gina, ben.
        click(R.id.btnSkip);
        assertEquals(Arrays.asList("carla", "fede", "gina", "ben"), queue().getQueue());
        assertEquals("carla", text(root, R.id.currentUsername));

        // carla and fede done make 2 of 2; gina and ben remain, hence "2 still in the queue".
        click(R.id.btnDone);
        click(R.id.btnDone);
        assertTrue(visible(R.id.layoutLimitReached));
        assertFalse(visible(R.id.layoutCurrentUser));
        assertEquals("You did 2 today. 2 still in the queue; come back tomorrow.", text(root, R.id.tvLimitReachedMsg));
    }

    @Test
    public void openProfileAsksDoneOnReturn() {
        queueAll(Arrays.asList("fede", "gina"));
        setupDoneToday(10);
        skipOnboarding();
        // Builds its own controller instead of launch(), so the lifecycle can be driven by hand
        // below.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        shown().requireView().findViewById(R.id.rowQueue).performClick();
        root = shown().requireView();
        settle();
        click(R.id.btnOpenInstagram);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().endsWith("/fede/"));

        // Coming back to the activity asks whether the opened profile was unfollowed; yes marks
        // fede done.
        app.pause().stop().restart().start().resume();          // back from the profile
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Arrays.asList("gina"), queue().getQueue());
        assertEquals(Arrays.asList("fede"), queue().getDoneToday());
    }

    /**
     * Edit daily limit reopens setup step 1, and Back returns to the main step because today's
     * setup is done. Clear queue, once confirmed, removes the stored queue but keeps protected and
     * nominated users. Clearing an empty queue only shows a snackbar.
     */
    @Test
    public void menuEditsLimitAndClearsTheQueueButKeepsProtectedAndNominated() {
        queueAll(Arrays.asList("fede", "gina"));
        queue().toggleProtected("kai");
        queue().addNominatedUser("zoe");
        setupDoneToday(10);
        openQueue();

        click(R.id.btnQueueMenu);
        pickPopupItem("Edit daily limit");
        assertTrue(visible(R.id.layoutSetupStep1));
        // Back goes to the main step only because setup was done today.
        click(R.id.btnSetupBack);                        // setup was done today: back to the main step
        assertTrue(visible(R.id.scrollMain));

        click(R.id.btnQueueMenu);
        pickPopupItem("Clear queue");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(queue().getQueue().isEmpty());
        assertTrue(store().getString("queue", null) == null);
        UnfollowQueue.instance = null;                   // read back from storage
        assertEquals(new HashSet<>(Arrays.asList("kai")), queue().getProtectedUsers());
        assertEquals(new HashSet<>(Arrays.asList("zoe")), queue().getNominatedUsers());
        assertTrue(visible(R.id.layoutEmpty));
        assertFalse(visible(R.id.layoutCurrentUser));

        click(R.id.btnQueueMenu);
        pickPopupItem("Clear queue");
        // No confirm dialog this time; the empty queue is reported directly.
        assertEquals("The queue is already empty",
                Ui.snackbarText(activity));
    }

    /**
     * The day boundary is local midnight. A reset one minute after it keeps done_today. A reset
     * one minute before it starts a new day on open: setup step 1 again, done_today cleared and
     * last_reset moved to at least midnight.
     */
    @Test
    public void dayRollsOverAtLocalMidnight() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));   // UTC+14: local and UTC days differ
        try {
            // Today's local midnight in the zone set above: the boundary under test.
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            queueAll(Arrays.asList("fede", "gina"));
            setupDoneToday(10);
            store().edit().putStringSet("done_today", new HashSet<>(Arrays.asList("ben")))
                    .putLong("last_reset", midnight.getTimeInMillis() + 60_000).apply();
            assertEquals(Arrays.asList("ben"), queue().getDoneToday());   // reset after midnight: same day

            store().edit().putLong("last_reset", midnight.getTimeInMillis() - 60_000).apply();
            openQueue();                                                   // reset before midnight: a new day
            assertTrue(visible(R.id.layoutSetupStep1));
            assertTrue(queue().getDoneToday().isEmpty());
            assertFalse(store().getBoolean("setup_done_today", false));
            assertTrue(store().getLong("last_reset", 0) >= midnight.getTimeInMillis());
        } finally {
            // Restored so later tests do not run in UTC+14.
            TimeZone.setDefault(saved);
        }
    }

    /**
     * A time picked while the reminder is off is stored and shown but schedules nothing. Switching
     * on arms that time and checks the step 2 switch too. Switching off cancels the alarm and
     * unchecks both.
     */
    @Test
    public void reminderSwitchSchedulesAtTheChosenTimeAndOffCancels() {
        UnfollowQueueFragment fragment = openQueue();
        assertEquals("19:00", text(root, R.id.timeValue));
        assertEquals("Reminder off", text(root, R.id.tvReminderStatus));

        click(R.id.timeChip);
        MaterialTimePicker picker = (MaterialTimePicker) fragment.getParentFragmentManager().findFragmentByTag("queue_time_picker");
        assertNotNull(picker);
        assertEquals(19, picker.getHour());
        picker.setHour(7);
        picker.setMinute(30);
        picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        settle();
        assertEquals(7, prefs().getInt("queue_reminder_hour", 0));
        assertEquals(30, prefs().getInt("queue_reminder_minute", 0));
        assertEquals("07:30", text(root, R.id.timeValue));
        assertTrue(alarms().getScheduledAlarms().isEmpty());       // still off

        click(R.id.switchReminder);
        assertTrue(prefs().getBoolean("queue_reminder_enabled", false));
        // Both switches reflect the same queue_reminder_enabled pref.
        assertTrue(((MaterialSwitch) root.findViewById(R.id.switchVerifyReminder)).isChecked());
        assertEquals("Reminder every day at 07:30", text(root, R.id.tvReminderStatus));
        assertReminderAt(7, 30);

        click(R.id.switchReminder);
        assertFalse(prefs().getBoolean("queue_reminder_enabled", true));
        assertFalse(((MaterialSwitch) root.findViewById(R.id.switchVerifyReminder)).isChecked());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /**
     * With notifications denied, the switch asks for POST_NOTIFICATIONS and says so in the status.
     * The alarm is still armed at 19:00. Granting later brings the normal status back.
     */
    @Test
    public void reminderWithoutNotificationPermissionAsksForIt() {
        shadowOf((Application) context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        openQueue();
        click(R.id.switchReminder);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS), Arrays.asList(asked.requestedPermissions));
        assertEquals("Notifications are off. Tap to allow them.", text(root, R.id.tvReminderStatus));
        // The alarm is armed even while notifications are denied.
        assertReminderAt(19, 0);

        shadowOf((Application) context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);   // the user allows
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals("Reminder every day at 19:00", text(root, R.id.tvReminderStatus));
    }

    /**
     * The fired alarm posts one notification on the queue channel with the 2 names left. It arms
     * the next day's alarm, and its content intent, carrying open_queue, opens the queue screen.
     */
    @Test
    public void reminderPostsTheQueueNotificationThatOpensTheQueueAndRearms() {
        queueAll(Arrays.asList("fede", "gina"));
        prefs().edit().putBoolean("queue_reminder_enabled", true).apply();
        reminder.ReminderScheduler.scheduleDaily(context, 19, 0);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        // Runs the broadcast the alarm delivered before reading the notifications.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("studio_analytics_queue_reminder", n.getChannelId());
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        assertEquals("Unfollow queue", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Unfollows left for today: 2", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertReminderAt(19, 0);                                   // armed again for tomorrow

        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("open_queue", false));
        skipOnboarding();
        activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertTrue(shown() instanceof UnfollowQueueFragment);
    }

    /**
     * Three branches: an empty queue posts nothing but re-arms at 8:15. A met limit posts the done
     * text. Switched off, the receiver posts nothing and arms nothing.
     */
    @Test
    public void reminderBranches() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent fire = new Intent(context, ReminderReceiver.class);
        prefs().edit().putBoolean("queue_reminder_enabled", true).putInt("queue_reminder_hour", 8)
                .putInt("queue_reminder_minute", 15).apply();

        new ReminderReceiver().onReceive(context, fire);              // empty queue: nothing posted, still re-armed
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertReminderAt(8, 15);

        queueAll(Arrays.asList("fede", "gina"));
        // A limit of 1 with one name already done today meets the limit, though two names remain.
        setupDoneToday(1);
        store().edit().putStringSet("done_today", new HashSet<>(Arrays.asList("ben"))).apply();
        new ReminderReceiver().onReceive(context, fire);              // today's limit reached: the done text
        assertEquals("You're done for today. Nice work!",
                shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        manager.cancelAll();
        // Clears the alarm armed by the earlier calls, so the last check sees only what the off
        // branch does.
        reminder.ReminderScheduler.cancel(context);
        prefs().edit().putBoolean("queue_reminder_enabled", false).apply();
        new ReminderReceiver().onReceive(context, fire);              // switched off: no post, no alarm
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /**
     * While the reminder is off, boot arms nothing, and other broadcasts are ignored even when it
     * is on. Boot and package replacement both re-arm it at the default 19:00.
     */
    @Test
    public void bootAndUpdateRearmTheReminderWhenOn() {
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(alarms().getScheduledAlarms().isEmpty());          // off by default

        prefs().edit().putBoolean("queue_reminder_enabled", true).apply();
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_TIME_CHANGED));
        assertTrue(alarms().getScheduledAlarms().isEmpty());          // other broadcasts ignored

        // Sent as a broadcast rather than called directly, so the receiver must be registered for
        // boot.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertReminderAt(19, 0);

        // Cancelled first, so the check proves the package-replaced broadcast armed the alarm
        // again.
        reminder.ReminderScheduler.cancel(context);
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertReminderAt(19, 0);
    }
}
