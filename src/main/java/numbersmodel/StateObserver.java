package numbersmodel;

import android.animation.ValueAnimator;
import android.view.View;

import com.zentevo.analytics.ui.numbers.NumbersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import work.AvatarHelper;

/**
 * Observer of the numbers screen: kind 0 gets the loading flag (skeleton while loading, render
 * once done), kind 1 the loaded stats.
 */
public final class StateObserver implements Function1<Object, Unit> {
    public final NumbersFragment fragment;
    public final int kind;

    public StateObserver(NumbersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0: {
                // A null value counts as not loading.
                boolean loading = Boolean.TRUE.equals(value);
                fragment.binding.skeletonGroup.setVisibility(loading ? View.VISIBLE : View.GONE);
                if (loading) {
                    fragment.binding.contentGroup.setVisibility(View.GONE);
                    fragment.binding.emptyState.setVisibility(View.GONE);
                    // One pulse per loading phase.
                    if (fragment.animator == null) {
                        fragment.animator = AvatarHelper.startPulse(fragment.binding.skeletonGroup);
                    }
                } else {
                    // The animator is cancelled and cleared so that a later loading phase starts a
                    // fresh pulse.
                    ValueAnimator animator = fragment.animator;
                    if (animator != null) {
                        animator.cancel();
                    }
                    fragment.animator = null;
                    // The pulse can stop mid-fade, and full alpha keeps the skeleton fully visible
                    // next time.
                    fragment.binding.skeletonGroup.setAlpha(1f);
                    fragment.renderStats();
                }
                break;
            }
            default:
                fragment.stats = (NumbersStats) value;
                // The stats can arrive before or after loading ends, so both paths render.
                fragment.renderStats();
                break;
        }
        return Unit.INSTANCE;
    }
}
