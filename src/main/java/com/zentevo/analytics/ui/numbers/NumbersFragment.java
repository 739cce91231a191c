/*
 * Shows a summary screen of account figures held by a SummaryViewModel. onCreateView inflates the
 * layout and gathers its required child views into a NumbersBinding, failing at once if any is
 * absent. onViewCreated then wires three click targets and observes the model's loading and stats
 * values for the view's lifetime. It also marks loading as true and launches the load on the IO
 * dispatcher in the model's scope. renderStats writes the cached stats into the views, hiding rows
 * or showing fallback text when a value is missing or not positive. onDestroyView stops any
 * animator and drops the binding, so the views can be reached only between onCreateView and
 * onDestroyView.
 */
package com.zentevo.analytics.ui.numbers;

import androidx.fragment.app.Fragment;

import bindings.NumbersBinding;
import kotlin.Lazy;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelKt;

import com.zentevo.analytics.R;

import app.analytics.loaders.LoadAnalysisLambda;
import app.analytics.loaders.SwitchProvider;
import app.analytics.loaders.ViewModelFactorySupplier;
import app.analytics.loaders.ViewModelStoreSupplier;

import app.analytics.loaders.ObserverWrapper;

import app.ui.MotionUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import helpers.Helpers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import numbersmodel.ClickListener;
import numbersmodel.NumbersStats;
import numbersmodel.StateObserver;
import numbersmodel.SummaryViewModel;

import kotlin.LazyThreadSafetyMode;

import support.CrashReporter;

import views.ViewFinder;

public final class NumbersFragment extends Fragment {

    /**
     * Set in onCreateView, and null before that and again after onDestroyView. Any method that
     * reads it, renderStats included, must run only while the view exists.
     */
    public NumbersBinding binding;
    /**
     * Cancelled and cleared in onDestroyView, so an animation cannot keep running against views
     * that are gone.
     */
    public ValueAnimator animator;
    /**
     * The stats that renderStats draws from. When this is null, renderStats shows the no-data
     * message instead of the content group.
     */
    public NumbersStats stats;
    /**
     * Computed on the first getValue call and kept after that. Each use below casts the result to
     * SummaryViewModel.
     */
    public final Lazy viewModel;

    /**
     * The framework recreates fragments through this no-argument constructor, so the view model is
     * prepared here only as a lazy value, and nothing is resolved until its first getValue.
     */
    public NumbersFragment() {
        // The view model store owner is resolved lazily and shared by all three suppliers
        SwitchProvider ownerProducer = new SwitchProvider(14, this);
        // NONE mode skips locking. That holds only while the lazy is read from a single thread,
        // here the main thread that runs the lifecycle callbacks.
        Lazy ownerLazy = Helpers.lazy(LazyThreadSafetyMode.NONE, new SwitchProvider(15, ownerProducer));
        // The Kotlin class reference names SummaryViewModel as the type the lazy produces.
        viewModel = CrashReporter.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SummaryViewModel.class),
                new ViewModelStoreSupplier(ownerLazy, 14),
                new ViewModelStoreSupplier(ownerLazy, 15),
                new ViewModelFactorySupplier(this, 7, ownerLazy)
        );
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The animator may never have been created, hence the null check. Cancelling it before the
        // views are released keeps its updates from reaching them.
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = null;
        // Clearing the binding lets the destroyed view hierarchy be collected while the fragment
        // object itself stays alive, for example on the back stack.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // binding is already set here, because onCreateView always runs before onViewCreated in
        // the fragment lifecycle.
        Helpers.applyWindowInsets(binding.header);
        // One listener class serves all three targets, which are told apart only by the index 0, 1
        // or 2 passed along with this fragment.
        binding.btnBack.setOnClickListener(new ClickListener(this, 0));
        binding.btnSectionInfo.setOnClickListener(new ClickListener(this, 1));
        // renderStats hides this row when the longest-followed stat is missing, and a view with
        // GONE visibility takes no clicks.
        binding.rowLongestFollowed.setOnClickListener(new ClickListener(this, 2));
        SummaryViewModel viewModel = (SummaryViewModel) this.viewModel.getValue();
        final StateObserver stateObserver = new StateObserver(this, 0);
        // Observing with the view lifecycle owner, not the fragment, ties the subscription to this
        // view. It is removed when the view is destroyed and added afresh the next time, so
        // observers do not pile up.
        viewModel.loading.observe(getViewLifecycleOwner(), new ObserverWrapper(stateObserver, 4));
        SummaryViewModel viewModel2 = (SummaryViewModel) this.viewModel.getValue();
        // The index 1 sets this observer apart from the loading observer, which was built with 0.
        final StateObserver stateObserver2 = new StateObserver(this, 1);
        viewModel2.stats.observe(getViewLifecycleOwner(), new ObserverWrapper(stateObserver2, 4));
        SummaryViewModel viewModel3 = (SummaryViewModel) this.viewModel.getValue();
        // Loading is raised on the main thread before the background job is launched, so the
        // loading state is in place from the start and not only once the coroutine runs.
        viewModel3.mutableLoading.setValue(true);
        // The job runs on the IO dispatcher in the view model scope, so it follows the model's
        // life rather than this view's. It starts again on every onViewCreated, for instance after
        // returning from the back stack.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadAnalysisLambda(viewModel3, null, 5));
    }

    /**
     * Fills the content views from the cached stats. While loading holds true it does
     * nothing and leaves the current views as they are.
     */
    public final void renderStats() {
        // areEqual with true treats a null loading value as not loading. Rendering therefore goes
        // ahead if no loading value has been set yet.
        if (Intrinsics.areEqual(((SummaryViewModel) this.viewModel.getValue()).loading.getValue(), true)) {
            return;
        }
        // Read into a local once, so every check and read below sees the same object.
        final NumbersStats numbersStats = this.stats;
        if (numbersStats == null) {
            // With no stats, the content group is removed and the empty text is set and animated
            // in. The return then skips every field below.
            this.binding.contentGroup.setVisibility(View.GONE);
            this.binding.emptyState.setText(getString(R.string.numbers_no_data));
            MotionUtils.animateIn(this.binding.emptyState);
            return;
        }
        final long longestFollowedMillis = numbersStats.longestFollowedSince;
        final String longestFollowedName = numbersStats.longestFollowed;
        final int bestMonthCount = numbersStats.bestMonthGain;
        final String bestMonthName = numbersStats.bestMonth;
        final long accountCreatedMs = numbersStats.signupDate;
        // Both visibilities are set explicitly, because an earlier call may have left the empty
        // state showing and the content hidden.
        this.binding.emptyState.setVisibility(View.GONE);
        this.binding.contentGroup.setVisibility(View.VISIBLE);
        final TextView tvAnalysisDate = this.binding.tvAnalysisDate;
        final long analysisDate = numbersStats.analysisDate;
        // A date of 0 or below counts as absent. For example, an analysisDate of 0 gives an empty
        // line, while any positive value is formatted into the template.
        tvAnalysisDate.setText((CharSequence)((analysisDate > 0L) ? this.getString(R.string.numbers_analysis_date, new Object[] { MotionUtils.formatDate(analysisDate) }) : ""));
        // accountCreatedMs drives this line and the next one. When it is 0 or negative, both fall
        // back to their unknown strings instead of formatting the value.
        this.binding.tvAccountAge.setText((CharSequence)((accountCreatedMs > 0L) ? MotionUtils.formatDuration(accountCreatedMs, this.requireContext()) : this.getString(R.string.numbers_account_age_unknown)));
        this.binding.tvSignupDate.setText((CharSequence)((accountCreatedMs > 0L) ? this.getString(R.string.numbers_signup_date, new Object[] { MotionUtils.formatDate(accountCreatedMs, this.requireContext()) }) : this.getString(R.string.numbers_signup_unknown)));
        // The three counts go to formatCount with no special case, so a count of 0 is passed on
        // like any other number.
        this.binding.tvLikes.setText((CharSequence) MotionUtils.formatCount(numbersStats.likesGiven));
        this.binding.tvComments.setText((CharSequence) MotionUtils.formatCount(numbersStats.commentsMade));
        this.binding.tvStories.setText((CharSequence) MotionUtils.formatCount(numbersStats.storiesPosted));
        // The row needs both a month name and a positive gain. A name with a gain of 0, or a gain
        // of 12 with no name, hides the row entirely.
        if (bestMonthName != null && bestMonthCount > 0) {
            this.binding.rowBestMonth.setVisibility(View.VISIBLE);
            this.binding.tvBestMonth.setText((CharSequence)this.getString(R.string.numbers_best_growth_month_value, MotionUtils.formatCount(bestMonthCount), bestMonthName));
        }
        else {
            this.binding.rowBestMonth.setVisibility(View.GONE);
        }
        // The same rule as for the best month applies: a name must be present and the duration
        // must be above 0. Otherwise the row, and with it its click target, is hidden.
        if (longestFollowedName != null && longestFollowedMillis > 0L) {
            this.binding.rowLongestFollowed.setVisibility(View.VISIBLE);
            this.binding.tvLongestFollowed.setText((CharSequence)this.getString(R.string.numbers_longest_followed_value, longestFollowedName, MotionUtils.formatDuration(longestFollowedMillis, this.requireContext())));
        }
        else {
            this.binding.rowLongestFollowed.setVisibility(View.GONE);
        }
        final TextView tvAnalysesCount = this.binding.tvAnalysesCount;
        final Resources resources = this.getResources();
        final int analysesCount = numbersStats.analysesCount;
        // The count is passed twice. The first use picks the plural form and the second fills the
        // placeholder. For example, a count of 1 selects the "one" form, and 5 selects "other" in
        // English with 5 substituted.
        tvAnalysesCount.setText((CharSequence)resources.getQuantityString(R.plurals.numbers_analyses_count, analysesCount, new Object[] { analysesCount }));
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The container is still passed so the root's layout params are resolved
        // against it.
        final View inflate = layoutInflater.inflate(R.layout.fragment_numbers, viewGroup, false);
        // Id of the view currently looked up, reported if it is missing
        int n = R.id.btnBack;
        // Each lookup runs only if the one before it succeeded. On the first null, n still holds
        // that id and control drops to the throw at the end.
        final ImageView imageView = (ImageView)ViewFinder.findViewById(inflate, n);
        if (imageView != null) {
            n = R.id.btnSectionInfo;
            final FrameLayout frameLayout = (FrameLayout)ViewFinder.findViewById(inflate, n);
            if (frameLayout != null) {
                n = R.id.contentGroup;
                final NestedScrollView nestedScrollView = (NestedScrollView)ViewFinder.findViewById(inflate, n);
                if (nestedScrollView != null) {
                    n = R.id.emptyState;
                    final TextView textView = (TextView)ViewFinder.findViewById(inflate, n);
                    if (textView != null) {
                        n = R.id.header;
                        final LinearLayout linearLayout = (LinearLayout)ViewFinder.findViewById(inflate, n);
                        if (linearLayout != null) {
                            // A missing heroCard ends view creation with the exception, like any
                            // other required view.
                            n = R.id.heroCard;
                            final LinearLayout linearLayout2 = (LinearLayout)ViewFinder.findViewById(inflate, n);
                            if (linearLayout2 != null) {
                                n = R.id.rowBestMonth;
                                final LinearLayout linearLayout3 = (LinearLayout)ViewFinder.findViewById(inflate, n);
                                if (linearLayout3 != null) {
                                    n = R.id.rowComments;
                                    final LinearLayout linearLayout4 = (LinearLayout)ViewFinder.findViewById(inflate, n);
                                    if (linearLayout4 != null) {
                                        n = R.id.rowLikes;
                                        final LinearLayout linearLayout5 = (LinearLayout)ViewFinder.findViewById(inflate, n);
                                        if (linearLayout5 != null) {
                                            n = R.id.rowLongestFollowed;
                                            final LinearLayout linearLayout6 = (LinearLayout)ViewFinder.findViewById(inflate, n);
                                            if (linearLayout6 != null) {
                                                n = R.id.rowStories;
                                                final LinearLayout linearLayout7 = (LinearLayout)ViewFinder.findViewById(inflate, n);
                                                if (linearLayout7 != null) {
                                                    n = R.id.skeletonGroup;
                                                    final LinearLayout linearLayout8 = (LinearLayout)ViewFinder.findViewById(inflate, n);
                                                    if (linearLayout8 != null) {
                                                        n = R.id.tvAccountAge;
                                                        final TextView textView2 = (TextView)ViewFinder.findViewById(inflate, n);
                                                        if (textView2 != null) {
                                                            n = R.id.tvAnalysesCount;
                                                            final TextView textView3 = (TextView)ViewFinder.findViewById(inflate, n);
                                                            if (textView3 != null) {
                                                                n = R.id.tvAnalysisDate;
                                                                final TextView textView4 = (TextView)ViewFinder.findViewById(inflate, n);
                                                                if (textView4 != null) {
                                                                    n = R.id.tvBestMonth;
                                                                    final TextView textView5 = (TextView)ViewFinder.findViewById(inflate, n);
                                                                    if (textView5 != null) {
                                                                        n = R.id.tvComments;
                                                                        final TextView textView6 = (TextView)ViewFinder.findViewById(inflate, n);
                                                                        if (textView6 != null) {
                                                                            n = R.id.tvLikes;
                                                                            final TextView textView7 = (TextView)ViewFinder.findViewById(inflate, n);
                                                                            if (textView7 != null) {
                                                                                n = R.id.tvLongestFollowed;
                                                                                final TextView textView8 = (TextView)ViewFinder.findViewById(inflate, n);
                                                                                if (textView8 != null) {
                                                                                    n = R.id.tvSignupDate;
                                                                                    final TextView textView9 = (TextView)ViewFinder.findViewById(inflate, n);
                                                                                    if (textView9 != null) {
                                                                                        n = R.id.tvStories;
                                                                                        final TextView textView10 = (TextView)ViewFinder.findViewById(inflate, n);
                                                                                        if (textView10 != null) {
                                                                                            // The cast requires the layout's top element to be a
                                                                                            // FrameLayout; otherwise it throws
                                                                                            // ClassCastException.
                                                                                            final FrameLayout root = (FrameLayout)inflate;
                                                                                            // The argument order must match the binding
                                                                                            // constructor exactly. Many arguments share a type,
                                                                                            // so a swap would still compile but wire the wrong
                                                                                            // view.
                                                                                            this.binding = new NumbersBinding(root, imageView, frameLayout, nestedScrollView, textView, linearLayout, linearLayout3, linearLayout6, linearLayout8, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id held in n into
        // its package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
    }
}
