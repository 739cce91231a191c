/*
 * Once the clock face is shown, computes an inset of half its height minus x.o and F, then pushes
 * any change into both the face and the hand. For example, a height of 400 with x.o of 20 and F of
 * 30 gives 150.
 */
package com.google.android.material.timepicker;

import android.view.ViewTreeObserver;

public final class ClockFacePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ClockFaceView e;

    public ClockFacePreDrawListener(ClockFaceView clockFaceView) {
        this.e = clockFaceView;
    }

    @Override
    public final boolean onPreDraw() {
        // While the face is hidden, the listener stays registered and retries on the next
        // pre-draw.
        if (!e.isShown()) {
            return true;
        }

        // Unregistering first makes the measurement run once.
        e.getViewTreeObserver().removeOnPreDrawListener(this);
        int circleAndStartMargin =
                (e.getHeight() / 2)
                        - e.x.o
                        - e.F;

        if (circleAndStartMargin != e.v) {
            e.v = circleAndStartMargin;
            e.n();
            ClockHandView handView = e.x;
            handView.x = e.v;
            handView.invalidate();
        }

        // Returning true lets the current frame draw.
        return true;
    }
}
