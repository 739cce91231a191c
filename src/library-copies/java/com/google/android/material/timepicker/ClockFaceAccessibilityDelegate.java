/*
 * Adds screen-reader support to the clock face's value views, where a value is normally picked by
 * touching the clock hand. d fills each value view's node info, reading the view's position from
 * its material_value_index tag and chaining traversal order through clockFaceView.B. g turns an
 * accessibility click into a tap, a down and up pair of touch events, on clockFaceView.x. Only the
 * click action is handled here, and every other action goes to the superclass.
 */
package com.google.android.material.timepicker;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.zentevo.analytics.R;

/**
 * A delegate that decorates views with additional info state and enables manual clicking on an
 * {@link ClockFaceView} that must be selected by touch with the ClockHandView.
 */
public final class ClockFaceAccessibilityDelegate extends o0.b_2 {

    public final ClockFaceView clockFaceView;

    public ClockFaceAccessibilityDelegate(ClockFaceView clockFaceView) {
        this.clockFaceView = clockFaceView;
    }

    @Override
    public final void d(View host, p0.f_2 info) {
        AccessibilityNodeInfo node = info.a;
        this.a.onInitializeAccessibilityNodeInfo(host, node);

        // Every host view passed in must carry an Integer under this tag, because unboxing a
        // missing tag throws NullPointerException.
        int index = (Integer) host.getTag(R.id.material_value_index);
        // Index 0 has no predecessor. For index 3, the view is read after clockFaceView.B entry 2,
        // which keeps screen-reader order in step with the dial.
        if (index > 0) {
            node.setTraversalAfter(
                    (View) clockFaceView.B.get(index - 1));
        }

        info.i(a4.c_2.b(host.isSelected(), 0, 1, index, 1));
        node.setClickable(true);
        info.b(p0.d_2.e);
    }

    @Override
    public final boolean g(View host, int action, Bundle args) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            long downTime = SystemClock.uptimeMillis();

            ClockFaceView clockFaceView = this.clockFaceView;

            // The host's hit rect is in its parent's coordinates, and its center is used as the
            // simulated tap point.
            host.getHitRect(clockFaceView.y);
            float centerX = clockFaceView.y.centerX();
            float centerY = clockFaceView.y.centerY();

            // Both events share one timestamp, so they form an immediate tap that selects the
            // value, as a real touch would.
            clockFaceView.x.onTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, centerX, centerY, 0));

            clockFaceView.x.onTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_UP, centerX, centerY, 0));

            return true;
        }
        return super.g(host, action, args);
    }
}
