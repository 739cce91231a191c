package comparison;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.analysis.RelationsResult;
import app.ui.MotionUtils;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.ui.comparison.ComparisonFragment;

import databinding.ComparisonBinding;

/**
 * The comparison screen's callbacks: kind 0 shows each state of the view model (analysing, empty
 * or the four lists), kind 1 opens a tapped user's profile.
 */
public final class ComparisonActions extends Lambda implements Function1 {
    public final ComparisonFragment fragment;
    public final int kind;

    public ComparisonActions(ComparisonFragment fragment, int kind) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // The state may be null before any comparison; showState handles that.
                showState((ComparisonViewModel.State) value);
                return Unit.INSTANCE;
            default:
                InstagramUser user = (InstagramUser) value;
                MotionUtils.openInstagramProfile(fragment.requireContext(), user.getUsername());
                return Unit.INSTANCE;
        }
    }

    private void showState(ComparisonViewModel.State state) {
        ComparisonBinding binding = fragment.binding;
        // The binding is null once the view is gone, so a late state is dropped.
        if (binding == null) {
            return;
        }
        // A null state counts as idle: no spinner, and the empty panel shows.
        boolean analyzing = state != null && state.analyzing;
        RelationsResult relations = state != null ? state.relations : null;
        // The empty panel stands for "nothing to show": no comparison yet, a failed one, or two
        // exports with no differences.
        boolean hasResults = relations != null && !(relations.gainedFollowers.isEmpty()
                && relations.lostFollowers.isEmpty() && relations.addedFollowing.isEmpty()
                && relations.unfollowed.isEmpty());
        binding.layoutAnalyzing.setVisibility(analyzing ? View.VISIBLE : View.GONE);
        // Exactly one of the three panels is visible. Analysing wins over results and the empty
        // panel.
        binding.layoutResults.setVisibility(!analyzing && hasResults ? View.VISIBLE : View.GONE);
        binding.layoutComparisonEmpty.setVisibility(!analyzing && !hasResults ? View.VISIBLE : View.GONE);
        // Disabled while analysing so a second comparison cannot be started over a running one.
        binding.btnImportSecond.setEnabled(!analyzing);
        // A failure carries no lists, so the error appears over the empty panel.
        if (state != null && state.failed) {
            MotionUtils.showError(binding.getRoot(), fragment.getString(R.string.lbl_queue_compare_failed));
        }
        // Analysing and failed states carry no lists. The summaries and sections then keep their
        // last content, inside the hidden results panel.
        if (relations == null) {
            return;
        }
        // Example: 3 gained followers fill the string's count argument with 3.
        binding.tvSummaryGained.setText(fragment.getString(R.string.lbl_queue_compare_summary_gained,
                relations.gainedFollowers.size()));
        binding.tvSummaryLost.setText(fragment.getString(R.string.lbl_queue_compare_summary_lost,
                relations.lostFollowers.size()));
        fragment.bindSection(binding.sectionGained, binding.tvGainedHeader, fragment.newFollowersAdapter,
                R.string.lbl_queue_compare_new_followers, relations.gainedFollowers);
        fragment.bindSection(binding.sectionLost, binding.tvLostHeader, fragment.lostFollowersAdapter,
                R.string.lbl_queue_compare_lost_followers, relations.lostFollowers);
        fragment.bindSection(binding.sectionNewFollowing, binding.tvNewFollowingHeader, fragment.newFollowingAdapter,
                R.string.lbl_queue_compare_new_following, relations.addedFollowing);
        fragment.bindSection(binding.sectionUnfollowed, binding.tvUnfollowedHeader, fragment.unfollowedAdapter,
                R.string.lbl_queue_compare_unfollowed, relations.unfollowed);
    }
}
