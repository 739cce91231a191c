package app.ui.actions

import a0.b_2
import android.animation.ValueAnimator
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.MotionUtils
import com.zentevo.analytics.ui.analysis.BorderGlowView
import com.zentevo.analytics.ui.results.PlusXIconView
import g.o0_2
import y5.j_2
import y5.n_2

/** Animator update listener; [kind] selects which [target] is updated and how. */
class AnimatorUpdateHandler(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Always uses kind 2; the view argument is not stored.
     */
    constructor(listener: b_2, view: View) : this(2, listener)

    override fun onAnimationUpdate(animation: ValueAnimator) {

        when (kind) {
            0 -> {
                (target as GradientDrawable).alpha = animation.animatedValue as Int
            }
            1 -> {
                val value = animation.animatedValue as Float
                with(target as BorderGlowView) {
                    progress = value
                    invalidate()
                }
            }
            2 -> {
                (((target as b_2).f as o0_2).j.parent as View).invalidate()
            }
            3 -> {
                val value = animation.animatedValue as Float
                with(target as PlusXIconView) {
                    progress = value
                    invalidate()
                }
            }
            4 -> {
                val t = animation.animatedValue as Float
                (target as ImageView).setRenderEffect(
                    if (t > 0.5f) {
                        // Below 0.5 the effect is cleared instead of applying a negligible blur;
                        // the animated value is used directly as the blur radius.
                        RenderEffect.createBlurEffect(t, t, Shader.TileMode.CLAMP)
                    } else null
                )
            }
            5 -> {
                (target as TextView).text = MotionUtils.formatValue(animation.animatedValue as Int)
            }
            6 -> {
                val t = animation.animatedValue as Float
                // Alpha pulses between 0.45 at the midpoint and 0.8 at both ends.
                val pulse = kotlin.math.abs(0.5f - t) * 0.35f * 2f + 0.45f
                (target as View).alpha = pulse
            }
            else -> {
                // The animated value must be a Float here, or the cast throws.
                val fadeAnimation: n_2 = target as j_2
                fadeAnimation.d.setAlpha(animation.animatedValue as Float)
            }
        }

    }

}
