/*
 * Supplies the host activity's view model store, default creation extras or default factory on
 * demand. A view model obtained through these lambdas is therefore scoped to the activity and
 * shared with it.
 */
package app.results;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.zentevo.analytics.ui.results.ResultsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultsOwnerProvider extends Lambda implements Function0 {
    // 0: the activity's view model store, 1: its creation extras, otherwise its view model factory
    public final int kind;
    public final ResultsFragment fragment;

    public ResultsOwnerProvider(ResultsFragment resultsFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = resultsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so these lambdas must run only while it is.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                // Any kind other than 0 or 1 lands here.
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
