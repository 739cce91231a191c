package com.zentevo.analytics;

import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.ui.home.HomeFragment;
import com.zentevo.analytics.ui.onboarding.OnboardingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start: SplashActivity hands over to MainActivity, which picks the first screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    @Test
    public void firstStartShowsOnboardingThenHomeOnceSeen() {
        // The first launch shows onboarding; after it is skipped, the next launch goes to Home.
        assertTrue(launch() instanceof OnboardingFragment);
        skipOnboarding();
        assertTrue(launch() instanceof HomeFragment);
        // Each launch counts as an app open, so two launches give 2.
        assertEquals(2, prefs().getInt("app_open_count", 0));
    }
}
