package app.results;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CardBinding;

import com.zentevo.analytics.R;

import formatting.NumberFormatter;

import ui.ViewUtils;

/**
 * ViewHolder for the hero header card displayed at the top of each result list.
 *
 * Shows the hero stat, the four summary counts (followers, following, mutuals, not followed back),
 * the number of users in the list and the empty-state text.
 */
public final class HeroHeaderViewHolder extends RecyclerView.ViewHolder {

    public final HeroHeaderAdapter adapter;
    public final CardBinding binding;

    public HeroHeaderViewHolder(HeroHeaderAdapter adapter, CardBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * Populates the header views from the current state of the adapter.
     */
    void bind() {
        Context context = binding.root.getContext();
        var hero = adapter.hero;
        // A null hero leaves the label, number and subtitle showing whatever a previous bind set.
        if (hero != null) {
            binding.tvHeroLabel.setText(context.getString(hero.labelRes()));
            ViewUtils.setCount(binding.tvHeroNumber, hero.count());
            binding.tvHeroSubtitle.setText(context.getString(hero.subtitleRes(), NumberFormatter.format(hero.subtitleBase())));
        }
        // A null analysis likewise keeps the previous four summary counts.
        var analysis = adapter.analysis;
        if (analysis != null) {
            ViewUtils.setCount(binding.tvStatFollowers, analysis.getFollowersCount());
            ViewUtils.setCount(binding.tvStatFollowing, analysis.getFollowingCount());
            ViewUtils.setCount(binding.tvStatMutuals, analysis.getMutualsCount());
            ViewUtils.setCount(binding.tvStatNotFollowed, analysis.getNotFollowedBackCount());
        }
        binding.tvListCount.setText(
                context.getResources().getQuantityString(
                        R.plurals.results_user_count, adapter.followerCount, adapter.followerCount
                )
        );
        // The empty-state text follows headerVisible alone, independent of followerCount.
        binding.tvEmpty.setVisibility(adapter.headerVisible ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
