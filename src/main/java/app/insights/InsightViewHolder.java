/*
 * Builds the expanded body of one insight card by filling the card's expandList with one tappable
 * row per user, each row showing a username and a meta line. The number of rows is capped, and a
 * trailing note reports how many users were left out. The adapter calls bindUserList only for the
 * expanded card and clears expandList first, so the rows are built fresh on every bind.
 */
package app.insights;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.InstagramUser;

import databinding.ItemInsightBinding;

import app.analytics.loaders.ClickHandler;

import ui.UiUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InsightViewHolder extends RecyclerView.ViewHolder {
    /**
     * Most user rows built per card; anything past this count is summarised instead of listed.
     */
    private static final int DETAIL_PAGE_SIZE = 50;
    public final InsightsAdapter adapter;
    public final ItemInsightBinding binding;

    public InsightViewHolder(InsightsAdapter adapter, ItemInsightBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    public final void bindUserList(InsightCard card) {
        Context context = binding.getRoot().getContext();
        // Converts 10dp to pixels and truncates the result; for example, density 2.75 gives 27.5,
        // which becomes 27px of vertical padding.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        List<InstagramUser> users = card.users;
        // take returns the first 50 users, or all of them if there are fewer, in the list's own
        // order.
        for (InstagramUser user : (List<InstagramUser>) CollectionsKt.take(users, DETAIL_PAGE_SIZE)) {
            LinearLayout userCard = new LinearLayout(context);
            userCard.setOrientation(LinearLayout.VERTICAL);
            userCard.setPadding(0, padding, 0, padding);
            userCard.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            userCard.setClickable(true);
            // Each row gets its own handler carrying action 1 and that row's user, so a tap knows
            // which user was chosen.
            userCard.setOnClickListener(new ClickHandler(adapter, 1, user));

            TextView username = new TextView(context);
            username.setText(user.getUsername());
            username.setTextAppearance(R.style.Text_Label);
            username.setTextColor(context.getColor(R.color.white));
            userCard.addView(username);

            // Meta line: custom label if provided, else timestamp
            TextView meta = new TextView(context);
            Function1 metaLabel = card.metaLabel;
            String metaText;
            // The label function wins, but if it returns null the code falls back to the
            // timestamp, just as when no function is set.
            if (metaLabel != null && (metaText = (String) metaLabel.invoke(user)) != null) {
                meta.setText(metaText);
            } else if (user.getTimestamp() > 0) {
                String timeAgo = UiUtils.formatDate(user.getTimestamp(), context);
                meta.setText(context.getString(R.string.results_followed_since, timeAgo));
            } else
                meta.setText(context.getString(R.string.results_no_date));
            meta.setTextAppearance(R.style.Text_Caption);
            userCard.addView(meta);

            // Appends rather than replaces, so expandList must be empty before this is called, or
            // rows would repeat.
            binding.expandList.addView(userCard);
        }

        // For example, 73 users give 50 rows plus a note passing 23 to the string format.
        if (users.size() > DETAIL_PAGE_SIZE) {
            TextView more = new TextView(context);
            more.setText(context.getString(R.string.insights_more_count, users.size() - DETAIL_PAGE_SIZE));
            more.setTextAppearance(R.style.Text_Caption);
            more.setPadding(0, padding, 0, padding);
            binding.expandList.addView(more);
        }
    }
}
