package pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemOnboardingSlideBinding
import slides.OnboardingSlide

/** Pages of the onboarding ViewPager2, one per slide. */
class OnboardingPagerAdapter(
    val slides: List<OnboardingSlide>
) : RecyclerView.Adapter<OnboardingPagerAdapter.SlideHolder>() {

    class SlideHolder(val binding: ItemOnboardingSlideBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder =
        SlideHolder(ItemOnboardingSlideBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = slides.size

    override fun onBindViewHolder(holder: SlideHolder, position: Int) {
        val slide = slides[position]
        val binding = holder.binding
        binding.ivSlideImage.setImageResource(slide.imageResId)
        binding.tvSlideBadge.text = slide.badge
        binding.tvSlideTitle.text = slide.title
        binding.tvSlideDescription.text = slide.description
        // The note is optional: a slide without one hides the line instead of leaving a gap.
        if (slide.note == null) {
            binding.tvSlideNote.visibility = View.GONE
        } else {
            binding.tvSlideNote.text = slide.note
            // VISIBLE is set again because a recycled holder may have been hidden for an earlier
            // slide without a note.
            binding.tvSlideNote.visibility = View.VISIBLE
        }
    }
}
