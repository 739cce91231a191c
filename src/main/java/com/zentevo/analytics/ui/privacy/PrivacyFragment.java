/*
 * Shows a privacy summary screen backed by a PrivacyViewModel. onCreateView inflates the layout
 * and collects its required views into a PrivacyFragmentBinding, throwing with the id's name if
 * one is absent. onViewCreated applies the header insets and wires the back and section-info
 * clicks. It then observes the model's privacy value for the view's lifetime through a
 * FragmentBinder and launches the load on the IO dispatcher in the model's scope. The binding
 * lives only from onCreateView until onDestroyView clears it.
 */
package com.zentevo.analytics.ui.privacy;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import databinding.PrivacyFragmentBinding;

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

import app.analytics.loaders.ObserverWrapper;
import app.analytics.loaders.LoadAnalysisLambda;
import app.analytics.loaders.FragmentBinder;
import app.analytics.loaders.SwitchProvider;
import app.analytics.loaders.ViewModelFactorySupplier;
import app.analytics.loaders.ViewModelStoreSupplier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import helpers.Helpers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import privacymodel.ClickListener;
import privacymodel.PrivacyViewModel;

import kotlin.LazyThreadSafetyMode;

import support.CrashReporter;

import views.ViewFinder;

public final class PrivacyFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. Code that reaches the views must run
     * between those two points.
     */
    public PrivacyFragmentBinding binding;
    /**
     * Computed on the first getValue call and kept after that. Each use casts the result to
     * PrivacyViewModel.
     */
    public final Lazy viewModel;

    /**
     * The framework recreates fragments through this no-argument constructor, so only lazy objects
     * are built here, and nothing is resolved until the first getValue.
     */
    public PrivacyFragment() {
        // The view model store owner is resolved lazily and shared by all three suppliers
        SwitchProvider ownerProducer = new SwitchProvider(18, this);
        // NONE drops synchronisation. It relies on the lazy being read only from the main thread
        // that runs the lifecycle callbacks.
        Lazy ownerLazy = Helpers.lazy(LazyThreadSafetyMode.NONE, new SwitchProvider(19, ownerProducer));
        viewModel = CrashReporter.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PrivacyViewModel.class),
                new ViewModelStoreSupplier(ownerLazy, 16),
                new ViewModelStoreSupplier(ownerLazy, 17),
                new ViewModelFactorySupplier(this, 9, ownerLazy)
        );
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the old views be collected while the fragment itself stays
        // alive. Unlike the numbers screen, there is no animator to stop first.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // binding is non-null here, because onCreateView always runs before onViewCreated.
        Helpers.applyWindowInsets(binding.header);
        // Both buttons share one listener class, told apart by the index 0 or 1 passed with this
        // fragment.
        binding.btnBack.setOnClickListener(new ClickListener(this, 0));
        binding.btnSectionInfo.setOnClickListener(new ClickListener(this, 1));
        final PrivacyViewModel viewModel = (PrivacyViewModel) this.viewModel.getValue();
        final FragmentBinder stateListener = new FragmentBinder(4, this);
        // The observer is registered against the view lifecycle owner, so it is removed along with
        // the view. The FragmentBinder, built with index 4 and this fragment, therefore receives
        // privacy values only while the view exists.
        viewModel.privacy.observe(getViewLifecycleOwner(), new ObserverWrapper(stateListener, 5));
        final PrivacyViewModel viewModel2 = (PrivacyViewModel) this.viewModel.getValue();
        // Unlike the numbers screen, no loading flag is raised first. The job runs on IO in the
        // model's scope, so it is not cancelled with the view, and it is launched again on each
        // onViewCreated.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadAnalysisLambda(viewModel2, null, 6));
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false since the fragment manager attaches the returned view. Passing the
        // parent still lets the root's layout params resolve.
        final View inflate = layoutInflater.inflate(R.layout.fragment_privacy, viewGroup, false);
        // Id of the view currently looked up, reported if it is missing
        int n = R.id.btnBack;
        // Each lookup runs only if the one before it succeeded. On the first null, n still holds
        // that id and control reaches the throw below.
        final ImageView imageView = (ImageView)ViewFinder.findViewById(inflate, n);
        if (imageView != null) {
            n = R.id.btnSectionInfo;
            final FrameLayout frameLayout = (FrameLayout)ViewFinder.findViewById(inflate, n);
            if (frameLayout != null) {
                n = R.id.btnSeeAdvertisers;
                final TextView textView = (TextView)ViewFinder.findViewById(inflate, n);
                if (textView != null) {
                    n = R.id.contentScroll;
                    final NestedScrollView nestedScrollView = (NestedScrollView)ViewFinder.findViewById(inflate, n);
                    if (nestedScrollView != null) {
                        n = R.id.emptyState;
                        final TextView textView2 = (TextView)ViewFinder.findViewById(inflate, n);
                        if (textView2 != null) {
                            n = R.id.header;
                            final LinearLayout linearLayout = (LinearLayout)ViewFinder.findViewById(inflate, n);
                            if (linearLayout != null) {
                                n = R.id.tvAdCategories;
                                final TextView textView3 = (TextView)ViewFinder.findViewById(inflate, n);
                                if (textView3 != null) {
                                    n = R.id.tvAdsPostsViewed;
                                    final TextView textView4 = (TextView)ViewFinder.findViewById(inflate, n);
                                    if (textView4 != null) {
                                        n = R.id.tvAdsVideosWatched;
                                        final TextView textView5 = (TextView)ViewFinder.findViewById(inflate, n);
                                        if (textView5 != null) {
                                            n = R.id.tvAdvertisers;
                                            final TextView textView6 = (TextView)ViewFinder.findViewById(inflate, n);
                                            if (textView6 != null) {
                                                n = R.id.tvAppsActive;
                                                final TextView textView7 = (TextView)ViewFinder.findViewById(inflate, n);
                                                if (textView7 != null) {
                                                    n = R.id.tvAppsExpired;
                                                    final TextView textView8 = (TextView)ViewFinder.findViewById(inflate, n);
                                                    if (textView8 != null) {
                                                        n = R.id.tvExtraAdsStats;
                                                        final TextView textView9 = (TextView)ViewFinder.findViewById(inflate, n);
                                                        if (textView9 != null) {
                                                            n = R.id.tvPossibleEmails;
                                                            final TextView textView10 = (TextView)ViewFinder.findViewById(inflate, n);
                                                            if (textView10 != null) {
                                                                n = R.id.tvProfileBasedIn;
                                                                final TextView textView11 = (TextView)ViewFinder.findViewById(inflate, n);
                                                                if (textView11 != null) {
                                                                    n = R.id.tvSyncedContacts;
                                                                    final TextView textView12 = (TextView)ViewFinder.findViewById(inflate, n);
                                                                    if (textView12 != null) {
                                                                        // The cast requires the layout's top element to be a
                                                                        // FrameLayout.
                                                                        final FrameLayout root = (FrameLayout)inflate;
                                                                        // Many arguments are TextViews, so a wrong order
                                                                        // would still compile. The order must follow the
                                                                        // binding constructor exactly.
                                                                        this.binding = new PrivacyFragmentBinding(root, imageView, frameLayout, textView, nestedScrollView, textView2, linearLayout, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12);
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
        // Reached only after a failed lookup. The message carries the resource name of the id in
        // n, not its number.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
    }
}
