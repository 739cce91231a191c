package util;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Helpers of the insights screen. */
public final class Utils {

    private Utils() {
    }

    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /**
     * GONE, not INVISIBLE, so the view also gives up its space in the layout.
     */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** Once both views are laid out, gives each the width of the wider one. */
    public static void equalizeWidth(View first, View second) {
        // Posting defers the read until after the pending layout pass. Widths read earlier can
        // still be 0.
        first.post(() -> {
            int width = Math.max(first.getWidth(), second.getWidth());
            ViewGroup.LayoutParams firstParams = first.getLayoutParams();
            firstParams.width = width;
            first.setLayoutParams(firstParams);
            ViewGroup.LayoutParams secondParams = second.getLayoutParams();
            secondParams.width = width;
            second.setLayoutParams(secondParams);
        });
    }
}
