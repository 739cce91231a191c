/*
 * Drives the lock screen's response to biometric prompt results. On error it shows a failure
 * message unless the prompt was canceled, then starts an endlessly reversing color animation on
 * the container's background gradient, storing it in the fragment's colorAnimator so a later error
 * can cancel it first. On success it calls the fragment's handleUnlock, swaps the icon for the
 * check view and replays that view's two animators, which it keeps in the view's circleAnimator
 * and checkAnimator fields. The second animator carries a listener tied to a follow-up action on
 * the fragment.
 */
package lock.anim;

import animators.IndexedAnimatorListener;

import databinding.FragmentLockBinding;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import actions.IndexedAction;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.lock.LockFragment;
import com.zentevo.analytics.util.CheckDrawView;

import androidx.biometric.BiometricPrompt;

import app.ui.AnimatedFloatUpdater;
import app.ui.MotionUtils;

import androidx.biometric.BiometricPrompt.AuthenticationCallback;

public final class LockAuthCallback extends AuthenticationCallback {
    public final LockFragment lockFragment;

    public LockAuthCallback(LockFragment lockFragment) {
        this.lockFragment = lockFragment;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        // A cancel by the user, the system or the negative button skips the failure message.
        boolean canceled = errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_CANCELED || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON;
        LockFragment lockFragment = this.lockFragment;
        // Callbacks can arrive after the fragment is detached; skipping then avoids touching the
        // binding and calling requireContext, which throws when the fragment is not attached.
        if (lockFragment.isAdded()) {
            if (!canceled) {
                FragmentLockBinding binding = lockFragment.binding;
                FrameLayout frameLayout = binding.root;
                String string = lockFragment.getString(R.string.lock_failed);
                MotionUtils.showMessage(frameLayout, string);
            }
            FragmentLockBinding backgroundBinding = lockFragment.binding;
            Drawable background = backgroundBinding.container.getBackground();

            GradientDrawable gradient = background instanceof GradientDrawable ? (GradientDrawable) background : null;
            // Mutating gives this drawable its own state, so animating its color does not change
            // other drawables loaded from the same resource. Any background that is not a
            // GradientDrawable skips the animation entirely.
            Drawable mutated = gradient != null ? gradient.mutate() : null;
            GradientDrawable mutatedGradient = mutated instanceof GradientDrawable ? (GradientDrawable) mutated : null;
            if (mutatedGradient != null) {
                FragmentLockBinding containerBinding = lockFragment.binding;
                containerBinding.container.setBackground(mutatedGradient);
                // Canceling the previous animator keeps repeated errors from stacking infinite
                // animators on one drawable. The field is cleared so that, with animations
                // disabled, no stale animator remains.
                ValueAnimator previousAnimator = lockFragment.colorAnimator;
                if (previousAnimator != null) {
                    previousAnimator.cancel();
                }
                lockFragment.colorAnimator = null;
                if (MotionUtils.animationsEnabled(lockFragment.requireContext())) {
                    ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(-14541520), Integer.valueOf(-11383962));
                    // Each pass takes 900 ms. REVERSE with INFINITE runs forward then back, a 1800
                    // ms cycle, until something cancels the animator.
                    colorAnimator.setDuration(900);
                    colorAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    colorAnimator.addUpdateListener(new BackgroundColorListener(mutatedGradient, lockFragment));
                    colorAnimator.start();
                    lockFragment.colorAnimator = colorAnimator;
                }
            }
        }
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        LockFragment lockFragment = this.lockFragment;
        // The unlock is handled first; the rest of this method only sets up the check view.
        lockFragment.handleUnlock();
        FragmentLockBinding iconBinding = lockFragment.binding;
        iconBinding.icon.setVisibility(View.GONE);
        FragmentLockBinding checkBinding = lockFragment.binding;
        checkBinding.checkView.setVisibility(View.VISIBLE);
        FragmentLockBinding viewBinding = lockFragment.binding;
        CheckDrawView checkDrawView = viewBinding.checkView;
        IndexedAction onCheckDone = new IndexedAction(5, lockFragment);
        // Canceling any running animators and resetting both progress values to 0 makes a repeated
        // success redraw from an empty state.
        ValueAnimator runningCheck = checkDrawView.circleAnimator;
        if (runningCheck != null) {
            runningCheck.cancel();
        }
        ValueAnimator runningFade = checkDrawView.checkAnimator;
        if (runningFade != null) {
            runningFade.cancel();
        }
        checkDrawView.circleProgress = 0.0f;
        checkDrawView.checkProgress = 0.0f;
        checkDrawView.invalidate();
        // The first animator runs from 0 to 460 ms. The second starts at 360 ms and ends at 620
        // ms, so the two overlap for 100 ms.
        ValueAnimator checkAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        checkAnimator.setDuration(460L);
        checkAnimator.setInterpolator(new PathInterpolator(0.65f, 0.0f, 0.35f, 1.0f));
        checkAnimator.addUpdateListener(new AnimatedFloatUpdater(checkDrawView, 0));
        checkDrawView.circleAnimator = checkAnimator;
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeAnimator.setDuration(260L);
        fadeAnimator.setStartDelay(360L);
        fadeAnimator.setInterpolator(new DecelerateInterpolator());
        fadeAnimator.addUpdateListener(new AnimatedFloatUpdater(checkDrawView, 1));
        // The listener sits on the second animator, which finishes last at 620 ms.
        fadeAnimator.addListener(new IndexedAnimatorListener(7, onCheckDone));
        checkDrawView.checkAnimator = fadeAnimator;
        // The animators are read back from the view's fields, which were assigned just above, so
        // both null checks pass here.
        ValueAnimator checkToStart = checkDrawView.circleAnimator;
        if (checkToStart != null) {
            checkToStart.start();
        }
        ValueAnimator fadeToStart = checkDrawView.checkAnimator;
        if (fadeToStart != null) {
            fadeToStart.start();
        }
    }
}
