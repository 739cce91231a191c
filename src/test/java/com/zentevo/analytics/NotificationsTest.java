package com.zentevo.analytics;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;

import analysis.AnalysisJob;
import analysis.AnalysisViewModel;

import app.ui.CrashReportHandler;

import com.zentevo.analytics.notifications.MonthlyReminderWorker;
import com.zentevo.analytics.notifications.UpdateCheckWorker;
import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.StandInServer;
import com.zentevo.analytics.testing.ExportFixture;
import com.zentevo.analytics.widget.StudioWidgetProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.zentevo.analytics.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background side of the app: the start's work, both notification workers, the widget and the crash capture. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTest {

    /**
     * Serves config.json from its data directory to the update check.
     */
    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void theStartCreatesTheChannelsAndSchedulesBothWorks() throws Exception {
        skipOnboarding();
        launch();
        List<String> channels = new ArrayList<>();
        for (NotificationChannel channel : notifications().getNotificationChannels()) {
            channels.add(channel.getId());
        }
        // All three channels exist after the start, whether or not any work has run yet.
        assertTrue(channels.containsAll(List.of("studio_analytics_reminder", "studio_analytics_queue_reminder",
                "studio_analytics_update")));
        assertTrue(scheduled("monthly_reminder"));
        // The reminder is scheduled with a 30-day delay, so nothing is posted at start.
        assertNull("the first reminder waits its 30 days", notifications().getNotification(1001));
        // The update check is scheduled even when notifications are off, as the next test shows.
        assertTrue(scheduled("update_check"));
    }

    @Test
    public void withNotificationsOffTheStartSchedulesNoReminder() throws Exception {
        skipOnboarding();
        prefs().edit().putBoolean("notifications_enabled", false).apply();
        launch();
        assertFalse(scheduled("monthly_reminder"));
        assertTrue(scheduled("update_check"));
    }

    @Test
    public void monthlyReminderPostsANotificationThatOpensTheApp() {
        // The worker runs synchronously on this thread, without WorkManager's scheduling.
        assertTrue(run(MonthlyReminderWorker.class) instanceof ListenableWorker.Result.Success);
        Notification reminder = notifications().getNotification(1001);
        assertEquals("studio_analytics_reminder", reminder.getChannelId());
        assertEquals(context.getString(R.string.notification_title), reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // Earlier notifications are cleared first, so the null below reflects only the run with
        // notifications off.
        context.getSystemService(NotificationManager.class).cancelAll();
        prefs().edit().putBoolean("notifications_enabled", false).apply();
        run(MonthlyReminderWorker.class);
        assertNull(notifications().getNotification(1001));
    }

    @Test
    public void updateCheckAnnouncesANewerVersionOnce() throws Exception {
        serveConfig("{\"latest_version_code\":5,\"latest_version_name\":\"2.0.0\"}");
        assertTrue(run(UpdateCheckWorker.class) instanceof ListenableWorker.Result.Success);
        Notification update = notifications().getNotification(1003);
        assertEquals("studio_analytics_update", update.getChannelId());
        assertEquals("Version 2.0.0 is available. Tap to update.", update.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(context.getString(R.string.home_update_url), shadowOf(update.contentIntent).getSavedIntent().getDataString());
        // The announced version code is stored so the same version is not announced twice.
        assertEquals(5, prefs().getInt("last_notified_update_version_code", 0));

        context.getSystemService(NotificationManager.class).cancelAll();
        run(UpdateCheckWorker.class);
        assertNull("already announced", notifications().getNotification(1003));
    }

    @Test
    public void updateCheckStaysQuietWhenTheLatestIsTheInstalledVersion() throws Exception {
        // Version code 1 is no newer than the installed one, so nothing is announced and the
        // stored code keeps its default 0.
        serveConfig("{\"latest_version_code\":1,\"latest_version_name\":\"1.0\"}");
        run(UpdateCheckWorker.class);
        assertNull(notifications().getNotification(1003));
        assertEquals(0, prefs().getInt("last_notified_update_version_code", 0));
    }

    @Test
    public void widgetShowsTheLastAnalysisAndOpensTheApp() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(StudioWidgetProvider.class, R.layout.widget_studio);
        // Before any analysis the widget shows "-" instead of a count.
        assertEquals("-", text(widgets.getViewFor(id), R.id.tvWidgetFollowers));

        // The analysis job the analysis screen launches, run here in place.
        new AnalysisJob(new AnalysisViewModel((Application) context),
                ExportFixture.standard().writeZip(context, "widget.zip")).invoke(null, null);

        View widget = widgets.getViewFor(id);
        assertEquals(String.valueOf(ExportFixture.FOLLOWERS.size()), text(widget, R.id.tvWidgetFollowers));
        assertEquals(String.valueOf(ExportFixture.FOLLOWING.size()), text(widget, R.id.tvWidgetFollowing));
        assertEquals(String.valueOf(ExportFixture.NOT_FOLLOWING_BACK.size()), text(widget, R.id.tvWidgetNotFollowingBack));
        // No accounts are queued yet, so the queue count is 0.
        assertEquals("0", text(widget, R.id.tvWidgetQueue));

        widget.performClick();
        Intent opened = shadowOf((Application) context).getNextStartedActivity();
        // A widget tap starts the splash, not MainActivity directly.
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theCrashHandlerWritesTheReportAndHandsOn() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        // Records what CrashReportHandler passes on after writing its report.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        try {
            skipOnboarding();
            launch();
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(installed instanceof CrashReportHandler);
            IllegalStateException crash = new IllegalStateException("broken on purpose");
            // Called directly instead of throwing, so the test thread keeps running.
            installed.uncaughtException(Thread.currentThread(), crash);

            File report = new File(context.getFilesDir(), "pending_crash_report.txt");
            assertTrue(new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8)
                    .contains("java.lang.IllegalStateException: broken on purpose"));
            assertSame(crash, handedOn[0]);

            // A process the system restores gets the handler too; the launch's start is not repeated.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
            // Passing a saved-state Bundle makes the setup act as a restore, not a fresh launch.
            Robolectric.buildActivity(MainActivity.class).setup(new Bundle());
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportHandler);
            // Still 1 after the restore, so the start's tasks ran only once.
            assertEquals(1, prefs().getInt("app_open_count", 0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(context.getSystemService(NotificationManager.class));
    }

    private ListenableWorker.Result run(Class<? extends androidx.work.Worker> worker) {
        // Runnable::run executes on the calling thread, so doWork returns with the result.
        return TestWorkerBuilder.from(context, worker, Runnable::run).build().doWork();
    }

    private void serveConfig(String json) throws Exception {
        // config.json is written before the server starts, so the first request finds it.
        Files.writeString(server.data().resolve("config.json"), json);
        server.start();
    }

    private boolean scheduled(String name) throws Exception {
        for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()) {
            // Any unfinished state, whether enqueued, running or blocked, counts as scheduled;
            // finished work does not.
            if (!info.getState().isFinished()) {
                return true;
            }
        }
        return false;
    }
}
