/*
 * Handles three kinds of clicks through one listener type. The kind is chosen at construction, and
 * three untyped slots hold the click's objects. A user-row click reports the user to the adapter's
 * listener and redraws that row. Both expand cases follow the same steps: swap the adapter's
 * single expanded key, redraw the previously expanded row so it can show collapsed, then toggle
 * the clicked row's own views.
 */
package app.results;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.insights.InsightCard;
import app.insights.InsightViewHolder;
import app.insights.InsightsAdapter;

import databinding.ItemInsightBinding;
import bindings.ItemUserBinding;

import com.zentevo.analytics.data.model.InstagramUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ui.ViewUtils;

public final class ResultsClickHandler implements View.OnClickListener {

    // 0: user row click, 1: expand/collapse a user row, otherwise expand/collapse an insight card
    public final int kind;
    /**
     * Slot contents depend on kind. For 0 and 1, first is the UserViewHolder, second the
     * UserAdapter and third the user. Otherwise first is the InsightsAdapter, second the
     * InsightCard and third the InsightViewHolder.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always builds the expand/collapse variant, placing the arguments in the slot order that case
     * 1 casts back.
     */
    public ResultsClickHandler(UserAdapter adapter, InstagramUser user, UserViewHolder holder) {
        this.kind = 1;
        this.first = holder;
        this.second = adapter;
        this.third = user;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                UserViewHolder holder = (UserViewHolder) first;
                UserAdapter adapter = (UserAdapter) second;
                InstagramUser user = (InstagramUser) third;
                // NO_POSITION means the holder has no bound adapter position, and the click is
                // then ignored entirely.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Function1 listener = adapter.onProtectClick;
                    if (listener != null) {
                        listener.invoke(user);
                    }
                    // The row is redrawn even when no listener is set.
                    adapter.notifyItemChanged(position);
                    break;
                }
                break;
            }
            case 1: {
                UserAdapter adapter = (UserAdapter) second;
                InstagramUser user = (InstagramUser) third;
                UserViewHolder holder = (UserViewHolder) first;
                String previousKey = adapter.expandedUsername;
                // Clicking the already expanded user clears the key, collapsing it; any other user
                // becomes the only expanded one. Example: with key "a", clicking "b" gives key
                // "b", and clicking "b" again gives null.
                adapter.expandedUsername = Intrinsics.areEqual(previousKey, user.getUsername()) ? null : user.getUsername();
                // A redraw is needed only when a different row was expanded before; a null key or
                // a repeat click skips the search.
                if (previousKey != null && !previousKey.equals(user.getUsername())) {
                    List list = adapter.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(list, "getCurrentList(...)");
                    // Searches the adapter's current list by username. index ends as the match's
                    // position, or -1 if that user is no longer listed, in which case nothing is
                    // redrawn.
                    Iterator it = list.iterator();
                    int index = 0;
                    while (true) {
                        if (it.hasNext()) {
                            if (!Intrinsics.areEqual(((InstagramUser) it.next()).getUsername(), previousKey)) {
                                index++;
                                continue;
                            }
                        } else {
                            index = -1;
                        }
                        break;
                    }
                    if (index != -1) {
                        adapter.notifyItemChanged(index);
                    }
                }
                ItemUserBinding binding = holder.views;
                LinearLayout userItemRoot = binding.userItemRoot;
                Intrinsics.checkNotNullExpressionValue(userItemRoot, "userItemRoot");
                HorizontalScrollView expandRow = (HorizontalScrollView) binding.expandRow;
                Intrinsics.checkNotNullExpressionValue(expandRow, "expandRow");
                ImageView chevron = (ImageView) binding.chevron;
                Intrinsics.checkNotNullExpressionValue(chevron, "chevron");
                ViewUtils.toggleExpanded(userItemRoot, expandRow, chevron);
                break;
            }
            default: {
                InsightViewHolder insightHolder = (InsightViewHolder) third;
                InsightsAdapter insightAdapter = (InsightsAdapter) first;
                InsightCard insightCard = (InsightCard) second;
                ItemInsightBinding binding2 = insightHolder.binding;
                String expanded = insightAdapter.expandedKey;
                // Uses the same toggle rule as user rows, keyed by the card's key instead of a
                // username.
                insightAdapter.expandedKey = Intrinsics.areEqual(expanded, insightCard.key) ? null : insightCard.key;
                if (expanded != null && !expanded.equals(insightCard.key)) {
                    ArrayList arrayList = insightAdapter.items;
                    int size = arrayList.size();
                    int index2 = 0;
                    int i = 0;
                    // i walks the list while index2 counts the cards passed without a match, so on
                    // a hit index2 equals that card's position. Running out of items sets it to
                    // -1.
                    while (true) {
                        if (i < size) {
                            Object obj = arrayList.get(i);
                            i++;
                            if (!Intrinsics.areEqual(((InsightCard) obj).key, expanded)) {
                                index2++;
                                continue;
                            }
                        } else {
                            index2 = -1;
                        }
                        break;
                    }
                    if (index2 >= 0) {
                        insightAdapter.notifyItemChanged(index2);
                    }
                }
                // True only when this card is being opened. Its detail list is emptied and
                // refilled from the card, while a closing card keeps its views.
                if (!Intrinsics.areEqual(expanded, insightCard.key)) {
                    binding2.expandList.removeAllViews();
                    insightHolder.bindUserList(insightCard);
                }
                // These binding fields
                // hold the card, its detail area and its chevron.
                ViewGroup insightCard2 = binding2.rootView;
                Intrinsics.checkNotNullExpressionValue(insightCard2, "insightCard");
                ViewUtils.toggleExpanded(insightCard2, (LinearLayout) binding2.expandContent, (ImageView) binding2.insightChevron);
                break;
            }
        }
    }

    /**
     * Used for kind 0 and the insight variant. The caller must place objects in the slot order
     * that the chosen kind casts back.
     */
    public ResultsClickHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
