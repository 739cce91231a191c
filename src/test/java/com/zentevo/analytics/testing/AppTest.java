package com.zentevo.analytics.testing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.analysis.AnalysisRepository;
import app.ui.UnfollowQueue;

import com.zentevo.analytics.MainActivity;
import com.zentevo.analytics.R;
import com.zentevo.analytics.SplashActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: a fresh app each test (the process-wide singletons are
 * cleared, WorkManager runs synchronously) and the app's start as the launcher runs it.
 */
public abstract class AppTest {

    protected Context context;
    protected MainActivity activity;

    @Before
    public final void freshApp() throws Exception {
        // Singletons left over from an earlier test would still hold that test's Application, so
        // they are cleared before the context is read.
        AnalysisRepository.instance = null;
        UnfollowQueue.instance = null;
        // lifecycle's shared AndroidViewModelFactory would keep the first test's Application
        Field sharedFactory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        sharedFactory.setAccessible(true);
        // A null static lets the next use build the factory again, for this test's Application.
        sharedFactory.set(null, null);
        // and FileProvider's cache of roots the first test's cache directory
        Field fileProviderRoots = FileProvider.class.getDeclaredField("sCache");
        fileProviderRoots.setAccessible(true);
        ((Map<?, ?>) fileProviderRoots.get(null)).clear();
        context = ApplicationProvider.getApplicationContext();
        // With a SynchronousExecutor, enqueued work runs on the calling thread, so its results are
        // there when the call returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    protected SharedPreferences prefs() {
        // This is the file the tests read and write for the app's flags (has_seen_onboarding,
        // survey_answered).
        return context.getSharedPreferences("studio_analytics_prefs", Context.MODE_PRIVATE);
    }

    /** Marks onboarding as seen, so that the start lands on home. */
    protected void skipOnboarding() {
        prefs().edit().putBoolean("has_seen_onboarding", true).apply();
    }

    /** Starts the app (SplashActivity, then MainActivity) and returns the screen it shows. */
    protected Fragment launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric only records the Intent the splash started. MainActivity is then built with
        // that Intent, so its extras carry over.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("Splash hands over to MainActivity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        return shown();
    }

    /** Lets queued work on the main thread run, then returns the screen on top. */
    protected Fragment shown() {
        // Idling first lets pending navigation and fragment transactions finish before the top
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
