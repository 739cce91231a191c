/*
 * Touch listener that, on press, asks MotionHelper to scale a pair of spring animations to 0.8,
 * and on release or cancel returns them to 1.0.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.dynamicanimation.animation.SpringAnimation;

public final class ScaleTouchListener implements View.OnTouchListener {

    public final SpringAnimation primaryView;
    public final SpringAnimation secondaryView;

    public ScaleTouchListener(SpringAnimation primaryView, SpringAnimation secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MotionHelper.scalePair(primaryView, secondaryView, 0.8f);
                break;
            // CANCEL is grouped with UP so a gesture taken over by a parent still springs back.
            // Moves and all other actions are ignored.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MotionHelper.scalePair(primaryView, secondaryView, 1.0f);
                break;
        }
        return false; // false = no consumir el evento, el click sigue funcionando
    }
}
