/*
 * Shows a list of insight cards, of which at most one is expanded at a time because expansion is
 * tracked by a single card key. Each bind sets the card's icon, texts and count, decides from
 * expandedKey whether to show the body, rebuilds the user rows through the holder when expanded,
 * and attaches a fresh header click handler. Callers change the list by editing items and
 * expandedKey on the adapter directly.
 */
package app.insights;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.zentevo.analytics.R;

import databinding.ItemInsightBinding;

import java.util.ArrayList;

import app.results.ResultsClickHandler;

public final class InsightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Its user-click action opens a tapped user's profile. */
    public final InsightActionHandler onUserClick;
    public final ArrayList<InsightCard> items = new ArrayList<>();
    /**
     * Key of the one expanded card; null, or a key that no card has, leaves every card collapsed.
     */
    public String expandedKey;

    public InsightsAdapter(InsightActionHandler onUserClick) {
        this.onUserClick = onUserClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        return new InsightViewHolder(this, ItemInsightBinding.bind(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_insight, parent, false)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates InsightViewHolder instances.
        InsightViewHolder holder_ = (InsightViewHolder) holder;
        InsightCard card = items.get(position);
        setupCard(card, holder_);
    }

    private void setupCard(InsightCard card, InsightViewHolder holder) {
        Intrinsics.checkNotNullParameter(card, "card");
        ItemInsightBinding binding = holder.binding;
        binding.insightIcon.setImageResource(card.iconRes);
        binding.insightIcon.setColorFilter(card.accentColor);
        binding.insightTitle.setText(card.title);
        binding.insightSub.setText(card.subtitle);
        binding.insightCount.setText(String.valueOf(card.users.size()));
        binding.insightCount.setTextColor(card.accentColor);

        // areEqual handles a null expandedKey without throwing.
        boolean isExpanded = Intrinsics.areEqual(card.key, holder.adapter.expandedKey);
        binding.expandContent.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // The chevron is turned 90 degrees when the card is open and 0 when it is closed.
        binding.insightChevron.setRotation(isExpanded ? 90f : 0f);

        // Recycled holders still carry rows from the card they showed before, so these are removed
        // on every bind, expanded or not.
        binding.expandList.removeAllViews();

        if (isExpanded)
            holder.bindUserList(card);

        // The listener is replaced on each bind so that it refers to this card and this holder
        // rather than to a recycled one.
        binding.insightHeader.setOnClickListener(new ResultsClickHandler(holder.adapter, card, holder, 2));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
