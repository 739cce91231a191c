package results;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drives the results search bar: width, start padding and alpha move together from their start
 * values to their targets as the animator's fraction goes from 0 to 1.
 */
public final class PaddingAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int startPadding;
    public final int targetPadding;
    public final float startAlpha;
    public final float targetAlpha;
    public final int startWidth;
    public final int targetWidth;

    public PaddingAnimationListener(View view, int startPadding, int targetPadding, float startAlpha,
                                    float targetAlpha, int startWidth, int targetWidth) {
        this.view = view;
        this.startPadding = startPadding;
        this.targetPadding = targetPadding;
        this.startAlpha = startAlpha;
        this.targetAlpha = targetAlpha;
        this.startWidth = startWidth;
        this.targetWidth = targetWidth;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, e.g. ofFloat(0f, 1f); an int animator makes this
        // cast throw.
        float t = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Truncated toward zero: start 100, target 300 and t 0.25 give 150. setLayoutParams is
        // needed for the new width to be laid out.
        params.width = (int) (startWidth + (targetWidth - startWidth) * t);
        view.setLayoutParams(params);
        int padding = (int) (startPadding + (targetPadding - startPadding) * t);
        // Only the start padding moves; top, end and bottom are read back and kept.
        view.setPaddingRelative(padding, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
        view.setAlpha(startAlpha + (targetAlpha - startAlpha) * t);
    }
}
