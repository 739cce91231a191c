/*
 * Supplies, on demand, one of the three activity-level objects a view model lazy needs: the view
 * model store, the default creation extras, or the default factory, picked by caseIndex.
 * UserListFragment builds two triples of these, so both of its view models are scoped to the host
 * activity rather than to the fragment and can be shared with other screens of that activity.
 */
package app.results;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Cases 0-2 serve the results view model, cases 3-5 the list view model.
public final class ActivityStoreProvider extends Lambda implements Function0 {
    public final UserListFragment fragment;
    public final int caseIndex;

    public ActivityStoreProvider(UserListFragment fragment, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each case calls requireActivity when invoked, so the lazy that owns this provider must
        // not be read before the fragment is attached. The default branch covers case 5 and any
        // other index.
        switch (caseIndex) {
            case 0: {
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1: {
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 2: {
                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 4: {
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            default: {
                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
