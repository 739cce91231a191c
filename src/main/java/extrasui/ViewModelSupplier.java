package extrasui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zentevo.analytics.ui.extras.ExtrasFragment;

/** Supplies the hosting activity's view model store, extras and factory. */
public final class ViewModelSupplier extends Lambda implements Function0 {
    /**
     * kind picks what is returned: 0 and 3 the store, 1 and 4 the creation extras, others the
     * factory.
     */
    public final int kind;
    public final ExtrasFragment fragment;

    /**
     * kind is fixed at construction, so one instance always returns the same kind of value.
     */
    public ViewModelSupplier(ExtrasFragment extrasFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = extrasFragment;
    }

    /**
     * Every value comes from the host activity, so view models built with it are shared across
     * fragments of that activity.
     */
    @Override
    public final Object invoke() {
        // requireActivity runs on every invoke, not once, so the fragment must still be attached
        // whenever a value is requested.
        switch (this.kind) {
            case 0: {
                // requireActivity fails if the fragment is not attached; the check then rejects a
                // null store.
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
                // The creation extras are returned without the null check that the store and the
                // factory get.
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            // Kinds 3 to 5 repeat kinds 0 to 2 exactly.
            case 3: {
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            // Kind 5, any larger kind and any negative kind all land here and return the factory.
            default: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
