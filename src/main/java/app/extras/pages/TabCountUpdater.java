/*
 * Takes a loaded list, writes a title carrying its size into the tab at tabIndex and passes the
 * same size to the fragment's updateTabCount. Indexes 0–5 pick tabs 0–5 and any other value picks
 * tab 6. Tab order is close friends, hide story, restricted, recent requests, blocked, favorited,
 * removed. That matches the field order in ExtrasViewModel but not the file order in
 * ExtrasListLoader, so a caller must pair each list with its tab index.
 */
package app.extras.pages;

import app.databinding.ExtrasBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.extras.ExtrasFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/** Shows the size of a loaded list in the title of its tab. */
public final class TabCountUpdater implements Function1 {
    /**
     * Its binding must be set when invoke runs, since checkNotNull throws a NullPointerException
     * on null.
     */
    public final ExtrasFragment fragment;
    /**
     * Picks both the tab and the string resource; values outside 0–5 all use tab 6 with the
     * removed-count string.
     */
    public final int tabIndex;

    public TabCountUpdater(ExtrasFragment fragment, int tabIndex) {
        this.tabIndex = tabIndex;
        this.fragment = fragment;
    }

    /**
     * Example: a list of 12 items with tabIndex 3 sets tab 3 to the recent-requests string
     * formatted with 12 and calls updateTabCount(3, 12). An empty list shows 0. The result is
     * always Unit.
     */
    @Override
    public final Object invoke(Object list) {
        switch (this.tabIndex) {
            case 0: {
                // A non-List argument throws ClassCastException, and null fails at size().
                List items = (List) list;
                ExtrasFragment extrasFragment = this.fragment;
                ExtrasBinding binding = extrasFragment.binding;
                Intrinsics.checkNotNull(binding);
                TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
                // getTabAt returns null for an index beyond the tabs present; only the title is
                // then skipped, and updateTabCount still runs.
                if (tab != null) {
                    tab.setText(extrasFragment.getString(R.string.extras_tab_close_friends_count, Integer.valueOf(items.size())));
                }
                extrasFragment.updateTabCount(0, items.size());
                return Unit.INSTANCE;
            }
            case 1: {
                List items = (List) list;
                ExtrasFragment extrasFragment = this.fragment;
                ExtrasBinding binding = extrasFragment.binding;
                Intrinsics.checkNotNull(binding);
                TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
                if (tab != null) {
                    tab.setText(extrasFragment.getString(R.string.extras_tab_hide_story_count, Integer.valueOf(items.size())));
                }
                extrasFragment.updateTabCount(1, items.size());
                return Unit.INSTANCE;
            }
            case 2: {
                List items = (List) list;
                ExtrasFragment extrasFragment = this.fragment;
                ExtrasBinding binding = extrasFragment.binding;
                Intrinsics.checkNotNull(binding);
                TabLayout.Tab tab = binding.tabLayout.getTabAt(2);
                if (tab != null) {
                    tab.setText(extrasFragment.getString(R.string.extras_tab_restricted_count, Integer.valueOf(items.size())));
                }
                extrasFragment.updateTabCount(2, items.size());
                return Unit.INSTANCE;
            }
            case 3: {
                List items = (List) list;
                ExtrasFragment extrasFragment = this.fragment;
                ExtrasBinding binding = extrasFragment.binding;
                Intrinsics.checkNotNull(binding);
                TabLayout.Tab tab = binding.tabLayout.getTabAt(3);
                if (tab != null) {
                    tab.setText(extrasFragment.getString(R.string.extras_tab_recent_requests_count, Integer.valueOf(items.size())));
                }
                extrasFragment.updateTabCount(3, items.size());
                return Unit.INSTANCE;
            }
            case 4: {
                List items = (List) list;
                ExtrasFragment extrasFragment = this.fragment;
                ExtrasBinding binding = extrasFragment.binding;
                Intrinsics.checkNotNull(binding);
                TabLayout.Tab tab = binding.tabLayout.getTabAt(4);
                if (tab != null) {
                    tab.setText(extrasFragment.getString(R.string.extras_tab_blocked_count, Integer.valueOf(items.size())));
                }
                extrasFragment.updateTabCount(4, items.size());
                return Unit.INSTANCE;
            }
            case 5: {
                List items = (List) list;
                ExtrasFragment extrasFragment = this.fragment;
                ExtrasBinding binding = extrasFragment.binding;
                Intrinsics.checkNotNull(binding);
                TabLayout.Tab tab = binding.tabLayout.getTabAt(5);
                if (tab != null) {
                    tab.setText(extrasFragment.getString(R.string.extras_tab_favorited_count, Integer.valueOf(items.size())));
                }
                extrasFragment.updateTabCount(5, items.size());
                return Unit.INSTANCE;
            }
            // Covers index 6 and any value outside 0–5.
            default: {
                List items = (List) list;
                ExtrasFragment extrasFragment = this.fragment;
                ExtrasBinding binding = extrasFragment.binding;
                Intrinsics.checkNotNull(binding);
                TabLayout.Tab tab = binding.tabLayout.getTabAt(6);
                if (tab != null) {
                    tab.setText(extrasFragment.getString(R.string.extras_tab_removed_count, Integer.valueOf(items.size())));
                }
                extrasFragment.updateTabCount(6, items.size());
                return Unit.INSTANCE;
            }
        }
    }
}
