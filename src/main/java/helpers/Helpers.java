package helpers;

import android.view.View;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import work.AvatarHelper;

/** Fragment helpers: lazy values, header insets and counters. */
public final class Helpers {

    private Helpers() {
    }

    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        // The mode decides how initialization is synchronized when several threads read the value
        // first.
        return LazyKt.lazy(mode, initializer);
    }

    /** Keeps the header's own top padding and adds the system-bar inset on top of it. */
    public static void applyInsets(View header) {
        AvatarHelper.applyInsets(header);
    }

    /**
     * Same call as applyInsets; all three header helpers lead to one implementation.
     */
    public static void applyWindowInsets(View header) {
        AvatarHelper.applyInsets(header);
    }

    public static void prepareHeader(View header) {
        AvatarHelper.applyInsets(header);
    }

    public static void setCountText(TextView view, int value) {
        // Shows value through AvatarHelper.showCount.
        AvatarHelper.showCount(view, value);
    }
}
