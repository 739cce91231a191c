/*
 * Shows an analysis result as a screen with three tabs of user lists, a search filter, a header
 * card, a floating action menu, list export and a bulk "add all to queue" action. onCreateView
 * binds every required view into a ResultsBinding. onViewCreated wires the adapters, tabs, search,
 * menu and refresh. It then observes the view model's LiveData and starts a background load of the
 * lists. applyFilter joins the current tab's list with the search query into visibleUsers, which
 * the user adapter, the header counts and exportList all read. Tab, search and animation state
 * live in this fragment's fields, and any method that touches binding, the adapters or fabMenu
 * must run after onViewCreated and before onDestroyView.
 */
package com.zentevo.analytics.ui.results;

import common.ViewHelper;

import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import app.binding.ResultsBinding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.extras.pages.QueryWatcher;

import app.results.HeroHeaderAdapter;
import app.results.HeroStat;
import app.results.LoadListsCoroutine;
import app.results.NavigateAction;
import results.PaddingAnimationListener;
import results.PillAnimationListener;
import app.results.QueueSourceSupplier;
import app.results.ResultsCallbacks;
import app.results.ResultsClickListener;
import app.results.ResultsMenuListener;
import app.results.ResultsOwnerProvider;
import app.results.ResultsTab;
import app.results.ResultsTask;
import app.results.ResultsViewModel;
import app.results.SlideInRunnable;
import app.results.SortOrder;
import app.results.UserAdapter;

import app.ui.ExportFormat;
import app.ui.MotionUtils;
import app.ui.FeatureSection;
import app.ui.PlusXToggle;
import app.ui.UnfollowQueue;
import app.ui.TooltipShowRunnable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.zentevo.analytics.data.model.AnalysisResult;
import com.zentevo.analytics.data.model.InstagramUser;

import app.analytics.loaders.ObserverWrapper;

import viewutils.ViewUtils;

import text.SelectionListener;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.recyclerview.widget.ConcatAdapter;
import settings.PreferencesHolder;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import sharing.ListExporter;

import support.CrashReporter;
import support.FabItemBinding;

public final class ResultsFragment extends Fragment {
    /**
     * Holds the bound views only while a view exists. It is set at the end of onCreateView and set
     * back to null in onDestroyView, so every Intrinsics.checkNotNull(binding) below throws if it
     * is reached outside that window.
     */
    public ResultsBinding binding;
    /**
     * Lazily created holder for the ResultsViewModel, built by CrashReporter.createViewModelLazy
     * from three ResultsOwnerProvider instances numbered 0 to 2. It is read only through
     * getViewModel(), which casts the value.
     */
    public final Lazy viewModel;
    /**
     * Header row shown before the user rows in the ConcatAdapter. applyFilter and updateHeader
     * write its fields and then call notifyItemChanged(0) on it.
     */
    public HeroHeaderAdapter headerAdapter;
    /**
     * Adapter for the user rows. selectTab toggles its actionsEnabled flag, and applyFilter
     * submits the filtered list to it.
     */
    public UserAdapter userAdapter;
    /**
     * Obtained from UnfollowQueue.Companion.getInstance in onViewCreated. addAllToQueue reads and
     * writes the queue through it and throws if it has not been set yet.
     */
    public UnfollowQueue queueManager;
    /**
     * The tab whose list is shown. getUsersForTab, updateHeader and exportList switch on its
     * ordinal, so all three must stay in step with the same ordinal order.
     */
    public ResultsTab currentTab = ResultsTab.NOT_FOLLOWING_BACK;
    /**
     * The rows currently handed to userAdapter after search filtering. exportList writes exactly
     * these rows, so an export follows the active search. It starts as the empty list, so an
     * export before the first applyFilter has a count of 0.
     */
    public List visibleUsers = EmptyList.INSTANCE;
    /**
     * Cubic Bézier curve from (0,0) to (1,1) with control points (0.22, 1) and (0.36, 1), so
     * progress rises quickly and eases into the end. It is shared by the search bar, tab pill and
     * list slide animations.
     */
    public final PathInterpolator interpolator = new PathInterpolator(0.22f, 1.0f, 0.36f, 1.0f);
    /**
     * Set to true when selectTab starts the list slide-out. While it is true, selectTab ignores
     * further tab changes, and onViewCreated clears it for each new view.
     */
    public boolean isTabAnimating;
    /**
     * Controls the eight-item floating menu built in onViewCreated. navigateTo and
     * navigateWithOptions collapse it first when it is expanded.
     */
    public PlusXToggle fabMenu;
    /**
     * Launcher for the system document picker. It is registered in the constructor because
     * activity result callbacks must be registered before the fragment is started.
     */
    public final ActivityResultLauncher resultLauncher;
    /**
     * Tracks whether the search field is open. It is reset to false in onViewCreated, so a
     * recreated view starts with search collapsed.
     */
    public boolean searchExpanded;
    /**
     * The running tab pill animation, if any. moveTabPill keeps this reference so it can cancel
     * the previous animation before starting a new one.
     */
    public ValueAnimator pillAnimator;

    public ResultsFragment() {
        super();
        // The view model is not created here. It is built on the first getValue() call, with the
        // three provider objects supplying the store, extras and factory sources that
        // createViewModelLazy needs.
        this.viewModel = CrashReporter.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ResultsViewModel.class), new ResultsOwnerProvider(this, 0), new ResultsOwnerProvider(this, 1), new ResultsOwnerProvider(this, 2));
        ActivityResultContracts.OpenDocument contract = new ActivityResultContracts.OpenDocument();
        // The ResultsMenuListener receives the picked document URI, or null if the picker is
        // cancelled. The same listener type is also used as the swipe-refresh listener.
        ActivityResultLauncher launcher = registerForActivityResult(contract, new ResultsMenuListener(this));
        this.resultLauncher = launcher;
    }

    /**
     * Forces the lazy holder, so the first call creates the view model and later calls return the
     * same instance.
     */
    public final ResultsViewModel getViewModel() {
        return (ResultsViewModel) this.viewModel.getValue();
    }

    /**
     * Inflates the layout without attaching it to parent and looks up every required child in
     * turn. If all are present, it stores them in a new ResultsBinding and returns the root. If
     * any is missing, it falls through to a NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(com.zentevo.analytics.R.layout.fragment_results, parent, false);
        // btnBackId is overwritten with each id just before that id is looked up. When a lookup
        // fails, it still holds the failing id, so the exception names the first missing view. For
        // example, a layout without fabQueue reports the resource name of fabQueue.
        int btnBackId = com.zentevo.analytics.R.id.btnBack;
        ImageView imageView = (ImageView) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.btnBack);
        if (imageView != null) {
            btnBackId = com.zentevo.analytics.R.id.btnOverflow;
            ImageView imageView2 = (ImageView) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.btnOverflow);
            if (imageView2 != null) {
                btnBackId = com.zentevo.analytics.R.id.btnSearchToggle;
                ImageView imageView3 = (ImageView) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.btnSearchToggle);
                if (imageView3 != null) {
                    btnBackId = com.zentevo.analytics.R.id.fabActivity;
                    View activityView = ViewHelper.findChildView(view, com.zentevo.analytics.R.id.fabActivity);
                    if (activityView != null) {
                        // Each included menu item is bound through FabItemBinding.bind, which
                        // gives access to its root, label and icon.
                        FabItemBinding binding = FabItemBinding.bind(activityView);
                        btnBackId = com.zentevo.analytics.R.id.fabCompare;
                        View compareView = ViewHelper.findChildView(view, com.zentevo.analytics.R.id.fabCompare);
                        if (compareView != null) {
                            FabItemBinding binding2 = FabItemBinding.bind(compareView);
                            btnBackId = com.zentevo.analytics.R.id.fabContainer;
                            if ((LinearLayout) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.fabContainer) != null) {
                                btnBackId = com.zentevo.analytics.R.id.fabExtras;
                                View extrasView = ViewHelper.findChildView(view, com.zentevo.analytics.R.id.fabExtras);
                                if (extrasView != null) {
                                    FabItemBinding binding3 = FabItemBinding.bind(extrasView);
                                    btnBackId = com.zentevo.analytics.R.id.fabIcon;
                                    PlusXIconView plusX = (PlusXIconView) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.fabIcon);
                                    if (plusX != null) {
                                        btnBackId = com.zentevo.analytics.R.id.fabInsights;
                                        View insightsView = ViewHelper.findChildView(view, com.zentevo.analytics.R.id.fabInsights);
                                        if (insightsView != null) {
                                            FabItemBinding binding4 = FabItemBinding.bind(insightsView);
                                            btnBackId = com.zentevo.analytics.R.id.fabMain;
                                            FrameLayout frame = (FrameLayout) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.fabMain);
                                            if (frame != null) {
                                                btnBackId = com.zentevo.analytics.R.id.fabNetwork;
                                                View networkView = ViewHelper.findChildView(view, com.zentevo.analytics.R.id.fabNetwork);
                                                if (networkView != null) {
                                                    FabItemBinding binding5 = FabItemBinding.bind(networkView);
                                                    btnBackId = com.zentevo.analytics.R.id.fabPrivacy;
                                                    View privacyView = ViewHelper.findChildView(view, com.zentevo.analytics.R.id.fabPrivacy);
                                                    if (privacyView != null) {
                                                        FabItemBinding binding6 = FabItemBinding.bind(privacyView);
                                                        btnBackId = com.zentevo.analytics.R.id.fabQueue;
                                                        View queueView = ViewHelper.findChildView(view, com.zentevo.analytics.R.id.fabQueue);
                                                        if (queueView != null) {
                                                            FabItemBinding binding7 = FabItemBinding.bind(queueView);
                                                            btnBackId = com.zentevo.analytics.R.id.fabScrim;
                                                            View scrim = ViewHelper.findChildView(view, com.zentevo.analytics.R.id.fabScrim);
                                                            if (scrim != null) {
                                                                btnBackId = com.zentevo.analytics.R.id.fabSecurity;
                                                                View securityView = ViewHelper.findChildView(view, com.zentevo.analytics.R.id.fabSecurity);
                                                                if (securityView != null) {
                                                                    FabItemBinding binding8 = FabItemBinding.bind(securityView);
                                                                    btnBackId = com.zentevo.analytics.R.id.header;
                                                                    LinearLayout linear = (LinearLayout) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.header);
                                                                    if (linear != null) {
                                                                        btnBackId = com.zentevo.analytics.R.id.inputSearch;
                                                                        EditText editText = (EditText) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.inputSearch);
                                                                        if (editText != null) {
                                                                            btnBackId = com.zentevo.analytics.R.id.recyclerUsers;
                                                                            RecyclerView recycler = (RecyclerView) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.recyclerUsers);
                                                                            if (recycler != null) {
                                                                                btnBackId = com.zentevo.analytics.R.id.resultsContent;
                                                                                LinearLayout linear2 = (LinearLayout) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.resultsContent);
                                                                                if (linear2 != null) {
                                                                                    // The layout root is cast to FrameLayout here, so
                                                                                    // the root of fragment_results must be a FrameLayout
                                                                                    // or this cast fails.
                                                                                    FrameLayout root = (FrameLayout) view;
                                                                                    btnBackId = com.zentevo.analytics.R.id.searchExpand;
                                                                                    LinearLayout linear3 = (LinearLayout) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.searchExpand);
                                                                                    if (linear3 != null) {
                                                                                        btnBackId = com.zentevo.analytics.R.id.swipeRefresh;
                                                                                        SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.swipeRefresh);
                                                                                        if (refresh != null) {
                                                                                            btnBackId = com.zentevo.analytics.R.id.tabFollowers;
                                                                                            TextView tab = (TextView) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.tabFollowers);
                                                                                            if (tab != null) {
                                                                                                btnBackId = com.zentevo.analytics.R.id.tabFollowing;
                                                                                                TextView tab2 = (TextView) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.tabFollowing);
                                                                                                if (tab2 != null) {
                                                                                                    btnBackId = com.zentevo.analytics.R.id.tabNonFollowers;
                                                                                                    TextView tab3 = (TextView) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.tabNonFollowers);
                                                                                                    if (tab3 != null) {
                                                                                                        btnBackId = com.zentevo.analytics.R.id.tvResultsTitle;
                                                                                                        TextView text = (TextView) ViewHelper.findChildView(view, com.zentevo.analytics.R.id.tvResultsTitle);
                                                                                                        if (text != null) {
                                                                                                            btnBackId = com.zentevo.analytics.R.id.viewTabPill;
                                                                                                            View pill = ViewHelper.findChildView(view, com.zentevo.analytics.R.id.viewTabPill);
                                                                                                            if (pill != null) {
                                                                                                                // The constructor arguments are positional, so their
                                                                                                                // order must match the ResultsBinding field order
                                                                                                                // exactly. A swapped pair of same-typed views would
                                                                                                                // compile but bind the wrong views.
                                                                                                                ResultsBinding binding10 = new ResultsBinding(root, imageView, imageView2, imageView3, binding, binding2, binding3, plusX, binding4, frame, binding5, binding6, binding7, scrim, binding8, linear, editText, recycler, linear2, linear3, refresh, tab, tab2, tab3, text, pill);
                                                                                                                this.binding = binding10;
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
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null. getResourceName turns the
        // stored id back into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(btnBackId)));
    }

    /**
     * Wires the new view in ten numbered stages and finishes by starting the data load. Stage 10
     * may return early, so any work added after it would be skipped once the tooltip has been
     * seen.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Must be set before any queue callback or addAllToQueue runs, because addAllToQueue
        // throws when this field is null.
        UnfollowQueue queueManager = UnfollowQueue.Companion.getInstance(requireContext());
        this.queueManager = queueManager;
    
    // 1. Header & back button
        ResultsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ViewUtils.applyInsets(binding.header);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Each ResultsClickListener gets this fragment and a different number (0 to 13 in this
        // method), so the number given at each call site must stay unique to its button.
        binding.btnBack.setOnClickListener(new ResultsClickListener(this, 5));

        // 2. Hero header + user RecyclerView
        this.headerAdapter = new HeroHeaderAdapter();
        // Seven callback objects, each holding this fragment and a fixed number, are passed to
        // UserAdapter in the order its constructor expects. The third argument is passed as true.
        ResultsCallbacks toggles = new ResultsCallbacks(this, 7);
        SelectionListener selection = new SelectionListener(1, this);
        QueueSourceSupplier addToQueue = new QueueSourceSupplier(this, 1);
        ResultsCallbacks addExclude = new ResultsCallbacks(this, 0);
        QueueSourceSupplier addAnalyze = new QueueSourceSupplier(this, 0);
        ResultsCallbacks unfollow = new ResultsCallbacks(this, 1);
        QueueSourceSupplier removeQueue = new QueueSourceSupplier(this, 2);
        this.userAdapter = new UserAdapter(toggles, selection, true, addToQueue, addExclude, addAnalyze, unfollow, removeQueue);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView recyclerView = binding.recyclerUsers;
        // Ensures the fragment is attached
        requireContext();
        // A vertical LinearLayoutManager built from the fragment's context. The context exists
        // here because onViewCreated runs while the fragment is attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        // No item animations
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView recyclerView2 = binding.recyclerUsers;
        recyclerView2.setItemAnimator(null);

    HeroHeaderAdapter headerAd = this.headerAdapter;
    if (headerAd == null) {
        Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
        throw null;
    }
    UserAdapter userAd = this.userAdapter;
    if (userAd == null) {
        Intrinsics.throwUninitializedPropertyAccessException("userAdapter");
        throw null;
    }
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    RecyclerView recycler = binding.recyclerUsers;
    // Header first, then users. The header row therefore always sits at the top of the combined
    // list, above the filtered user rows.
    ConcatAdapter ad = new ConcatAdapter(new RecyclerView.Adapter[]{headerAd, userAd});
    recycler.setAdapter(ad);

    // 3. Tabs
    // A new view always starts on the first tab (highlighted and with the pill below), so the
    // tab, search and animation state kept by this fragment instance from an earlier view is reset
    // to match it.
    this.currentTab = ResultsTab.NOT_FOLLOWING_BACK;
    this.isTabAnimating = false;
    this.searchExpanded = false;
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    // The three tab listeners are numbered 0, 1 and 2, in the same order as the tabs are laid out
    // here.
    binding.tabNonFollowers.setOnClickListener(new ResultsClickListener(this, 0));
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    binding.tabFollowers.setOnClickListener(new ResultsClickListener(this, 1));
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    binding.tabFollowing.setOnClickListener(new ResultsClickListener(this, 2));

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            // The first argument is the tab to highlight and the other two are dimmed. selectTab
            // calls it the same way, always putting the newly selected tab first.
            ViewUtils.highlightTab(binding.tabNonFollowers, binding.tabFollowers, binding.tabFollowing);
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            // ResultsTask 0 is posted to the tab's message queue rather than run directly, so it
            // runs after onViewCreated returns.
            binding.tabNonFollowers.post(new ResultsTask(this, 0));

    // 4. Search
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            // QueryWatcher reacts to each text change in the search field. The filtered list
            // itself is rebuilt through the searchQuery observer registered in stage 9.
            binding.inputSearch.addTextChangedListener(new QueryWatcher(1, this));
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.btnSearchToggle.setOnClickListener(new ResultsClickListener(this, 3));

            // 5. Overflow menu
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.btnOverflow.setOnClickListener(new ResultsClickListener(this, 4));

            // 6. FAB labels and icons
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            TextView textView = (TextView) binding.fabActivity.label;
            // Each of the eight menu items gets its label from a string resource and its icon from
            // a drawable. The strings are resolved through the fragment, so this must run while it
            // is attached.
            String str = getString(com.zentevo.analytics.R.string.results_btn_activity);
            textView.setText(str);

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            ((ImageView) binding.fabActivity.icon).setImageResource(
                    com.zentevo.analytics.R.drawable.ic_heart
            );

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            textView = (TextView) binding.fabInsights.label;
            str = getString(com.zentevo.analytics.R.string.insights_title);
            textView.setText(str);

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            ((ImageView) binding.fabInsights.icon).setImageResource(
                    com.zentevo.analytics.R.drawable.ic_chart
            );

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            textView = (TextView) binding.fabNetwork.label;
            str = getString(com.zentevo.analytics.R.string.results_btn_network);
            textView.setText(str);

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            ((ImageView) binding.fabNetwork.icon).setImageResource(
                    com.zentevo.analytics.R.drawable.ic_users
            );

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            textView = (TextView) binding.fabQueue.label;
            str = getString(com.zentevo.analytics.R.string.results_btn_queue);
            textView.setText(str);

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            ((ImageView) binding.fabQueue.icon).setImageResource(
                    com.zentevo.analytics.R.drawable.ic_list
            );

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            textView = (TextView) binding.fabCompare.label;
            str = getString(com.zentevo.analytics.R.string.results_fab_compare);
            textView.setText(str);

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            ((ImageView) binding.fabCompare.icon).setImageResource(
                    com.zentevo.analytics.R.drawable.ic_compare
            );

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            textView = (TextView) binding.fabExtras.label;
            str = getString(com.zentevo.analytics.R.string.results_btn_extras);
            textView.setText(str);

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            ((ImageView) binding.fabExtras.icon).setImageResource(
                    com.zentevo.analytics.R.drawable.ic_grid
            );

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            textView = (TextView) binding.fabSecurity.label;
            str = getString(com.zentevo.analytics.R.string.results_btn_security);
            textView.setText(str);

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            ((ImageView) binding.fabSecurity.icon).setImageResource(
                    com.zentevo.analytics.R.drawable.ic_shield
            );

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            textView = (TextView) binding.fabPrivacy.label;
            str = getString(com.zentevo.analytics.R.string.results_btn_privacy);
            textView.setText(str);

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            ((ImageView) binding.fabPrivacy.icon).setImageResource(
                    com.zentevo.analytics.R.drawable.ic_target
            );

    // 7. FAB menu setup
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    FrameLayout fabMain = binding.fabMain;
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    PlusXIconView plusX = binding.fabIcon;
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    LinearLayout activityFab = (LinearLayout) binding.fabActivity.root;
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    LinearLayout insightsFab = (LinearLayout) binding.fabInsights.root;
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    LinearLayout networkFab = (LinearLayout) binding.fabNetwork.root;
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    LinearLayout queueFab = (LinearLayout) binding.fabQueue.root;
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    LinearLayout compareFab = (LinearLayout) binding.fabCompare.root;
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    LinearLayout extrasFab = (LinearLayout) binding.fabExtras.root;
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    LinearLayout securityFab = (LinearLayout) binding.fabSecurity.root;
    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    LinearLayout privacyFab = (LinearLayout) binding.fabPrivacy.root;
    // The order of this list is the order in which PlusXToggle receives the eight items: activity,
    // insights, network, queue, compare, extras, security, privacy.
    List items = ArraysKt.asList(new LinearLayout[] {activityFab, insightsFab, networkFab, queueFab, compareFab, extrasFab, securityFab, privacyFab});
    binding = this.binding;
            Intrinsics.checkNotNull(binding);
            View scrim = binding.fabScrim;
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            LinearLayout resultsContent = binding.resultsContent;
            // The toggle gets the main button, its icon, the eight items, the scrim behind them
            // and the results content.
            this.fabMenu = new PlusXToggle(fabMain, plusX, items, scrim, resultsContent);
            // Listeners 6 to 13 are attached to the eight item roots, following the same order as
            // the items list above.
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((LinearLayout) binding.fabActivity.root).setOnClickListener(new ResultsClickListener(this, 6));
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((LinearLayout) binding.fabInsights.root).setOnClickListener(new ResultsClickListener(this, 7));
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((LinearLayout) binding.fabNetwork.root).setOnClickListener(new ResultsClickListener(this, 8));
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((LinearLayout) binding.fabQueue.root).setOnClickListener(new ResultsClickListener(this, 9));
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((LinearLayout) binding.fabCompare.root).setOnClickListener(new ResultsClickListener(this, 10));
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((LinearLayout) binding.fabExtras.root).setOnClickListener(new ResultsClickListener(this, 11));
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((LinearLayout) binding.fabSecurity.root).setOnClickListener(new ResultsClickListener(this, 12));
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((LinearLayout) binding.fabPrivacy.root).setOnClickListener(new ResultsClickListener(this, 13));

            // 8. Swipe refresh
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            // Both colours come from the context's resources, so they follow the current theme and
            // configuration.
            binding.swipeRefresh.setColorSchemeColors(requireContext().getColor(
                    com.zentevo.analytics.R.color.white
            ));

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
            binding.swipeRefresh.setProgressBackgroundColorSchemeColor(requireContext().getColor(
                    com.zentevo.analytics.R.color.glass_card_strong
            ));

    binding = this.binding;
    Intrinsics.checkNotNull(binding);
    // A pull-to-refresh is handled by ResultsMenuListener, the same listener type registered for
    // the document picker.
    binding.swipeRefresh.setOnRefreshListener(new ResultsMenuListener(this));

    // 9. Observe ViewModel
    LiveData analysisLive = getViewModel().analysisLive;
    // All five observers are bound to the view lifecycle owner, not the fragment, so LiveData
    // removes them when the view is destroyed and a recreated view does not get duplicate
    // observers.
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    ResultsCallbacks onAnalysis = new ResultsCallbacks(this, 2);
    // Each ResultsCallbacks number from 2 to 6 handles one stream. Each is wrapped in an
    // ObserverWrapper built with the same number, 5.
    analysisLive.observe(viewLifecycleOwner, new ObserverWrapper(onAnalysis, 5));
    LiveData followingBackLive = getViewModel().followingBackLive;
    LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
    ResultsCallbacks onFollowingBack = new ResultsCallbacks(this, 3);
    followingBackLive.observe(viewLifecycleOwner2, new ObserverWrapper(onFollowingBack, 5));
    LiveData notFollowedBackLive = getViewModel().notFollowedBackLive;
    LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
    ResultsCallbacks onNotFollowedBack = new ResultsCallbacks(this, 4);
    notFollowedBackLive.observe(viewLifecycleOwner3, new ObserverWrapper(onNotFollowedBack, 5));
    LiveData mutualsLive = getViewModel().mutualsLive;
    LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
    ResultsCallbacks onMutuals = new ResultsCallbacks(this, 5);
    mutualsLive.observe(viewLifecycleOwner4, new ObserverWrapper(onMutuals, 5));
    LiveData searchQueryLive = getViewModel().searchQuery;
    LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
    ResultsCallbacks onSearch = new ResultsCallbacks(this, 6);
    searchQueryLive.observe(viewLifecycleOwner5, new ObserverWrapper(onSearch, 5));
    ResultsViewModel viewModel = getViewModel();
    // The sort order falls back to ALPHA while sortOrderLive still holds no value. For example, on
    // a first launch the lists load alphabetically.
    SortOrder currentSort = (SortOrder)viewModel.sortOrderLive.getValue();
    if (currentSort == null) {
        currentSort = SortOrder.ALPHA;
    }
    // The load runs on the IO dispatcher inside the view model's scope. It is therefore not
    // cancelled when this view is destroyed, only when the view model is cleared. Its results come
    // back through the LiveData observed above.
    BuildersKt.launch(
            ViewModelKt.getViewModelScope(viewModel),
            Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new LoadListsCoroutine(viewModel, currentSort, null, 0)
    );

    // 10. Tooltip first time
    binding = this.binding;
            Intrinsics.checkNotNull(binding);
            // The main menu button is the tooltip anchor. Its context is used both for preferences
            // and for showing the tooltip.
            FrameLayout anchorBinding = binding.fabMain;
            String anchor = getString(com.zentevo.analytics.R.string.tooltip_results_fab);
            Intrinsics.checkNotNullExpressionValue(anchor, "getString(...)");
            Context context = anchorBinding.getContext();
            Intrinsics.checkNotNull(context);
            PreferencesHolder prefs = new PreferencesHolder(context);
            // Once the "tooltip_seen_results_fab" flag is true, the method ends here. The default
            // is false, so the tooltip is shown on a first run.
            if (prefs.prefs.getBoolean("tooltip_seen_results_fab", false)) return;
            // Posted to the anchor's message queue so it runs after onViewCreated returns. The
            // prefs object and the "results_fab" key are handed over with it.
            anchorBinding.post(new TooltipShowRunnable(anchorBinding, context, anchor, prefs, "results_fab"));

    }

    /**
     * Animates the search container open or closed over 320 ms. Width, start padding and alpha
     * each go from their current values to the target values, driven by a 0 to 1 fraction that
     * PaddingAnimationListener receives.
     */
    public final void toggleSearchBar(boolean expand) {
        ResultsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        LinearLayout linearLayout = binding.searchExpand;
        // Targets are given in dp and turned into pixels with the screen density. For example, at
        // density 2.0 an open bar is 320 px wide with 32 px of start padding, and a closed one is
        // 0 px wide with 0 padding.
        float density = getResources().getDisplayMetrics().density;
        int targetWidth = expand ? (int) (160 * density) : 0;
        int targetPadding = expand ? (int) (16 * density) : 0;
        int startWidth = linearLayout.getLayoutParams().width;
        // A negative layout width is one of the special MATCH_PARENT or WRAP_CONTENT constants,
        // not a pixel size. It is clamped to 0 so the animation starts from a real width.
        if (startWidth < 0) startWidth = 0;
        int startPadding = linearLayout.getPaddingStart();
        float startAlpha = linearLayout.getAlpha();
        float targetAlpha = expand ? 1.0f : 0.0f;
        // A new animator is created on each call, with no reference kept to earlier ones.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(320L);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new PaddingAnimationListener(linearLayout, startPadding, targetPadding, startAlpha, targetAlpha, startWidth, targetWidth));
        animator.start();
    }

    /**
     * Closes the floating menu if it is open, then navigates to the given action id with no
     * arguments or options. It throws when called before onViewCreated has created fabMenu.
     */
    public final void navigateTo(int actionId) {
        PlusXToggle plusXToggle = this.fabMenu;
        if (plusXToggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fabMenu");
            throw null;
        }
        if (plusXToggle.expanded) {
            plusXToggle.toggle();
        }
        // The navigation controller is looked up from this fragment each time, not cached.
        ViewUtils.findNavController(this).navigate(actionId, null, null);
    }

    /**
     * Same menu-collapse step as navigateTo. The navigation itself is handed to
     * ViewHelper.navigate together with the feature section and a NavigateAction that carries the
     * action id.
     */
    public final void navigateWithOptions(int actionId, FeatureSection optionsBuilder) {
        PlusXToggle plusXToggle = this.fabMenu;
        if (plusXToggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fabMenu");
            throw null;
        }
        if (plusXToggle.expanded) {
            plusXToggle.toggle();
        }
        ViewHelper.navigate(
                this,
                optionsBuilder,
                new NavigateAction(this, actionId)
        );
    }

    /**
     * Places the pill under a tab by its left edge and width. With animated false, or while the
     * pill has no measured width yet, the position and width are set at once. Otherwise an
     * animation runs from the pill's current position and width.
     */
    public final void moveTabPill(View tab, boolean animated) {
        ResultsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        View view = binding.viewTabPill;
        float targetX = tab.getLeft();
        int targetWidth = tab.getWidth();
        // A width of 0 means the pill has not been laid out yet, so animating from it would grow
        // it from nothing. The values are therefore set directly.
        if (!animated || view.getWidth() == 0) {
            view.setTranslationX(targetX);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = targetWidth;
            view.setLayoutParams(layoutParams);
        } else {
            // Cancelling the previous animator stops two animations from writing the pill position
            // at the same time. The new one starts from wherever the old one left the pill.
            ValueAnimator existing = this.pillAnimator;
            if (existing != null) {
                existing.cancel();
            }
            // For example, moving from a pill at x=0 and 120 px wide to a tab at left=200 and 150
            // px wide animates x from 0 to 200 and width from 120 to 150 over 320 ms.
            float startX = view.getTranslationX();
            int startWidth = view.getWidth();
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(320L);
            animator.setInterpolator(interpolator);
            animator.addUpdateListener(new PillAnimationListener(view, startX, targetX, startWidth, targetWidth));
            animator.start();
            this.pillAnimator = animator;
        }
    }

    /**
     * Maps the current tab's ordinal to one of the three view-model lists: 0 reads
     * followingBackLive, 1 reads notFollowedBackLive and 2 reads mutualsLive.
     */
    public final List getUsersForTab() {
        List list;
        ResultsTab currentTab = this.currentTab;
        switch (currentTab.ordinal()) {
            case 0: {
                list = (List) getViewModel().followingBackLive.getValue();
                break;
            }
            case 1: {
                list = (List) getViewModel().notFollowedBackLive.getValue();
                break;
            }
            case 2: {
                list = (List) getViewModel().mutualsLive.getValue();
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A list that has not loaded yet is null in its LiveData. It is replaced with the empty
        // list so callers can iterate it and take its size without null checks.
        return list == null ? EmptyList.INSTANCE : list;
    }

    /**
     * Rebuilds the visible rows from the current tab's list and the search query, then pushes them
     * to the user adapter and the header. It runs again whenever the tab, a list or the query
     * changes through the callbacks.
     */
    public final void applyFilter() {
        List src = getUsersForTab();
        String query = (String)getViewModel().searchQuery.getValue();
        // A query that has never been set counts as empty, which shows the whole list.
        if (query == null) query = "";
        List filtered;
        // A blank query, whether empty or only whitespace, keeps the source list itself, so no
        // copy is made.
        if (StringsKt.isBlank(query)) {
            filtered = src;
        } else {
            filtered = new ArrayList();
            for (Object user : src) {
                String username = ((InstagramUser)user).getUsername();
                // The match is a case-insensitive substring test on the username. For example, the
                // query "ann" keeps "Joanna" and "ANNA" but drops "Jon".
                if (StringsKt.contains(username, query, true)) {
                    filtered.add(user);
                }
            }
        }
        // Stored before the adapters are updated, so exportList always writes exactly what the
        // list shows.
        this.visibleUsers = filtered;
        UserAdapter adapter = this.userAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userAdapter");
            throw null;
        }
        adapter.submitList(filtered);
        HeroHeaderAdapter header = this.headerAdapter;
        if (header == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
            throw null;
        }
        // The header gets two counts. followerCount and the empty flag come from the filtered
        // list, while updateHeader gets the unfiltered size. For example, 50 users on the tab with
        // 3 matches gives followerCount 3 and updateHeader(50).
        int size = filtered.size();
        boolean hidden = filtered.isEmpty();
        header.followerCount = size;
        header.headerVisible = hidden;
        header.notifyItemChanged(0);
        updateHeader(src.size());
    }

    /**
     * Switches the shown tab, highlights it, moves the pill, changes the row actions and slides
     * the list out. The slide back in is handed to SlideInRunnable at the end of the slide-out.
     */
    public final void selectTab(ResultsTab newTab) {
        // Clicking the current tab does nothing. So does any tab click while a slide is still
        // running, which stops half-finished animations from stacking up.
        if (newTab == this.currentTab || this.isTabAnimating) {
            return;
        }
        // Direction comes from the ordinals. For example, going from ordinal 0 to 2 is forward, so
        // the list slides left. Going from 2 to 1 is backward, so it slides right.
        boolean goingForward = newTab.ordinal() > this.currentTab.ordinal();
        // currentTab is updated before any list work, so getUsersForTab and updateHeader read the
        // new tab from here on.
        this.currentTab = newTab;
        switch (newTab.ordinal()) {
            case 0: {
                ResultsBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                TextView textView = binding.tabNonFollowers;
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                TextView textView2 = binding.tabFollowers;
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                ViewUtils.highlightTab(textView, textView2, binding.tabFollowing);
                break;
            }
            case 1: {
                ResultsBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                TextView textView = binding.tabFollowers;
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                TextView textView2 = binding.tabNonFollowers;
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                ViewUtils.highlightTab(textView, textView2, binding.tabFollowing);
                break;
            }
            case 2: {
                ResultsBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                TextView textView = binding.tabFollowing;
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                TextView textView2 = binding.tabNonFollowers;
                binding = this.binding;
                Intrinsics.checkNotNull(binding);
                ViewUtils.highlightTab(textView, textView2, binding.tabFollowers);
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        ResultsBinding rb = this.binding;
        Intrinsics.checkNotNull(rb);
        // Picks the view for the new tab so the pill can line up under it. The ordinal order
        // matches the highlight switch above.
        View tab = switch (newTab.ordinal()) {
            case 0 -> rb.tabNonFollowers;
            case 1 -> rb.tabFollowers;
            case 2 -> rb.tabFollowing;
            default -> throw new NoWhenBranchMatchedException();
        };

        moveTabPill(tab, true);
        UserAdapter userAdapter = this.userAdapter;
        if (userAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userAdapter");
            throw null;
        }
        // Row actions are turned on only on the NOT_FOLLOWING_BACK tab. refreshAll then redraws
        // the rows already shown, so they pick up the change.
        userAdapter.actionsEnabled = (newTab == ResultsTab.NOT_FOLLOWING_BACK);
        userAdapter.refreshAll();
        ResultsBinding listBinding = this.binding;
        Intrinsics.checkNotNull(listBinding);
        RecyclerView recycler = listBinding.recyclerUsers;
        // The slide distance is a quarter of the list width. For example, a 1080 px wide list
        // moves 270 px.
        float slideDist = recycler.getWidth() * 0.25f;
        // Set before the animation starts, so a click that arrives during the 150 ms slide-out is
        // ignored by the check at the top of this method.
        this.isTabAnimating = true;
        // Any running animation on the list is cancelled first, so the new translation and alpha
        // targets are not mixed with an earlier slide.
        recycler.animate().cancel();
        recycler.animate()
                .translationX(goingForward ? -slideDist : slideDist)
                .alpha(0f)
                .setDuration(150L)
                .setInterpolator(interpolator)
                .withEndAction(new SlideInRunnable(this, recycler, goingForward, slideDist))
                .start();
    }


    /**
     * Writes the visible rows to a file through ListExporter and offers it through the system
     * share sheet. If any step throws, it shows an error message on the root view instead.
     */
    public final void exportList(ExportFormat format) {
            String appName = getString(com.zentevo.analytics.R.string.app_name);
            String tabName = switch (currentTab.ordinal()) {
                case 0 -> getString(com.zentevo.analytics.R.string.results_tab_not_following_back);
                case 1 -> getString(com.zentevo.analytics.R.string.results_tab_not_followed_back);
                case 2 -> getString(com.zentevo.analytics.R.string.results_tab_mutuals);
                default -> throw new NoWhenBranchMatchedException();
            };
            // For example, with 42 visible rows on the mutuals tab, the label reads the app name,
            // then " — ", then the mutuals tab title, then " (42)".
            String label = appName + " — " + tabName + " (" + visibleUsers.size() + ")";
            try {
                // The export goes through ListExporter with the same visibleUsers list that is
                // counted in the label, so the count and the file contents match.
                Uri uri = ListExporter.export(requireContext(), label, visibleUsers, format);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Format ordinal 0 is shared as text/plain and ordinal 1 as text/csv. Any other
                // format throws, which the catch below turns into the error message.
                String mimeType = switch (format.ordinal()) {
                    case 0 -> "text/plain";
                    case 1 -> "text/csv";
                    default -> throw new NoWhenBranchMatchedException();
                };
                shareIntent.setType(mimeType);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The flag grants the app chosen from the share sheet read access to the exported
                // URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, getString(com.zentevo.analytics.R.string.results_export)));
            } catch (Exception exception) {
                ResultsBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                FrameLayout root = binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                String msg = getString(com.zentevo.analytics.R.string.error_share);
                Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
                MotionUtils.showInfo(root, msg);
            }
    }

    /**
     * Adds the usernames of the given users to the unfollow queue. Empty names, excluded names and
     * names already queued are skipped, and so is a repeat of a name within the same call. The
     * method then refreshes the rows and reports how many were added.
     */
    public final void addAllToQueue(List users) {
        int added = 0;
        UnfollowQueue queueManager = this.queueManager;
        if (queueManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queueManager");
            throw null;
        }
        // The list size is used as the initial capacity. The fallback of 10 applies only when the
        // argument is not a Collection.
        ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(users, 10));
        for (Iterator iterator = users.iterator(); iterator.hasNext(); ) {
            String name = ((InstagramUser)iterator.next()).getUsername();
            mapped.add(name);
        }
        List incoming = mapped;
        // The current queue and the exclusion set are read once, so the whole batch is checked
        // against the same snapshot.
        List queue = queueManager.getQueue();
        Set excluded = queueManager.getExcluded();
        // The seen set is sized for the current queue and filled with it, so names already queued
        // count as duplicates.
        HashSet seen = new HashSet(MapsKt.mapCapacity(
                CollectionsKt.collectionSizeOrDefault(queue, 12)
        ));
        CollectionsKt.toCollection(queue, seen);
        ArrayList deduped = new ArrayList();
        for (Object element : incoming) {
            String item = (String) element;
            // Short-circuit evaluation means empty or excluded names never reach seen.add, so they
            // are not recorded as seen.
            boolean valid = item.length() > 0 && !excluded.contains(item);
            // seen.add returns false for a name that is already queued or was met earlier in this
            // call. For example, with the queue [a, b], the exclusions {c} and the incoming [b, c,
            // d, d, ""], only d is added, so added is 1.
            if (valid && seen.add(item)) {
                deduped.add(item);
            }
        }
        if (!deduped.isEmpty()) {
            // The new names are appended after the existing queue, keeping its order. The queue is
            // written only when at least one name was added.
            queueManager.setQueue(CollectionsKt.plus(queue, deduped));
            added = deduped.size();
        }
        UserAdapter adapter = this.userAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userAdapter");
            throw null;
        }
        // refreshAll redraws the rows so their queue state matches the updated queue.
        adapter.refreshAll();
        CrashReporter.refresh(requireContext());
        String message;
        // With nothing added, a neutral info message is shown. Otherwise a success message is
        // shown, picked from a plural resource with added used both to choose the form and as the
        // number filled in.
        if (added == 0) {
            ResultsBinding rb = this.binding;
            Intrinsics.checkNotNull(rb);
            FrameLayout root = rb.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            message = getString(com.zentevo.analytics.R.string.results_add_all_none);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            MotionUtils.showInfo(root, message);
        } else {
            ResultsBinding rb2 = this.binding;
            Intrinsics.checkNotNull(rb2);
            FrameLayout frame = rb2.root;
            Intrinsics.checkNotNullExpressionValue(frame, "getRoot(...)");
            message = getResources().getQuantityString(com.zentevo.analytics.R.plurals.results_add_all_done, added, added);
            Intrinsics.checkNotNullExpressionValue(message, "getQuantityString(...)");
            MotionUtils.showSuccess(frame, message);
        }
    }

    /**
     * Builds the header's title, subtitle and counts for the current tab from the analysis result.
     * It returns without changes while no analysis has been loaded.
     */
    public final void updateHeader(int filteredCount) {
        AnalysisResult analysis = (AnalysisResult)getViewModel().analysisLive.getValue();
        // A null value means the analysis has not arrived yet. In that case the header keeps
        // whatever it showed before.
        if (analysis == null) {
            return;
        }
        // Ordinal 0 pairs the given count with the analysis following count. Ordinals 1 and 2 pair
        // it with the followers count and share one subtitle.
        HeroStat headerData = switch (currentTab.ordinal()) {
            case 0 -> new HeroStat(com.zentevo.analytics.R.string.results_tab_not_following_back, com.zentevo.analytics.R.string.results_hero_subtitle, filteredCount, analysis.getFollowingCount());
            case 1 -> new HeroStat(com.zentevo.analytics.R.string.results_tab_not_followed_back, com.zentevo.analytics.R.string.results_hero_subtitle_followers, filteredCount, analysis.getFollowersCount());
            case 2 -> new HeroStat(com.zentevo.analytics.R.string.results_tab_mutuals, com.zentevo.analytics.R.string.results_hero_subtitle_followers, filteredCount, analysis.getFollowersCount());
            default -> throw new NoWhenBranchMatchedException();
        };
        HeroHeaderAdapter header = this.headerAdapter;
        if (header == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
            throw null;
        }
        // The header adapter reads hero when its row is rebound, which notifyItemChanged(0)
        // triggers.
        header.hero = headerData;
        header.notifyItemChanged(0);
    }

    /**
     * Clears the search query in the view model before the view goes away, so the next view starts
     * unfiltered, which matches searchExpanded being reset in onViewCreated. The binding is
     * dropped after super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        ResultsViewModel viewModel = getViewModel();
        viewModel.searchQueryMutable.setValue("");
        super.onDestroyView();
        // Dropping the binding releases the destroyed views. Any later call to a method that reads
        // binding fails its null check instead of using stale views.
        this.binding = null;
    }
}
