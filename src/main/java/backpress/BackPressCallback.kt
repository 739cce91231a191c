package backpress

import androidx.activity.OnBackPressedCallback
import com.zentevo.analytics.ui.onboarding.OnboardingFragment

/**
 * Back on the onboarding screen: returns to the previous slide, and on the first slide leaves the
 * app instead of skipping onboarding. [slideCount] is the number of slides.
 */
class BackPressCallback(
    val slideCount: Int,
    val fragment: OnboardingFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Without a binding the press is still consumed, since this callback stays enabled, and
        // nothing happens.
        val pager = fragment.binding?.viewPager ?: return
        val current = pager.currentItem
        // Slide 0, or any index outside 0 until slideCount, finishes the activity instead of
        // moving back.
        if (current in 1 until slideCount) {
            pager.currentItem = current - 1
        } else {
            fragment.requireActivity().finish()
        }
    }
}
