package animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Runs {@link #onEnd} when the animation it is attached to ends normally; a cancelled animation
 * (for example when its view leaves the window) does not run it. {@link #kind} is the caller's tag.
 */
public final class IndexedAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Function0<?> onEnd;
    private boolean canceled;

    public IndexedAnimatorListener(int kind, Function0<?> onEnd) {
        this.kind = kind;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Cleared on every start, so a restarted animation does not carry a cancel over from its
        // previous run.
        canceled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel, so this flag is what stops onEnd
        // from running.
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!canceled) {
            onEnd.invoke();
        }
    }
}
