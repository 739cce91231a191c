/*
 * Shows an analysis screen whose view binding exists only between onCreateView and onDestroyView.
 * Setup wires the back and info buttons, observes the view model's data for the view's lifetime,
 * then starts loading. Helper methods build percentage bar rows inside a LinearLayout, and hide or
 * refill a tag section. A share-card preview is launched in the view's lifecycle scope.
 */
package com.zentevo.analytics.ui.activity

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zentevo.analytics.R
import com.zentevo.analytics.data.model.TagCount
import databinding.ActivityFragmentBinding as FragmentActivityBinding
import work.AvatarHelper.applyInsets
import app.analytics.loaders.AppViewModel
import app.analytics.loaders.ActivityClickListener
import app.analytics.loaders.CardGenerationCoroutine
import app.analytics.loaders.FragmentBinder
import app.analytics.loaders.ObserverWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivityFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so the non-null assertions below hold only
     * while the view exists.
     */
    @JvmField var binding: FragmentActivityBinding? = null
    private val viewModel: AppViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentActivityBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsets(binding!!.header)

        binding!!.btnBack.setOnClickListener { findNavController().popBackStack() }
        binding!!.btnSectionInfo.setOnClickListener(ActivityClickListener(this, 1))

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, before the
        // binding is cleared.
        viewModel.data.observe(viewLifecycleOwner, ObserverWrapper(FragmentBinder(0, this), 0))
        // The observer is registered first, so the result of this load reaches it.
        viewModel.loadAnalysis()
    }

    fun addBarRow(
        parent: LinearLayout,
        label: String,
        valueText: String,
        fillPercent: Int,
        color: Int,
        onClick: (() -> Unit)?
    ) {
        val view = layoutInflater.inflate(R.layout.partial_bar_row, parent, false)

        view.findViewById<TextView>(R.id.tvBarLabel).text = label
        view.findViewById<TextView>(R.id.tvBarValue).text = valueText

        val fill = view.findViewById<View>(R.id.vBarFill)
        val rest = view.findViewById<View>(R.id.vBarRest)

        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0. With 1, the fill weight
        // is 2 and the rest is 99, so a tiny share shows slightly wider than its true value. With
        // 0, the weights are 0 and 100.
        val safeP = fillPercent.coerceIn(0, 100)

        // Non-zero values get a minimum weight so the bar stays visible.
        val visibleWeight = if (safeP == 0) 0f else safeP.toFloat().coerceAtLeast(2f)

        (fill.layoutParams as LinearLayout.LayoutParams).weight = visibleWeight
        (rest.layoutParams as LinearLayout.LayoutParams).weight = (100 - safeP).toFloat()

        fill.backgroundTintList = ColorStateList.valueOf(color)

        // Rows without a handler lose their clickability and background, so they show no touch
        // feedback.
        if (onClick != null) {
            view.setOnClickListener { onClick.invoke() }
        } else {
            view.isClickable = false
            view.background = null
        }

        parent.addView(view)
    }

    fun resolveColor(colorRes: Int): Int {
        return requireContext().getColor(colorRes)
    }

    // Hides the section when there are no tags, otherwise refills it with one bar per tag.
    fun populateTagList(section: View, container: LinearLayout, tags: List<TagCount>, colorRes: Int) {
        if (tags.isEmpty()) {
            section.visibility = View.GONE
            return
        }
        section.visibility = View.VISIBLE
        // Clearing first keeps rows from piling up when the list is populated again.
        container.removeAllViews()

        val barColor = resolveColor(colorRes)

        // Each tag's count serves as both the displayed percentage and the fill, so counts above
        // 100 draw a full bar.
        tags.forEach { tag ->
            addBarRow(
                container,
                tag.name,
                getString(R.string.activity_value_percent, tag.count),
                tag.count,
                barColor,
                null
            )
        }
    }

    // Called on the main thread by the share-card loader once the card image is written: hides
    // the generating indicator and shows the preview, while the view is still alive.
    @Suppress("UNCHECKED_CAST")
    fun showWrappedDialog(view: View, uri: Uri) {
        // The cast lets the loader object run as the coroutine body. viewLifecycleOwner throws if
        // there is no view, and the job is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            block = CardGenerationCoroutine(this, view, uri, null, 0) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being retained while the
        // fragment lives on.
        binding = null
    }
}
