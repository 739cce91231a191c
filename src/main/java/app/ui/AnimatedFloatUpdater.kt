/*
 * Passes each frame's animated float to a CheckDrawView and calls invalidate so the view redraws.
 * Mode 0 sets circleProgress and every other mode sets checkProgress. The animator must produce
 * Float values, or the cast throws.
 */
package app.ui

import android.animation.ValueAnimator

import com.zentevo.analytics.util.CheckDrawView

// Mode 0 drives the circle progress, any other mode the check progress
class AnimatedFloatUpdater(
    val view: CheckDrawView,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val value = animation.animatedValue as Float
                view.circleProgress = value
                view.invalidate()
            }
            else -> {
                val value = animation.animatedValue as Float
                view.checkProgress = value
                view.invalidate()
            }
        }
    }
}
