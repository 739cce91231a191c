/*
 * Applies each animation frame's value to one view or drawable, with kind choosing both the
 * target's type and the property written. Each branch casts target and animatedValue to fixed
 * types, so the animator's value type and the target passed in must match the kind, or the cast
 * throws. Custom views get a new progress, then invalidate, so they redraw every frame.
 */
package app.ui.actions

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

/** Animator update listener; [kind] selects which [target] is updated and how. */
class AnimatorUpdateHandler(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        when (kind) {
            // The animator must produce Ints here; GradientDrawable alpha spans 0 to 255.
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
                        // The value serves as the blur radius on both axes. For example, t = 8
                        // gives an 8-pixel blur, while t = 0.3 passes null and removes any effect.
                        RenderEffect.createBlurEffect(t, t, Shader.TileMode.CLAMP)
                    } else null
                )
            }
            5 -> {
                (target as TextView).text = MotionUtils.formatValue(animation.animatedValue as Int)
            }
            // Midway between the peak and the midpoint, t = 0.25 gives 0.25 × 0.7 + 0.45 = 0.625.
            6 -> {
                val t = animation.animatedValue as Float
                // Alpha pulses between 0.45 at the midpoint and 0.8 at both ends.
                val pulse = kotlin.math.abs(0.5f - t) * 0.35f * 2f + 0.45f
                (target as View).alpha = pulse
            }
        }

    }

}
