/*
 * Supplies ViewModelStoreOwner values on demand in pairs. Kinds 0 to 15 and 18 to 21 come in
 * pairs: the even kind returns its source cast to one screen's fragment, and the odd kind invokes
 * another SwitchProvider held as source and returns its result as a ViewModelStoreOwner. Stacking
 * an odd provider over the matching even one means the fragment is only looked up when invoke
 * runs, not when the providers are built.
 */
package app.analytics.loaders;

import androidx.lifecycle.ViewModelStoreOwner;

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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplied values; {@link #kind} selects what is returned for the given source.
 */
public final class SwitchProvider
        extends Lambda
        implements Function0 {

    public final int kind;
    public final Object source;

    public SwitchProvider(int kind, Object source) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The cast checks the source only at call time, so a mismatched source throws
                // ClassCastException on invoke, not at construction.
                return (ActivityFragment) source;
            case 1:
                // Here source must be another SwitchProvider. For example, kind 1 over a kind 0
                // provider built on an ActivityFragment returns that fragment as its
                // ViewModelStoreOwner.
                return (ViewModelStoreOwner) ((SwitchProvider) source).invoke();
            case 2:
                return (AnalysisFragment) source;
            case 3:
                return (ViewModelStoreOwner) ((SwitchProvider) source).invoke();
            case 4:
                return (ComparisonFragment) source;
            case 5:
                return (ViewModelStoreOwner) ((SwitchProvider) source).invoke();
            case 6:
                return (EvolutionFragment) source;
            case 7:
                return (ViewModelStoreOwner) ((SwitchProvider) source).invoke();
            case 8:
                return (HomeFragment) source;
            case 9:
                return (ViewModelStoreOwner) ((SwitchProvider) source).invoke();
            case 10:
                return (InsightsFragment) source;
            case 11:
                return (ViewModelStoreOwner) ((SwitchProvider) source).invoke();
            case 12:
                return (NetworkGraphFragment) source;
            case 13:
                return (ViewModelStoreOwner) ((SwitchProvider) source).invoke();
            case 14:
                return (NumbersFragment) source;
            case 15:
                return (ViewModelStoreOwner) ((SwitchProvider) source).invoke();
            case 18:
                return (PrivacyFragment) source;
            case 19:
                return (ViewModelStoreOwner) ((SwitchProvider) source).invoke();
            case 20:
                return (SecurityFragment) source;
            case 21:
                return (ViewModelStoreOwner) ((SwitchProvider) source).invoke();
            // Kinds 16 and 17, negative kinds and anything above 21 have no branch and throw here.
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
