package slides

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.ui.MotionUtils
import com.zentevo.analytics.ui.onboarding.OnboardingFragment

/** Clickable part of the consent text: drawn in [color] and opening [url] in the browser. */
class LinkSpan(
    val fragment: OnboardingFragment,
    val url: String,
    val color: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // requireContext throws if the fragment is detached when the link is tapped.
        MotionUtils.openUrl(fragment.requireContext(), url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super, which applies the default link color and would otherwise overwrite this
        // one.
        ds.color = color
        ds.isUnderlineText = true
    }
}
