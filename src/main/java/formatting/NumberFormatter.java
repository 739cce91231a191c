package formatting;

import app.ui.MotionUtils;

/** Formats counts for display the same way as the rest of the app. */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * Delegates to MotionUtils.formatNumber, so this gives the same text as counts formatted
     * there.
     */
    public static String format(int value) {
        return MotionUtils.formatNumber(value);
    }
}
