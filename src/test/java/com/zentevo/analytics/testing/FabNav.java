package com.zentevo.analytics.testing;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zentevo.analytics.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reaches a screen as a person does: the app starts on home, its "previous analysis" card opens
 * Results, the FAB opens the menu and one of its items is tapped.
 */
public final class FabNav {
    private FabNav() {
    }

    /** Starts the app and taps Results' FAB item fabItemId; returns the screen it opens. */
    public static Fragment open(AppTest test, int fabItemId) {
        Fragment home = test.launch();
        home.requireView().findViewById(R.id.cardPrevious).performClick();
        Fragment results = test.shown();
        results.requireView().findViewById(R.id.fabMain).performClick();
        test.shown();
        results.requireView().findViewById(fabItemId).performClick();
        return test.shown();
    }

    /** Idles the main looper until condition holds (background work runs meanwhile), at most 5 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Advancing the clock lets layout passes and animation frames run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
