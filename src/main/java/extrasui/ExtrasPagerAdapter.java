package extrasui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.results.UserListFragment;

import com.zentevo.analytics.ui.extras.ExtrasFragment;

/**
 * Pages the seven extras lists, each shown by its own list fragment with its own list_type
 * argument, in tab order: close friends, hide story from, restricted, recent requests, blocked,
 * favorited, removed suggestions.
 */
public final class ExtrasPagerAdapter extends FragmentStateAdapter {
    /**
     * Must equal the number of cases in createFragment and the length of
     * IndexedCallback.EXTRAS_TITLES. A larger count makes createFragment throw for the extra
     * positions.
     */
    public static final int PAGE_COUNT = 7;

    public ExtrasPagerAdapter(ExtrasFragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }

    /**
     * Each call builds a fresh page. The list type travels in the arguments bundle, which survives
     * fragment recreation, unlike constructor parameters.
     */
    @Override
    public Fragment createFragment(int position) {
        UserListFragment page;
        switch (position) {
            // The case order is the tab order and must match EXTRAS_TITLES. It differs from the
            // loader order used in LoadExtrasTask.
            case 0:
                page = new UserListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("list_type", "close_friends");
                page.setArguments(bundle);
                break;
            case 1:
                page = new UserListFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("list_type", "hide_story_from");
                page.setArguments(bundle2);
                break;
            case 2:
                page = new UserListFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("list_type", "restricted");
                page.setArguments(bundle3);
                break;
            case 3:
                page = new UserListFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("list_type", "recent_requests");
                page.setArguments(bundle4);
                break;
            case 4:
                page = new UserListFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putString("list_type", "blocked");
                page.setArguments(bundle5);
                break;
            case 5:
                page = new UserListFragment();
                Bundle bundle6 = new Bundle();
                bundle6.putString("list_type", "favorited");
                page.setArguments(bundle6);
                break;
            case 6:
                page = new UserListFragment();
                Bundle bundle7 = new Bundle();
                bundle7.putString("list_type", "removed_suggestions");
                page.setArguments(bundle7);
                break;
            default:
                // Only positions 0 to 6 are valid; any other position fails at once instead of
                // returning a blank page.
                throw new IllegalArgumentException("Invalid tab: " + position);
        }
        return page;
    }
}
