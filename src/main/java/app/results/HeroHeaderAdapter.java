/*
 * Supplies a one-row RecyclerView adapter whose row is the results header card. onCreateViewHolder
 * inflates the header layout, looks up nine text views and wraps them in a CardBinding for a
 * HeroHeaderViewHolder. onBindViewHolder then lets that holder read the four public fields below.
 * Writing a field triggers no redraw, so callers must notify the adapter themselves.
 */
package app.results;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CardBinding;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.AnalysisResult;

import views.ViewFinder;

/**
 * Adapter with a single item: the hero stat card at the top of a results list.
 */
public final class HeroHeaderAdapter extends RecyclerView.Adapter {

    /**
     * Optional; when null the holder leaves the hero label, number and subtitle showing whatever
     * they held before.
     */
    public HeroStat hero;
    /**
     * Optional; when null the four summary counts keep their previous text.
     */
    public AnalysisResult analysis;
    /**
     * Passed to the plural resource as both the quantity and the format argument, so 1 and 5 can
     * pick different wordings.
     */
    public int followerCount;
    /**
     * Drives the empty-state text: true shows tvEmpty, false sets it to GONE.
     */
    public boolean headerVisible;

    @Override
    public final int getItemCount() {
        // Always exactly one row, even when the lists are empty, since the card itself carries the
        // empty-state text.
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_results_header, parent, false);
        // missingId is moved to each ID just before that view is looked up, so when a lookup
        // returns null it still names the failed view. Example: if tvEmpty and tvHeroLabel exist
        // but tvHeroNumber does not, the chain stops at the third check with missingId equal to
        // tvHeroNumber.
        int missingId = R.id.tvEmpty;
        TextView tvEmpty = (TextView) ViewFinder.findChildViewById(view, R.id.tvEmpty);
        if (tvEmpty != null) {
            missingId = R.id.tvHeroLabel;
            TextView tvHeroLabel = (TextView) ViewFinder.findChildViewById(view, R.id.tvHeroLabel);
            if (tvHeroLabel != null) {
                missingId = R.id.tvHeroNumber;
                TextView tvHeroNumber = (TextView) ViewFinder.findChildViewById(view, R.id.tvHeroNumber);
                if (tvHeroNumber != null) {
                    missingId = R.id.tvHeroSubtitle;
                    TextView tvHeroSubtitle = (TextView) ViewFinder.findChildViewById(view, R.id.tvHeroSubtitle);
                    if (tvHeroSubtitle != null) {
                        missingId = R.id.tvListCount;
                        TextView tvListCount = (TextView) ViewFinder.findChildViewById(view, R.id.tvListCount);
                        if (tvListCount != null) {
                            missingId = R.id.tvStatFollowers;
                            TextView tvStatFollowers = (TextView) ViewFinder.findChildViewById(view, R.id.tvStatFollowers);
                            if (tvStatFollowers != null) {
                                missingId = R.id.tvStatFollowing;
                                TextView tvStatFollowing = (TextView) ViewFinder.findChildViewById(view, R.id.tvStatFollowing);
                                if (tvStatFollowing != null) {
                                    missingId = R.id.tvStatMutuals;
                                    TextView tvStatMutuals = (TextView) ViewFinder.findChildViewById(view, R.id.tvStatMutuals);
                                    if (tvStatMutuals != null) {
                                        missingId = R.id.tvStatNotFollowed;
                                        TextView tvStatNotFollowed = (TextView) ViewFinder.findChildViewById(view, R.id.tvStatNotFollowed);
                                        if (tvStatNotFollowed != null) {
                                            // The cast requires the header layout's root to be a
                                            // LinearLayout; any other root type throws
                                            // ClassCastException here.
                                            CardBinding itemBinding = new CardBinding((LinearLayout) view, tvEmpty, tvHeroLabel,
                                                    tvHeroNumber, tvHeroSubtitle, tvListCount, tvStatFollowers, tvStatFollowing,
                                                    tvStatMutuals, tvStatNotFollowed);
                                            return new HeroHeaderViewHolder(this, itemBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and the message carries that view's
        // resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The cast holds because onCreateViewHolder creates only HeroHeaderViewHolder instances.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HeroHeaderViewHolder) holder).bind();
    }
}
