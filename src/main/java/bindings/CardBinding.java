package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of item_results_header: the hero card above each results list. */
public final class CardBinding implements ViewBinding {
    /**
     * The card's root. getRoot returns this view.
     */
    public final LinearLayout root;
    public final TextView tvEmpty;
    public final TextView tvHeroLabel;
    public final TextView tvHeroNumber;
    public final TextView tvHeroSubtitle;
    public final TextView tvListCount;
    public final TextView tvStatFollowers;
    public final TextView tvStatFollowing;
    public final TextView tvStatMutuals;
    public final TextView tvStatNotFollowed;

    /**
     * Only stores the views and checks none of them for null, so every argument must already be a
     * view found in item_results_header.
     */
    public CardBinding(LinearLayout root, TextView tvEmpty, TextView tvHeroLabel, TextView tvHeroNumber,
                       TextView tvHeroSubtitle, TextView tvListCount, TextView tvStatFollowers,
                       TextView tvStatFollowing, TextView tvStatMutuals, TextView tvStatNotFollowed) {
        this.root = root;
        this.tvEmpty = tvEmpty;
        this.tvHeroLabel = tvHeroLabel;
        this.tvHeroNumber = tvHeroNumber;
        this.tvHeroSubtitle = tvHeroSubtitle;
        this.tvListCount = tvListCount;
        this.tvStatFollowers = tvStatFollowers;
        this.tvStatFollowing = tvStatFollowing;
        this.tvStatMutuals = tvStatMutuals;
        this.tvStatNotFollowed = tvStatNotFollowed;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
