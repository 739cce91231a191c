package ui;

import android.content.Context;
import android.view.View;

import app.ui.MotionUtils;

/** Profile, date and highlight helpers of the insights, activity and queue screens. */
public class UiUtils {

    protected UiUtils() {
    }

    /**
     * Forwards to MotionUtils and passes its boolean result back unchanged.
     */
    public static boolean openProfile(Context context, String username) {
        return MotionUtils.openInstagramProfile(context, username);
    }

    /**
     * The text for every timestamp comes from MotionUtils.formatDateOrNone.
     */
    public static String formatDate(long timestamp, Context context) {
        return MotionUtils.formatDateOrNone(timestamp, context);
    }

    /** Draws the eye to a value that just changed. */
    public static void highlight(View view) {
        MotionUtils.pulseScale(view);
    }
}
