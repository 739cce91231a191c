package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shrinks two views together to 80% while a finger is down and restores full size on release or
 * cancel.
 */
public final class ScaleTouchListener implements View.OnTouchListener {

    public final v0.d_2 primaryView;
    public final v0.d_2 secondaryView;

    public ScaleTouchListener(v0.d_2 primaryView, v0.d_2 secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MotionHelper.scalePair(primaryView, secondaryView, 0.8f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MotionHelper.scalePair(primaryView, secondaryView, 1.0f);
                break;
        }
        // Returning false leaves the event unconsumed so the view's click listener still fires.
        return false; // false = no consumir el evento, el click sigue funcionando
    }
}
