/*
 * On each animator frame, resizes an ImageView and recolours its GradientDrawable from the same
 * animated fraction, so width and colour change in step.
 */
package app.onboarding

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.zentevo.analytics.ui.onboarding.OnboardingFragment

class DotColorUpdateListener constructor(
    val view: ImageView,
    val startWidth: Int,
    val endWidth: Int,
    val background: GradientDrawable,
    val fragment: OnboardingFragment,
    val startColor: Int,
    val endColor: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        val animatedValue = anim.getAnimatedValue() as Float
        val layoutParams = view.layoutParams as LinearLayout.LayoutParams
        // Linear interpolation: start 10, end 30 and value 0.5 give width 20; the cast above
        // requires LinearLayout params.
        layoutParams.width = ((endWidth - startWidth) * animatedValue + startWidth).toInt()
        view.requestLayout()
        val color = fragment.colorEvaluator.evaluate(animatedValue, startColor, endColor) as Int
        background.setColor(color)
    }
}
