package app.evolution;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.ui.MotionUtils;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.EvolutionData;
import com.zentevo.analytics.ui.evolution.EvolutionFragment;

import support.EvolutionBinding;

import work.AvatarHelper;

/**
 * One observer class handles three streams, chosen by kind. 1 stores and renders data, 0 toggles
 * the loading skeleton, and any other value formats the analysis date.
 */
public final class ObserverCallback implements Function1<Object, Object> {
    // 0: loading flag, 1: evolution data, otherwise: analysis date
    public final int kind;
    public final EvolutionFragment fragment;

    public ObserverCallback(EvolutionFragment evolutionFragment, int i) {
        this.kind = i;
        this.fragment = evolutionFragment;
    }

    /**
     * obj must match kind: a Boolean for 0, an EvolutionData for 1, a Long otherwise, or the cast
     * throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1:
                EvolutionFragment evolutionFragment = this.fragment;
                // data is stored before renderData so the render reads the new value.
                evolutionFragment.data = (EvolutionData) obj;
                evolutionFragment.renderData();
                break;
            case 0:
                Boolean isLoading = (Boolean) obj;
                EvolutionFragment evolutionFragment2 = this.fragment;
                EvolutionBinding binding = evolutionFragment2.binding;
                // binding must be non-null, so these callbacks assume the fragment's view still
                // exists.
                Intrinsics.checkNotNull(binding);
                LinearLayout linearLayout = binding.skeletonGroup;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "skeletonGroup");
                // A null loading value throws NullPointerException here, after the lookup and
                // before any visibility changes.
                Intrinsics.checkNotNull(isLoading);
                // The skeleton shows only while loading.
                linearLayout.setVisibility(isLoading.booleanValue() ? View.VISIBLE : View.GONE);
                if (isLoading.booleanValue()) {
                    EvolutionBinding binding2 = evolutionFragment2.binding;
                    Intrinsics.checkNotNull(binding2);
                    NestedScrollView nestedScrollView = binding2.contentGroup;
                    Intrinsics.checkNotNullExpressionValue(nestedScrollView, "contentGroup");
                    nestedScrollView.setVisibility(View.GONE);
                    EvolutionBinding binding3 = evolutionFragment2.binding;
                    Intrinsics.checkNotNull(binding3);
                    TextView textView = binding3.emptyState;
                    Intrinsics.checkNotNullExpressionValue(textView, "emptyState");
                    textView.setVisibility(View.GONE);
                    // Only one pulse is started. Repeated true values while loading keep the
                    // running animator instead of stacking another.
                    if (evolutionFragment2.animator == null) {
                        EvolutionBinding binding4 = evolutionFragment2.binding;
                        Intrinsics.checkNotNull(binding4);
                        LinearLayout linearLayout2 = binding4.skeletonGroup;
                        Intrinsics.checkNotNullExpressionValue(linearLayout2, "skeletonGroup");
                        evolutionFragment2.animator = AvatarHelper.startPulse(linearLayout2);
                    }
                } else {
                    // Cancelling and clearing the animator lets the next loading phase start a
                    // fresh pulse.
                    ValueAnimator valueAnimator = evolutionFragment2.animator;
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                    evolutionFragment2.animator = null;
                    EvolutionBinding binding5 = evolutionFragment2.binding;
                    Intrinsics.checkNotNull(binding5);
                    // Alpha is reset after cancel so the skeleton starts fully opaque next time,
                    // whatever value the cancelled animator left.
                    binding5.skeletonGroup.setAlpha(1.0f);
                    // Render again once loading ends, since contentGroup and emptyState were
                    // hidden when it began.
                    evolutionFragment2.renderData();
                }
                break;
            default:
                // A null date throws on longValue below. A date of 0 shows no text.
                Long date = (Long) obj;
                EvolutionFragment evolutionFragment3 = this.fragment;
                EvolutionBinding binding6 = evolutionFragment3.binding;
                Intrinsics.checkNotNull(binding6);
                TextView textView2 = binding6.dateText;
                String text;
                // A date of 0 or less, which is the view model's initial value, clears the text
                // instead of formatting it.
                if (date.longValue() > 0) {
                    text = evolutionFragment3.getString(
                            R.string.numbers_analysis_date,
                            MotionUtils.formatDateTime(date.longValue()));
                } else {
                    text = "";
                }
                textView2.setText(text);
                break;
        }
        // Every kind returns Unit, so callers never see a per-stream result.
        return Unit.INSTANCE;
    }
}
