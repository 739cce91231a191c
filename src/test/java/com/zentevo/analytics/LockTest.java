package com.zentevo.analytics;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.home.HomeFragment;
import com.zentevo.analytics.ui.lock.LockFragment;
import com.zentevo.analytics.ui.queue.UnfollowQueueFragment;

import lock.anim.LockAuthCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock screen. The device's sensor is the host's: the tests answer the prompt through the
 * screen's own callback, as BiometricPrompt would.
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest extends AppTest {

    @Test
    public void withTheLockOnTheStartAsksFirstThenContinuesOnSuccess() {
        skipOnboarding();
        prefs().edit().putBoolean("biometric_lock_enabled", true).apply();
        LockFragment lock = (LockFragment) launch();
        // The prompt is shown by a biometric fragment in the lock's child fragment manager, so
        // finding it by tag shows the prompt was asked for on start.
        assertNotNull("the prompt is asked", lock.getChildFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));

        new LockAuthCallback(lock).onAuthenticationSucceeded(null);
        assertEquals(View.VISIBLE, lock.binding.checkView.getVisibility());
        // Idling a second lets the check mark play before the lock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(shown() instanceof HomeFragment);
        // Back from home finishes the activity, so the lock is not left on the back stack.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("back does not return to the lock", activity.isFinishing());
    }

    @Test
    public void theQueueReminderOpensTheQueueAfterUnlocking() {
        skipOnboarding();
        prefs().edit().putBoolean("biometric_lock_enabled", true).apply();
        // The reminder's open_queue extra has to outlive the lock and be acted on only after
        // unlocking.
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("open_queue", true)).setup().get();
        LockFragment lock = (LockFragment) shown();

        new LockAuthCallback(lock).onAuthenticationSucceeded(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown() instanceof UnfollowQueueFragment);
    }

    @Test
    public void aFailureShowsTheMessageAndPulsesWhileACancelStaysQuiet() {
        skipOnboarding();
        prefs().edit().putBoolean("biometric_lock_enabled", true).apply();
        LockFragment lock = (LockFragment) launch();

        // 13 is the prompt's negative button, a deliberate cancel, so no message appears.
        new LockAuthCallback(lock).onAuthenticationError(13, "Cancel");
        shown();
        assertNull(Ui.snackbarText(activity));

        // 7 is the lockout error; it shows the failure message, starts the colour pulse and keeps
        // the lock showing.
        new LockAuthCallback(lock).onAuthenticationError(7, "Too many attempts");
        shown();
        assertEquals(context.getString(R.string.lock_failed), Ui.snackbarText(activity));
        assertNotNull(lock.colorAnimator);
        assertTrue(shown() instanceof LockFragment);
    }
}
