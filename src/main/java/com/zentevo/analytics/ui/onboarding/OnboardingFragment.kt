/*
 * Runs the onboarding screen: a pager of three slides, a row of dot indicators, a consent line
 * with two links, and Next/Skip buttons. onCreateView binds the required views by hand and stores
 * them in binding. onViewCreated needs that binding, so it must come after onCreateView. It then
 * builds the slides, dots, spans and callbacks. Page changes drive updateDots, which resizes or
 * animates the dots using currentPage as the previous position. completeOnboarding records the
 * flags in shared preferences and leaves for the home screen.
 */
package com.zentevo.analytics.ui.onboarding

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import backpress.BackPressCallback
import databinding.OnboardingBinding
import com.zentevo.analytics.R
import com.google.android.material.button.MaterialButton
import app.analytics.loaders.ClickHandler
import pagechange.PageChangeCallback
import pager.OnboardingPagerAdapter
import app.onboarding.DotColorUpdateListener
import slides.LinkSpan
import slides.OnboardingSlide
import transform.ZoomPageTransformer
import app.ui.MotionUtils

class OnboardingFragment : Fragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView, and every use dereferences it
     * with !!, so any access outside that window throws.
     */
    @JvmField
    var binding: OnboardingBinding? = null
    lateinit var adapter: OnboardingPagerAdapter
    lateinit var dots: ArrayList<ImageView>
    /**
     * This is the index of the dot last drawn as active. updateDots compares the new position
     * against it to choose which dots animate.
     */
    var currentPage = 0

    /**
     * Sets the easing curve for the 300 ms dot width and colour animations.
     */
    val pageInterpolator = PathInterpolator(0.22f, 1.0f, 0.36f, 1.0f)

    val colorEvaluator = ArgbEvaluator()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // There are three slides; each badge is the app name plus the slide's position, and only
        // the second slide carries a note.
        val dataset = listOf(
            OnboardingSlide(
                imageResId = R.drawable.ic_onboarding_analyze,
                badge = getString(R.string.app_name) + " \u00B7 1/3",
                title = getString(R.string.onboarding_slide1_title),
                description = getString(R.string.onboarding_slide1_desc),
                note = null
            ),
            OnboardingSlide(
                imageResId = R.drawable.ic_onboarding_export,
                badge = getString(R.string.app_name) + " \u00B7 2/3",
                title = getString(R.string.onboarding_slide2_title),
                description = getString(R.string.onboarding_slide2_desc),
                note = getString(R.string.onboarding_slide2_note)
            ),
            OnboardingSlide(
                imageResId = R.drawable.ic_onboarding_import,
                badge = getString(R.string.app_name) + " \u00B7 3/3",
                title = getString(R.string.onboarding_slide3_title),
                description = getString(R.string.onboarding_slide3_desc),
                note = null
            )
        )

        adapter = OnboardingPagerAdapter(dataset)
        binding!!.viewPager.adapter = adapter
        binding!!.viewPager.setPageTransformer(ZoomPageTransformer(5))

        MotionUtils.applyButtonMotion(binding!!.btnNext)

        val termsLabel = getString(R.string.onboarding_terms_link_terms)
        val privacyLabel = getString(R.string.onboarding_terms_link_privacy)
        // Both labels are inserted into the consent string, so applyLinkSpan can locate them with
        // indexOf.
        val consentFull = getString(R.string.onboarding_terms_consent, termsLabel, privacyLabel)
        val spannable = SpannableString(consentFull)
        applyLinkSpan(spannable, consentFull, termsLabel, getString(R.string.about_terms_url))
        applyLinkSpan(spannable, consentFull, privacyLabel, getString(R.string.about_privacy_url))
        binding!!.tvTermsConsent.text = spannable
        // The movement method lets taps reach the spans in this TextView. The transparent
        // highlight stops the tapped range from being tinted.
        binding!!.tvTermsConsent.movementMethod = LinkMovementMethod.getInstance()
        binding!!.tvTermsConsent.highlightColor = Color.TRANSPARENT

        val slideCount = dataset.size
        dots = ArrayList()
        // Converts dp to pixels and truncates the result. For example, at density 2.75 a dot is 22
        // px and each side margin is 11 px.
        val sizePx = (8 * resources.displayMetrics.density).toInt()
        val marginPx = (4 * resources.displayMetrics.density).toInt()
        for (i in 0 until slideCount) {
            val shape = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            val dot = ImageView(requireContext())
            val lp = LinearLayout.LayoutParams(sizePx, sizePx)
            lp.setMargins(marginPx, 0, marginPx, 0)
            dot.layoutParams = lp
            dot.background = shape
            binding!!.dotsLayout.addView(dot)
            dots.add(dot)
        }

        // currentPage is still 0 here, so no dot changes state. Every dot is given its final width
        // and colour directly, with no animation.
        updateDots(0)

        binding!!.viewPager.registerOnPageChangeCallback(PageChangeCallback(this, dataset))

        // The literal 3 passed here and to BackPressCallback equals the number of slides in
        // dataset.
        binding!!.btnNext.setOnClickListener(ClickHandler(this, 3, dataset))

        binding!!.btnSkip.setOnClickListener { completeOnboarding() }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(3, this))
    }

    /** Applies an accent-colored clickable span for [linkText] located in [fullText]. */
    fun applyLinkSpan(
        spannable: SpannableString,
        fullText: String,
        linkText: String,
        url: String
    ) {
        // Only the first occurrence of linkText is spanned. If the label is not in fullText, no
        // span is added.
        val start = fullText.indexOf(linkText)
        if (start < 0) return
        val end = start + linkText.length
        val accentColor = requireContext().getColor(R.color.accent_lavender)
        val span = LinkSpan(this, url, accentColor)
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Always sets the onboarding flag. The terms timestamp is written only when the stored value
     * is 0 (the default when absent), so an earlier acceptance time is kept. Navigation happens
     * after both writes.
     */
    fun completeOnboarding() {
        val prefs = requireContext().getSharedPreferences("studio_analytics_prefs", Context.MODE_PRIVATE)
        prefs.edit { putBoolean("has_seen_onboarding", true) }
        if (prefs.getLong("terms_accepted_timestamp", 0L) == 0L) {
            prefs.edit { putLong("terms_accepted_timestamp", System.currentTimeMillis()) }
        }
        findNavController().navigate(R.id.action_onboarding_to_home)
    }

    /**
     * For each dot, the target width and colour depend on whether it is at position, and the
     * starting state depends on whether it was at currentPage. Example, moving from page 0 to 1:
     * dot 0 animates from 24 dp to 8 dp and from white to inactive, dot 1 animates the reverse,
     * and dot 2 is set directly to 8 dp.
     */
    fun updateDots(position: Int) {
        val smallWidthPx = (8 * resources.displayMetrics.density).toInt()
        val largeWidthPx = (24 * resources.displayMetrics.density).toInt()
        val colorActive: Int = requireContext().getColor(R.color.white)
        val colorInactive: Int = requireContext().getColor(R.color.glass_card_strong)

        for (i in dots.indices) {
            val view: ImageView = dots[i]
            val isActive = i == position
            val wasActive = i == currentPage
            val targetWidth = if (isActive) largeWidthPx else smallWidthPx
            val targetColor = if (isActive) colorActive else colorInactive
            val shape = view.background as GradientDrawable
            // When a dot's state does not change, its width and colour are applied immediately.
            if (isActive == wasActive) {
                val lp = view.layoutParams as LinearLayout.LayoutParams
                lp.width = targetWidth
                view.requestLayout()
                shape.setColor(targetColor)
            } else {
                // When system animations are off, the new state is applied at once, just as for
                // unchanged dots.
                val reduceMotion = !MotionUtils.areAnimationsEnabled(requireContext())
                if (reduceMotion) {
                    val lp = view.layoutParams as LinearLayout.LayoutParams
                    lp.width = targetWidth
                    view.requestLayout()
                    shape.setColor(targetColor)
                } else {
                    val fromWidth = if (wasActive) largeWidthPx else smallWidthPx
                    val fromColor = if (wasActive) colorActive else colorInactive
                    // The animator only runs a fraction from 0 to 1. DotColorUpdateListener
                    // receives the start and end width and colour and applies the in-between
                    // values to the dot.
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.duration = 300L
                    animator.interpolator = pageInterpolator
                    animator.addUpdateListener(DotColorUpdateListener(view, fromWidth, targetWidth, shape, this, fromColor, targetColor))
                    animator.start()
                }
            }
        }
        // This is updated right away, before any animation finishes, so a quick second call
        // measures against the new position.
        currentPage = position
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Required views are looked up one at a time. missingId holds the ID being looked up, so a
        // failure reports the first view that is absent. The root must be a FrameLayout, or the
        // cast throws.
        val view = inflater.inflate(R.layout.fragment_onboarding, container, false)
        var missingId = R.id.btnNext
        val btnNext = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnNext)
        if (btnNext != null) {
            missingId = R.id.btnSkip
            val btnSkip = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSkip)
            if (btnSkip != null) {
                missingId = R.id.dotsLayout
                val dotsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.dotsLayout)
                if (dotsLayout != null) {
                    missingId = R.id.tvTermsConsent
                    val tvTermsConsent = ViewBindings.findChildViewById<TextView>(view, R.id.tvTermsConsent)
                    if (tvTermsConsent != null) {
                        missingId = R.id.viewPager
                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                        if (viewPager != null) {
                            val root = view as FrameLayout
                            binding = OnboardingBinding(root, btnNext, btnSkip, dotsLayout, tvTermsConsent, viewPager)
                            return root
                        }
                    }
                }
            }
        }
        // Turns the ID into its resource name so the exception message says which view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
