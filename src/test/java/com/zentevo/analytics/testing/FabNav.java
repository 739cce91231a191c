package com.zentevo.analytics.testing;

import androidx.fragment.app.Fragment;

import com.zentevo.analytics.R;

/**
 * Reaches a screen as a person does: the app starts on home, its "previous analysis" card opens
 * Results, the FAB opens the menu and one of its items is tapped.
 */
public final class FabNav {
    private FabNav() {
    }

    /** Starts the app and taps Results' FAB item fabItemId; returns the screen it opens. */
    public static Fragment open(AppTest test, int fabItemId) {
        // This lands on home only if the caller skipped onboarding. If cardPrevious is not on
        // screen, findViewById gives null and the click throws.
        Fragment home = test.launch();
        home.requireView().findViewById(R.id.cardPrevious).performClick();
        Fragment results = test.shown();
        results.requireView().findViewById(R.id.fabMain).performClick();
        // Idling lets the menu open before its item is looked up and tapped.
        test.shown();
        results.requireView().findViewById(fabItemId).performClick();
        return test.shown();
    }
}
