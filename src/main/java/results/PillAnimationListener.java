package results;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Slides the results tab pill: translation and width move from the start values to the targets
 * as the animator's fraction goes from 0 to 1.
 */
public final class PillAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View pill;
    public final float startX;
    public final float targetX;
    public final int startWidth;
    public final int targetWidth;

    public PillAnimationListener(View pill, float startX, float targetX, int startWidth, int targetWidth) {
        this.pill = pill;
        this.startX = startX;
        this.targetX = targetX;
        this.startWidth = startWidth;
        this.targetWidth = targetWidth;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = (Float) animation.getAnimatedValue();
        // Translation stays a float; only the width is truncated to whole pixels.
        pill.setTranslationX(startX + (targetX - startX) * t);
        // The pill must already have layout params, i.e. sit in a parent, or this read is null.
        ViewGroup.LayoutParams params = pill.getLayoutParams();
        params.width = (int) (startWidth + (targetWidth - startWidth) * t);
        // Reassigning the params makes the pill lay out at the new width.
        pill.setLayoutParams(params);
    }
}
