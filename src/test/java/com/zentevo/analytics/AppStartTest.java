package com.zentevo.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.zentevo.analytics.ui.home.HomeFragment;
import com.zentevo.analytics.ui.onboarding.OnboardingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: SplashActivity hands over to MainActivity, which picks the first screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Launches the app as the launcher does and returns the fragment MainActivity shows. */
    static Fragment launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("Splash hands over to MainActivity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void firstStartShowsOnboardingThenHomeOnceSeen() {
        assertTrue(launch() instanceof OnboardingFragment);
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("studio_analytics_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("has_seen_onboarding", true).apply();
        assertTrue(launch() instanceof HomeFragment);
        assertEquals(2, context.getSharedPreferences("studio_analytics_prefs", Context.MODE_PRIVATE).getInt("app_open_count", 0));
    }
}
