package pagechange

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zentevo.analytics.R
import com.zentevo.analytics.ui.onboarding.OnboardingFragment
import slides.OnboardingSlide

/** Keeps the dots and the buttons in step with the onboarding page shown. */
class PageChangeCallback(
    val fragment: OnboardingFragment,
    val slides: List<OnboardingSlide>
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Without a binding the view is gone, and the callback does nothing.
        val binding = fragment.binding ?: return
        fragment.updateDots(position)
        // On the last slide Next finishes onboarding, so Skip has nothing left to skip.
        val isLast = position == slides.size - 1
        binding.btnNext.setText(if (isLast) R.string.lbl_home_onboarding_start else R.string.lbl_home_onboarding_next)
        // INVISIBLE rather than GONE keeps Skip's space, so the buttons do not shift on the last
        // slide.
        binding.btnSkip.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
    }
}
