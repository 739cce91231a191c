/*
 * Deferred navigation: when invoked, it finds the results fragment's nav controller and navigates
 * to the stored action id with no arguments and no options.
 */
package app.results;

import com.zentevo.analytics.ui.results.ResultsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.fragment.NavHostFragment;

public final class NavigateAction implements Function0 {
    public final int actionId;
    public final ResultsFragment fragment;

    public NavigateAction(ResultsFragment fragment, int actionId) {
        this.fragment = fragment;
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        NavHostFragment.findNavController(fragment).navigate(actionId, null, null);
        return Unit.INSTANCE;
    }
}
