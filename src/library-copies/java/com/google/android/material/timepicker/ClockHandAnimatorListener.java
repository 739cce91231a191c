/*
 * Feeds each animation frame into the clock hand view's d, passing the frame's value and true.
 */
package com.google.android.material.timepicker;

import android.animation.ValueAnimator;

public final class ClockHandAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ClockHandView a;

    public ClockHandAnimatorListener(ClockHandView clockHandView) {
        this.a = clockHandView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int z = ClockHandView.z;
        // The animator must produce Float values, or this cast fails.
        a.d(
                (Float) animation.getAnimatedValue(),
                true);
    }
}
