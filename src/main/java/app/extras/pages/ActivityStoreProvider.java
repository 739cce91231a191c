package app.extras.pages;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.z0_2;

import c7.j_2;
import c7.k_2;

import com.zentevo.analytics.ui.extras.ExtrasFragment;

/** Supplies the hosting activity's view model store, extras and factory. */
public final class ActivityStoreProvider extends k_2 implements b7.a_2 {
    /**
     * kind picks what is returned: 0 and 3 the store, 1 and 4 the creation extras, others the
     * factory.
     */
    public final int kind;
    public final ExtrasFragment fragment;

    public ActivityStoreProvider(ExtrasFragment extrasFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = extrasFragment;
    }

    /**
     * Every value comes from the host activity, so view models built with it are shared across
     * fragments of that activity.
     */
    @Override // b7.a_2
    public final Object a() {
        switch (this.kind) {
            case 0: {
                // requireActivity fails if the fragment is not attached; the check then rejects a
                // null store.
                c1_2 store = this.fragment.N().e();
                j_2.d(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
                return this.fragment.N().d();
            case 2: {
                z0_2 factory = this.fragment.N().c();
                j_2.d(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                c1_2 store = this.fragment.N().e();
                j_2.d(store, "requireActivity().viewModelStore");
                return store;
            }
            case 4:
                return this.fragment.N().d();
            default: {
                z0_2 factory = this.fragment.N().c();
                j_2.d(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
