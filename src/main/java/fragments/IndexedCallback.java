package fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import app.extras.pages.ExtrasViewModel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.extras.ExtrasFragment;
import com.zentevo.analytics.ui.home.HomeFragment;

import java.util.List;

/**
 * Callbacks by kind: 6 configures the extras pager's tabs, 7 takes the home screen's zip picker
 * result.
 */
public final class IndexedCallback implements TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<Uri> {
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

    /**
     * Kind 6: each tab starts with its list's title and the size of the list loaded so far;
     * TabCountUpdater keeps the title current afterwards.
     */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The cast assumes kind 6 was built with an ExtrasFragment as owner; any other owner
        // throws ClassCastException.
        ExtrasFragment fragment = (ExtrasFragment) owner;
        ExtrasViewModel model = fragment.getViewModel();
        // Must follow the pager and EXTRAS_TITLES order. A mismatch pairs a title with another
        // list's size.
        Object[] lists = {model.closeFriends.getValue(), model.hideStory.getValue(), model.restricted.getValue(),
                model.recentRequests.getValue(), model.blocked.getValue(), model.favorited.getValue(),
                model.removed.getValue()};
        // position must be 0 to 6, or the array access throws.
        List list = (List) lists[position];
        // A list that has not loaded yet shows a count of 0.
        tab.setText(fragment.getString(EXTRAS_TITLES[position], list == null ? 0 : list.size()));
    }

    /**
     * Kind 7: keeps read access to the picked zip and opens the analysis with it. A cancelled pick
     * (null) does nothing.
     */
    @Override
    public void onActivityResult(Uri uri) {
        HomeFragment fragment = (HomeFragment) owner;
        // isAdded stops a late result after the fragment has left, where requireContext would
        // throw.
        if (uri == null || !fragment.isAdded()) {
            return;
        }
        // A provider that can't persist the grant doesn't stop the analysis.
        try {
            // A persisted grant keeps read access to the file beyond the picker's temporary grant.
            fragment.requireContext().getContentResolver()
                    .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception ignored) {
        }
        Bundle args = new Bundle();
        // The Uri is passed as a string under the zipUri key.
        args.putString("zipUri", uri.toString());
        NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_analysis, args, null);
    }
}
