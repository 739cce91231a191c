package app.results;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.z0_2;

// Cases 0-2 serve the results view model, cases 3-5 the list view model.
public final class ActivityStoreProvider extends c7.k_2 implements b7.a_2 {
    public final UserListFragment fragment;
    public final int caseIndex;

    public ActivityStoreProvider(UserListFragment fragment, int caseIndex) {
        // Both view models use the activity's store, so they are shared with other fragments in
        // the same activity.
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (caseIndex) {
            case 0: {
                // Store, extras and factory come from the activity rather than this fragment, so
                // the data outlives a single list page.
                c1_2 store = fragment.N().e();
                c7.j_2.d(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1: {
                return fragment.N().d();
            }
            case 2: {
                z0_2 factory = fragment.N().c();
                c7.j_2.d(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                c1_2 store = fragment.N().e();
                c7.j_2.d(store, "requireActivity().viewModelStore");
                return store;
            }
            case 4: {
                return fragment.N().d();
            }
            default: {
                z0_2 factory = fragment.N().c();
                c7.j_2.d(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
