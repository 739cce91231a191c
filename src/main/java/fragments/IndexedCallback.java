package fragments;

import androidx.annotation.NonNull;

import app.extras.pages.ExtrasViewModel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.extras.ExtrasFragment;

import java.util.List;

/**
 * Tab configuration of the extras pager (kind 6): each tab starts with its list's title and the
 * size of the list loaded so far; TabCountUpdater keeps the title current afterwards.
 */
public final class IndexedCallback implements TabLayoutMediator.TabConfigurationStrategy {
    /** Count titles of the seven extras tabs, in pager order. */
    public static final int[] EXTRAS_TITLES = {
            R.string.extras_tab_close_friends_count, R.string.extras_tab_hide_story_count,
            R.string.extras_tab_restricted_count, R.string.extras_tab_recent_requests_count,
            R.string.extras_tab_blocked_count, R.string.extras_tab_favorited_count,
            R.string.extras_tab_removed_count};

    public final int kind;
    public final Object owner;

    public IndexedCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        ExtrasFragment fragment = (ExtrasFragment) owner;
        ExtrasViewModel model = fragment.getViewModel();
        Object[] lists = {model.closeFriends.getValue(), model.hideStory.getValue(), model.restricted.getValue(),
                model.recentRequests.getValue(), model.blocked.getValue(), model.favorited.getValue(),
                model.removed.getValue()};
        List list = (List) lists[position];
        tab.setText(fragment.getString(EXTRAS_TITLES[position], list == null ? 0 : list.size()));
    }
}
