package app.evolution;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.function.ProgressListener;
import kotlin.Unit;
import app.runtime.Intrinsics;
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
public final class ObserverCallback implements ProgressListener {
    // 0: loading flag, 1: evolution data, otherwise: analysis date
    public final int kind;
    public final EvolutionFragment fragment;

    public ObserverCallback(EvolutionFragment evolutionFragment, int i) {
        this.kind = i;
        this.fragment = evolutionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1:
                EvolutionFragment evolutionFragment = this.fragment;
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
                LinearLayout linearLayout = (LinearLayout) binding.skeletonGroup;
                Intrinsics.checkValue(linearLayout, "skeletonGroup");
                Intrinsics.checkNotNull(isLoading);
                // 0 is View.VISIBLE and 8 is View.GONE, so the skeleton shows only while loading.
                linearLayout.setVisibility(isLoading.booleanValue() ? 0 : 8);
                if (isLoading.booleanValue()) {
                    EvolutionBinding binding2 = evolutionFragment2.binding;
                    Intrinsics.checkNotNull(binding2);
                    NestedScrollView nestedScrollView = (NestedScrollView) binding2.contentGroup;
                    Intrinsics.checkValue(nestedScrollView, "contentGroup");
                    nestedScrollView.setVisibility(8);
                    EvolutionBinding binding3 = evolutionFragment2.binding;
                    Intrinsics.checkNotNull(binding3);
                    TextView textView = (TextView) binding3.emptyState;
                    Intrinsics.checkValue(textView, "emptyState");
                    textView.setVisibility(8);
                    // Only one pulse is started. Repeated true values while loading keep the
                    // running animator instead of stacking another.
                    if (evolutionFragment2.animator == null) {
                        EvolutionBinding binding4 = evolutionFragment2.binding;
                        Intrinsics.checkNotNull(binding4);
                        LinearLayout linearLayout2 = (LinearLayout) binding4.skeletonGroup;
                        Intrinsics.checkValue(linearLayout2, "skeletonGroup");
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
                    ((LinearLayout) binding5.skeletonGroup).setAlpha(1.0f);
                    // Render again once loading ends, since contentGroup and emptyState were
                    // hidden when it began.
                    evolutionFragment2.renderData();
                }
                break;
            default:
                Long date = (Long) obj;
                EvolutionFragment evolutionFragment3 = this.fragment;
                EvolutionBinding binding6 = evolutionFragment3.binding;
                Intrinsics.checkNotNull(binding6);
                TextView textView2 = (TextView) binding6.dateText;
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
        return Unit.INSTANCE;
    }
}
