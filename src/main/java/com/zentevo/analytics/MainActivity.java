package com.zentevo.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.ui.CrashReportHandler;
import app.ui.FamousAccountsRefresher;

import com.zentevo.analytics.notifications.MonthlyReminderWorker;
import com.zentevo.analytics.notifications.NotificationChannels;
import com.zentevo.analytics.notifications.UpdateCheckWorker;

import java.util.concurrent.TimeUnit;

/**
 * Hosts every screen in one NavHostFragment. The start screen is chosen at run time: the lock
 * screen when the biometric lock is on, onboarding until it has been seen, else home. A launch
 * from the queue reminder (extra open_queue) goes on to the queue.
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The same file and keys that LockFragment reads. Key names must match there.
        SharedPreferences prefs = getSharedPreferences("studio_analytics_prefs", MODE_PRIVATE);
        // The cast assumes nav_host_fragment in activity_main is a NavHostFragment.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = host.getNavController();
        // The start destination is set on the graph before setGraph, since the start screen is
        // taken when the graph is set.
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.nav_graph);
        // The lock wins over onboarding. LockFragment then chooses between onboarding and home
        // itself.
        if (prefs.getBoolean("biometric_lock_enabled", false)) {
            graph.setStartDestination(R.id.lockFragment);
        } else if (!prefs.getBoolean("has_seen_onboarding", false)) {
            graph.setStartDestination(R.id.onboardingFragment);
        } else {
            graph.setStartDestination(R.id.homeFragment);
        }
        navController.setGraph(graph, null);
        // The crash capture is installed in every process that shows this screen, a restored one too.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Skipped when already installed, so a recreated activity in the same process does not
        // wrap the handler around itself.
        if (!(previous instanceof CrashReportHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(getApplicationContext(), previous));
        }
        // On recreation the counter, the work and the queue jump have already run for this launch.
        if (savedInstanceState != null) {
            return;
        }
        prefs.edit().putInt("app_open_count", prefs.getInt("app_open_count", 0) + 1).apply();
        startBackgroundWork(prefs);
        // Only when home is the start. With the lock as start, LockFragment handles open_queue
        // after unlocking.
        if (getIntent().getBooleanExtra("open_queue", false) && graph.getStartDestinationId() == R.id.homeFragment) {
            navController.navigate(R.id.queueFragment);
        }
    }

    /**
     * What a launch starts: the notification channels, the periodic reminder (its first run a
     * period after the first start) and update check, and a refresh of the famous accounts and
     * the remote config.
     */
    private void startBackgroundWork(SharedPreferences prefs) {
        Context appContext = getApplicationContext();
        NotificationChannels.ensure(appContext);
        WorkManager workManager = WorkManager.getInstance(appContext);
        if (prefs.getBoolean("notifications_enabled", true)) {
            // KEEP leaves an already scheduled reminder untouched, so a later launch does not
            // restart its 30-day delay.
            workManager.enqueueUniquePeriodicWork("monthly_reminder", ExistingPeriodicWorkPolicy.KEEP,
                    new PeriodicWorkRequest.Builder(MonthlyReminderWorker.class, 30L, TimeUnit.DAYS)
                            .setInitialDelay(30L, TimeUnit.DAYS).build());
        }
        // Scheduled whatever the notification setting is.
        workManager.enqueueUniquePeriodicWork("update_check", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(UpdateCheckWorker.class, 1L, TimeUnit.DAYS).build());
        // Runs off the main thread so that onCreate is not held up. Kind 0 always runs before kind
        // 1.
        new Thread(() -> {
            new FamousAccountsRefresher(0, appContext).execute();
            new FamousAccountsRefresher(1, appContext).execute();
        }, "startup-refresh").start();
    }
}
