package slides

/** One onboarding page: illustration, step badge, title, description and an optional note. */
data class OnboardingSlide(
    val imageResId: Int,
    val badge: String,
    val title: String,
    val description: String,
    val note: String?
)
