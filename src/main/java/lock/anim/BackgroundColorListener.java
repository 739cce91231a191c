package lock.anim;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

import com.zentevo.analytics.ui.lock.LockFragment;

/**
 * Failure pulse of the lock screen: writes each animated colour into the (mutated) background.
 * Stops writing once the fragment has lost its view.
 */
public final class BackgroundColorListener implements ValueAnimator.AnimatorUpdateListener {

    public final GradientDrawable background;
    public final LockFragment lockFragment;

    public BackgroundColorListener(GradientDrawable background, LockFragment lockFragment) {
        this.background = background;
        this.lockFragment = lockFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A null binding means the view is gone. Cancelling stops further frames from painting a
        // background that is no longer shown.
        if (lockFragment.binding == null) {
            animation.cancel();
            return;
        }
        // The animator must yield Integer colours; any other value type fails this cast.
        background.setColor((Integer) animation.getAnimatedValue());
    }
}
