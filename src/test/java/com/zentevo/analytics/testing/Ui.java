package com.zentevo.analytics.testing;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers for reading what a screen shows and waiting for work the app sends off the main thread. */
public final class Ui {

    private Ui() {
    }

    /**
     * Runs the main looper, its clock moving on (posted and delayed work, frames), until the
     * condition holds; fails after 30 s (the first background load of a run is slow).
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // This is wall-clock time, because background threads run in real time, not on
        // Robolectric's clock.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Moves the main looper's clock on by 20 ms, so delayed posts and frames run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that becomes true at
            // the last pass still succeeds.
            assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
            try {
                // The real sleep gives background threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The text of the snackbar the activity shows, or null. */
    public static String snackbarText(Activity activity) {
        // The first view with the Material snackbar_text id under the window is used, so with two
        // snackbars only one is read.
        View text = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, null);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first TextView under root showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        return (TextView) find(root, 0, text);
    }

    /**
     * An id of 0 skips the id match and a null text skips the text match. The search is
     * depth-first, each view before its children, and it returns the first hit.
     */
    private static View find(View view, int id, String text) {
        if (id != 0 && view.getId() == id) {
            return view;
        }
        // contentEquals compares characters only, so styled text such as a spanned CharSequence
        // still matches.
        if (text != null && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
