/*
 * Deferred navigation callback: invoke moves the home fragment to one of four destinations picked
 * by index and returns Unit, as Kotlin's Function0 expects. HomeClickHandler builds these
 * callbacks and hands them to ReminderScheduler.runForFeature.
 */
package home.ui;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.home.HomeFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import work.AvatarHelper;

public final class HomeNavAction implements Function0 {
    // Selects the navigation destination.
    public final int index;
    public final HomeFragment fragment;

    public HomeNavAction(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // These indexes differ from HomeClickHandler's; change both together when adding a
        // destination.
        switch (this.index) {
            case 0:
                // Each branch looks up the controller from the fragment at invoke time, not at
                // construction.
                AvatarHelper.findNavController(fragment).navigate(R.id.action_home_to_comparison, null, null);
                return Unit.INSTANCE;
            case 1:
                AvatarHelper.findNavController(fragment).navigate(R.id.action_home_to_insights, null, null);
                return Unit.INSTANCE;
            case 2:
                AvatarHelper.findNavController(fragment).navigate(R.id.action_home_to_evolution, null, null);
                return Unit.INSTANCE;
            // Index 3, and any unlisted value, goes to the numbers screen.
            default:
                AvatarHelper.findNavController(fragment).navigate(R.id.action_home_to_numbers, null, null);
                return Unit.INSTANCE;
        }
    }
}
