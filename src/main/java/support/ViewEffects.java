package support;

import android.view.View;

import app.ui.MotionUtils;

/** Entrance and touch effects of the home and extras screens. */
public final class ViewEffects {

    private ViewEffects() {
    }

    /**
     * Each method only forwards to MotionUtils, which holds the effect itself.
     */
    public static void reveal(View view) {
        MotionUtils.showWithScaleIn(view);
    }

    public static void decorate(View view) {
        MotionUtils.attachSpringTouch(view);
    }

    public static void show(View view) {
        MotionUtils.showSlideIn(view);
    }
}
