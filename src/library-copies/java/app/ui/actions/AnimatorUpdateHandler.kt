package app.ui.actions

import a0.b_2
import android.animation.ValueAnimator
import android.view.View
import g.o0_2
import y5.j_2
import y5.n_2

// Library half of the merged listener (appcompat action-bar and Material end-icon animations),
// kept out of compilation; the app half is src/main/java/app/ui/actions/AnimatorUpdateHandler.kt.
/** Animator update listener; [kind] selects which [target] is updated and how. */
class AnimatorUpdateHandler(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Always uses kind 2; the view argument is not stored.
     */
    constructor(listener: b_2, view: View) : this(2, listener)

    /**
     * Kind 2 only invalidates a parent view. Every other kind sets alpha from the animated value.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {

        when (kind) {
            // With kind 2 the target must be a b_2, or the cast throws ClassCastException.
            2 -> {
                (((target as b_2).f as o0_2).j.parent as View).invalidate()
            }
            else -> {
                // The animated value must be a Float here, or the cast throws.
                val fadeAnimation: n_2 = target as j_2
                fadeAnimation.d.setAlpha(animation.animatedValue as Float)
            }
        }

    }

}
