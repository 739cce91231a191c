package transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 * Page transformer that shrinks and fades pages as they leave the centre. [kind] is the variant
 * the caller asks for; the onboarding pager passes 5.
 */
class ZoomPageTransformer(val kind: Int) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (position < -1f || position > 1f) {
            // Off-screen pages are hidden.
            page.alpha = 0f
            return
        }
        // Scale falls from 1 at the centre to the 0.85 floor. For example, position 0.1 gives 0.9,
        // and position ±1 gives 0.85.
        val scale = max(MIN_SCALE, 1f - abs(position))
        val verticalMargin = page.height * (1f - scale) / 2f
        val horizontalMargin = page.width * (1f - scale) / 2f
        page.translationX = if (position < 0f) horizontalMargin - verticalMargin / 2f else -horizontalMargin + verticalMargin / 2f
        page.scaleX = scale
        page.scaleY = scale
        // Maps scale 0.85..1 onto alpha 0.5..1. For example, scale 0.9 gives 0.5 + (0.05 / 0.15) *
        // 0.5 ≈ 0.67.
        page.alpha = MIN_ALPHA + (scale - MIN_SCALE) / (1f - MIN_SCALE) * (1f - MIN_ALPHA)
    }

    companion object {
        const val MIN_SCALE = 0.85f
        const val MIN_ALPHA = 0.5f
    }
}
