package common;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.ui.FeatureSection;

import kotlin.jvm.functions.Function0;

import reminder.ReminderScheduler;

/** View and navigation helpers of the results screen. */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static View findChildView(View root, int id) {
        // Null when no view below root has this id. Callers must check.
        return ViewBindings.findChildViewById(root, id);
    }

    /** Runs the navigation only while the section is switched on (the shared feature gate). */
    public static void navigate(Fragment fragment, FeatureSection section, Function0 navigation) {
        // The navigation may not run at all, so callers must not depend on it having happened.
        ReminderScheduler.runForFeature(fragment, section, navigation);
    }
}
