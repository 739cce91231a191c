package app.results;

import com.zentevo.analytics.ui.results.ResultsFragment;

/**
 * Navigates to actionId from this fragment when it is invoked.
 */
public final class NavigateAction implements b7.a_2 {
    public final int actionId;
    public final ResultsFragment fragment;

    public NavigateAction(ResultsFragment fragment, int actionId) {
        this.fragment = fragment;
        this.actionId = actionId;
    }

    @Override
    public final Object a() {
        // No arguments or navigation options are passed.
        i2.z_2.B(fragment).a(actionId, null, null);
        return p6.j_2.a;
    }
}
