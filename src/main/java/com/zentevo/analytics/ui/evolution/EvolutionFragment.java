/*
 * Shows the follower evolution screen: a chart, current follower count, start date, reciprocity
 * figures and an optional best-growth month. onCreateView inflates the layout, checks every
 * required child and stores them in an EvolutionBinding. onViewCreated wires the back and info
 * buttons, observes the view model's loading, data and error LiveData with the view lifecycle,
 * then marks loading and starts the load on the IO dispatcher. renderData fills the views from the
 * data field once loading is no longer true, or shows an empty-state message, and onDestroyView
 * stops the animator and releases the binding.
 */
package com.zentevo.analytics.ui.evolution;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.EvolutionData;
import com.zentevo.analytics.data.model.EvolutionPoint;

import app.analytics.loaders.LoadAnalysisLambda;
import app.analytics.loaders.SwitchProvider;
import app.analytics.loaders.ViewModelFactorySupplier;
import app.analytics.loaders.ViewModelStoreSupplier;

import app.evolution.EvolutionClickListener;
import app.evolution.EvolutionViewModel;
import app.evolution.ObserverAdapter;
import app.evolution.ObserverCallback;

import ui.ViewUtils;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.LazyThreadSafetyMode;

import app.ui.MotionUtils;

import support.CrashReporter;
import support.EvolutionBinding;

import androidx.viewbinding.ViewBindings;

public final class EvolutionFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that uses it must run only while
     * the view exists.
     */
    public EvolutionBinding binding;
    /**
     * Cancelled and cleared in onDestroyView so no animation outlives the view.
     */
    public ValueAnimator animator;
    /**
     * Read by renderData; null or an empty point list takes the empty-state path.
     */
    public EvolutionData data;
    /**
     * Lazily resolved EvolutionViewModel, created through CrashReporter.createViewModelLazy with
     * store and factory suppliers that share ownerLazy.
     */
    public final Lazy viewModel;

    public EvolutionFragment() {
        SwitchProvider ownerProducer = new SwitchProvider(6, this);
        // LazyThreadSafetyMode.NONE does no locking, so the owner must first be resolved on a
        // single thread, as fragment callbacks are on the main thread.
        Lazy ownerLazy = ViewUtils.lazy(LazyThreadSafetyMode.NONE, new SwitchProvider(7, ownerProducer));
        this.viewModel = CrashReporter.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(EvolutionViewModel.class),
                new ViewModelStoreSupplier(ownerLazy, 6), new ViewModelStoreSupplier(ownerLazy, 7),
                new ViewModelFactorySupplier(this, 3, ownerLazy));
    }

    @Override
    public final void onDestroyView() {
        // The running animation is cancelled before the reference is dropped; otherwise it could
        // keep updating views that are being torn down.
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }

        this.animator = null;
        super.onDestroyView();
        // The binding is cleared only after the superclass has finished destroying the view.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewUtils.hide((LinearLayout) this.binding.header);
        ((ImageView) this.binding.btnBack).setOnClickListener(new EvolutionClickListener(this, 0));
        ((FrameLayout) this.binding.btnSectionInfo).setOnClickListener(new EvolutionClickListener(this, 1));
        // Each LiveData is observed with the view lifecycle owner, so observers are removed when
        // the view is destroyed and added again when it is recreated.
        LiveData loading = ((EvolutionViewModel) viewModel.getValue()).loading;
        LifecycleOwner loadingOwner = this.getViewLifecycleOwner();
        ObserverCallback loadingCallback = new ObserverCallback(this, 0);
        loading.observe(loadingOwner, new ObserverAdapter(loadingCallback, 0));
        LiveData evolutionData = ((EvolutionViewModel) viewModel.getValue()).data;
        LifecycleOwner dataOwner = this.getViewLifecycleOwner();
        ObserverCallback dataCallback = new ObserverCallback(this, 1);
        evolutionData.observe(dataOwner, new ObserverAdapter(dataCallback, 0));
        LiveData error = ((EvolutionViewModel) viewModel.getValue()).error;
        LifecycleOwner errorOwner = this.getViewLifecycleOwner();
        ObserverCallback errorCallback = new ObserverCallback(this, 2);
        error.observe(errorOwner, new ObserverAdapter(errorCallback, 0));
        EvolutionViewModel evolutionViewModel = (EvolutionViewModel) viewModel.getValue();
        // Loading is set to true on the main thread before the load starts, so renderData returns
        // early until loading changes; LiveData.setValue must be called on the main thread.
        evolutionViewModel.mutableLoading.setValue(Boolean.TRUE);
        // The load runs in the view model's scope on the IO dispatcher, so it is cancelled when
        // the view model is cleared and not when the view is.
        BuildersKt.launch(ViewModelKt.getViewModelScope(evolutionViewModel), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new LoadAnalysisLambda(evolutionViewModel, null, 1));
    }

    public final void renderData() {
        // areEqual against TRUE treats a null loading value as not loading.
        if (Intrinsics.areEqual(((EvolutionViewModel) this.viewModel.getValue()).loading.getValue(), Boolean.TRUE)) {
            return;
        }
        EvolutionData evolutionData = this.data;
        // Content is shown only for non-null data with at least one point; the chart draws nothing
        // for an empty list.
        if (evolutionData != null && !evolutionData.getPoints().isEmpty()) {
            this.binding.emptyState.setVisibility(View.GONE);
            this.binding.contentGroup.setVisibility(View.VISIBLE);
            ((TextView) this.binding.tvFollowersToday).setText(MotionUtils.formatCount(evolutionData.getCurrentFollowers()));
            ((TextView) this.binding.tvStartDate).setText(this.getString(evolutionData.getStartIsRealSignup()
                    ? R.string.evolution_start_real : R.string.evolution_start_approx,
                    MotionUtils.formatDate(evolutionData.getStartTimestamp(), this.requireContext())));
            EvolutionChartView chart = (EvolutionChartView) this.binding.evolutionChart;
            List<EvolutionPoint> points = evolutionData.getPoints();
            long startTimestamp = evolutionData.getStartTimestamp();
            // The chart reads these fields in onDraw, so they are assigned before invalidate
            // schedules a redraw.
            chart.points = points;
            chart.startTimestamp = startTimestamp;
            chart.invalidate();
            ((TextView) this.binding.tvReciprocityPercent).setText(evolutionData.getReciprocityPercent() + "%");
            ((TextView) this.binding.tvReciprocitySubtitle).setText(this.getString(R.string.evolution_reciprocity_subtitle,
                    MotionUtils.formatCount(evolutionData.getMutualCount()),
                    MotionUtils.formatCount(evolutionData.getCurrentFollowers())));
            // The best-growth row shows only when there is a month key and a positive delta; both
            // branches return so the empty-state code runs only when there is no data.
            if (evolutionData.getBestGrowthMonthKey() != null && evolutionData.getBestGrowthMonthDelta() > 0) {
                this.binding.rowBestGrowth.setVisibility(View.VISIBLE);
                ((TextView) this.binding.tvBestGrowth).setText(this.getString(R.string.evolution_best_growth,
                        MotionUtils.formatCount(evolutionData.getBestGrowthMonthDelta()),
                        MotionUtils.formatMonthKey(evolutionData.getBestGrowthMonthKey())));
                return;
            }
            this.binding.rowBestGrowth.setVisibility(View.GONE);
            return;
        }
        // Without data, the content is hidden and the empty-state text is set and faded in.
        this.binding.contentGroup.setVisibility(View.GONE);
        ((TextView) this.binding.emptyState).setText(this.getString(R.string.evolution_no_data));
        MotionUtils.fadeIn((TextView) this.binding.emptyState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned root itself.
        View view = inflater.inflate(R.layout.fragment_evolution, group, false);
        // Every required child must exist; otherwise fail with the missing view's resource name.
        int missingId = R.id.btnBack;
        // missingId is advanced before each lookup, so on failure it names the first absent view;
        // heroCard, reciprocityCard and tvFootnote are only checked for presence and are not kept
        // in the binding.
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack != null) {
            missingId = R.id.btnSectionInfo;
            FrameLayout btnSectionInfo = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btnSectionInfo);
            if (btnSectionInfo != null) {
                missingId = R.id.contentGroup;
                NestedScrollView contentGroup = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.contentGroup);
                if (contentGroup != null) {
                    missingId = R.id.emptyState;
                    TextView emptyState = (TextView) ViewBindings.findChildViewById(view, R.id.emptyState);
                    if (emptyState != null) {
                        missingId = R.id.evolutionChart;
                        EvolutionChartView evolutionChart = (EvolutionChartView) ViewBindings.findChildViewById(view,
                                R.id.evolutionChart);
                        if (evolutionChart != null) {
                            missingId = R.id.header;
                            LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, R.id.header);
                            if (header != null) {
                                missingId = R.id.heroCard;
                                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.heroCard) != null) {
                                    missingId = R.id.reciprocityCard;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.reciprocityCard) != null) {
                                        missingId = R.id.rowBestGrowth;
                                        LinearLayout rowBestGrowth = (LinearLayout) ViewBindings.findChildViewById(view,
                                                R.id.rowBestGrowth);
                                        if (rowBestGrowth != null) {
                                            missingId = R.id.skeletonGroup;
                                            LinearLayout skeletonGroup = (LinearLayout) ViewBindings.findChildViewById(view,
                                                    R.id.skeletonGroup);
                                            if (skeletonGroup != null) {
                                                missingId = R.id.tvAnalysisDate;
                                                TextView tvAnalysisDate = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tvAnalysisDate);
                                                if (tvAnalysisDate != null) {
                                                    missingId = R.id.tvBestGrowth;
                                                    TextView tvBestGrowth = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tvBestGrowth);
                                                    if (tvBestGrowth != null) {
                                                        missingId = R.id.tvFollowersToday;
                                                        TextView tvFollowersToday = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tvFollowersToday);
                                                        if (tvFollowersToday != null) {
                                                            missingId = R.id.tvFootnote;
                                                            if ((TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tvFootnote) != null) {
                                                                missingId = R.id.tvReciprocityPercent;
                                                                TextView tvReciprocityPercent = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tvReciprocityPercent);
                                                                if (tvReciprocityPercent != null) {
                                                                    missingId = R.id.tvReciprocitySubtitle;
                                                                    TextView tvReciprocitySubtitle = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tvReciprocitySubtitle);
                                                                    if (tvReciprocitySubtitle != null) {
                                                                        missingId = R.id.tvStartDate;
                                                                        TextView tvStartDate = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tvStartDate);
                                                                        if (tvStartDate != null) {
                                                                            FrameLayout root;
                                                                            // The layout's root view must be a FrameLayout for
                                                                            // this cast to succeed.
                                                                            this.binding = new EvolutionBinding(root = (FrameLayout) view,
                                                                                    btnBack, btnSectionInfo, contentGroup, emptyState, evolutionChart,
                                                                                    header, rowBestGrowth, skeletonGroup, tvAnalysisDate, tvBestGrowth,
                                                                                    tvFollowersToday, tvReciprocityPercent, tvReciprocitySubtitle, tvStartDate);
                                                                            return root;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry form, so the message names the exact
        // missing id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
