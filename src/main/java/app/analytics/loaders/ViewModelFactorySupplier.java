/*
 * Produces a ViewModelProvider.Factory on demand for one of several fragment screens, picked by an
 * index fixed at construction. Each invoke call resolves the stored Lazy to a ViewModelStoreOwner
 * and returns that owner's default factory when it offers one. Otherwise it returns the default
 * factory of the stored fragment, cast to the screen type the index selects. Nothing is cached
 * here, so every call repeats the lookup, while the Lazy itself decides when its owner is first
 * created. Both stored objects are untyped, so a wrong pairing of index, fragment and Lazy only
 * fails with ClassCastException at invoke time.
 */
package app.analytics.loaders;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.zentevo.analytics.ui.activity.ActivityFragment;
import com.zentevo.analytics.ui.analysis.AnalysisFragment;
import com.zentevo.analytics.ui.comparison.ComparisonFragment;
import com.zentevo.analytics.ui.evolution.EvolutionFragment;
import com.zentevo.analytics.ui.home.HomeFragment;
import com.zentevo.analytics.ui.insights.InsightsFragment;
import com.zentevo.analytics.ui.network.NetworkGraphFragment;
import com.zentevo.analytics.ui.numbers.NumbersFragment;
import com.zentevo.analytics.ui.privacy.PrivacyFragment;
import com.zentevo.analytics.ui.security.SecurityFragment;

// Supplies a view model provider factory for the fragment chosen by index, falling back to the fragment's default.
public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke, and so the fragment type the owner is cast to: 0
     * ActivityFragment, 1 AnalysisFragment, 2 ComparisonFragment, 3 EvolutionFragment, 4
     * HomeFragment, 5 InsightsFragment, 6 NetworkGraphFragment, 7 NumbersFragment, 9
     * PrivacyFragment, and every other value, including 8, SecurityFragment.
     */
    public final int index;
    /**
     * The fragment whose own default factory is the fallback.
     */
    public final Object owner;
    /**
     * A Lazy resolving to the ViewModelStoreOwner whose default factory is preferred.
     */
    public final Object viewModelLazy;

    /**
     * Arguments are stored unchecked; their types are only enforced by the casts when invoke runs.
     */
    public ViewModelFactorySupplier(Object owner, int i, Object viewModelLazy) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.index = i;
        this.owner = owner;
        this.viewModelLazy = viewModelLazy;
    }

    /**
     * Returns the factory as Object to satisfy Function0. The store owner is always consulted
     * before the fragment, so a store owner with its own default factory wins even when the
     * fragment has one too.
     */
    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory;
        // Every branch follows the same two steps and differs only in the fragment cast; an index
        // with no case of its own, such as 8 or 12, lands in default.
        switch (this.index) {
            case 0: {
                // Calling getValue resolves the Lazy, initializing its owner on first access; a
                // value that is not a ViewModelStoreOwner throws ClassCastException here, before
                // any fallback.
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                // A store owner without a default factory is not an error; it leaves factoryOwner
                // null so the fragment's factory is used.
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                // The assignment inside the condition keeps the factory for the return, and the
                // null test also sends a null factory to the fragment fallback.
                if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                // Fallback: for index 0 the owner must be an ActivityFragment, or this cast throws
                // ClassCastException.
                factory = ((ActivityFragment) this.owner).getDefaultViewModelProviderFactory();
                return factory;
            }
            case 1: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                factory = ((AnalysisFragment) this.owner).getDefaultViewModelProviderFactory();
                return factory;
            }
            case 2: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                factory = ((ComparisonFragment) this.owner).getDefaultViewModelProviderFactory();
                return factory;
            }
            case 3: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                factory = ((EvolutionFragment) this.owner).getDefaultViewModelProviderFactory();
                return factory;
            }
            case 4: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                factory = ((HomeFragment) this.owner).getDefaultViewModelProviderFactory();
                return factory;
            }
            case 5: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                factory = ((InsightsFragment) this.owner).getDefaultViewModelProviderFactory();
                return factory;
            }
            case 6: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                factory = ((NetworkGraphFragment) this.owner).getDefaultViewModelProviderFactory();
                return factory;
            }
            case 7: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                factory = ((NumbersFragment) this.owner).getDefaultViewModelProviderFactory();
                return factory;
            }
            // There is no case 8, so index 8 skips this branch and reaches default rather than a
            // branch of its own.
            case 9: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                // Only reached for index 9 when the store owner gives no factory.
                factory = ((PrivacyFragment) this.owner).getDefaultViewModelProviderFactory();
                return factory;
            }
            // Catches 8, 10 and above, and negative indices. For example, index 8 with a store
            // owner lacking a default factory returns the owner's default factory as a
            // SecurityFragment, and throws ClassCastException if the owner is another fragment
            // type.
            default: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                if (factoryOwner != null && (factory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                factory = ((SecurityFragment) this.owner).getDefaultViewModelProviderFactory();
                return factory;
            }
        }
    }
}
