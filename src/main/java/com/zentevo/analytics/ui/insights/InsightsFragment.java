/*
 * Shows a list of insight cards built from insightsData, together with an empty-state message and
 * a header summary drawn from the same data. onCreateView binds every required child view or
 * fails. onViewCreated wires click listeners, the RecyclerView adapter and two LiveData observers
 * on the view model, then marks loading and starts the analysis on the IO dispatcher. updateUi
 * does nothing while loading is TRUE; otherwise it rebuilds the cards, swaps them into the adapter
 * in place and keeps the expanded card where it can. onDestroyView cancels any animator and drops
 * the binding, so updateUi needs a live view.
 */
package com.zentevo.analytics.ui.insights;

import androidx.viewbinding.ViewBindings;

import androidx.fragment.app.Fragment;

import databinding.FragmentInsightsBinding;

import analysis.DispatchLambda;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.data.model.TagCount;

import app.insights.InsightActionHandler;
import app.insights.InsightCard;
import app.insights.InsightClickListener;
import app.insights.InsightsAdapter;
import app.insights.InsightsData;
import app.insights.InsightsViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.analytics.loaders.LoadAnalysisLambda;
import app.analytics.loaders.SwitchProvider;
import app.analytics.loaders.ViewModelFactorySupplier;
import app.analytics.loaders.ViewModelStoreSupplier;

import app.ui.MotionUtils;

import app.analytics.loaders.ObserverWrapper;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

import sorting.KeyComparator;

import util.Utils;

public final class InsightsFragment extends Fragment {

    /**
     * Resolved on the first getValue(); every use below goes through that call and casts the
     * result to InsightsViewModel.
     */
    public final Lazy viewModel;
    /**
     * Set in onCreateView and cleared in onDestroyView; every method that touches views reads it,
     * so it is only valid between those two calls.
     */
    public FragmentInsightsBinding binding;
    public InsightsAdapter adapter;
    /**
     * Selects which of two KeyComparator instances orders the unfollowed and long-following cards;
     * starts true.
     */
    public boolean recentFirst = true;
    /**
     * Read by updateUi; null means there is no analysis result, which selects the no-data empty
     * text and the none summary.
     */
    public InsightsData insightsData;
    /**
     * Cancelled and cleared in onDestroyView so it does not outlive the view.
     */
    public ValueAnimator animator;

    public InsightsFragment() {
        // The view model is looked up lazily through the fragment itself as owner; nothing is
        // created until viewModel.getValue() is first called.
        SwitchProvider ownerProducer = new SwitchProvider(10, this);
        Lazy owner = Utils.lazy(LazyThreadSafetyMode.NONE, new SwitchProvider(11, ownerProducer));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(InsightsViewModel.class),
            new ViewModelStoreSupplier(owner, 10), new ViewModelStoreSupplier(owner, 11),
            new ViewModelFactorySupplier(this, 5, owner));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View _view = inflater.inflate(R.layout.fragment_insights, container, false);
        // Each required child is looked up in turn, and _id is updated before each lookup; when a
        // child is missing, _id still holds that child's ID for the error below.
        int _id = R.id.btnBack;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(_view, _id);
        if (btnBack != null) {
            _id = R.id.btnSectionInfo;
            FrameLayout btnSectionInfo = (FrameLayout) ViewBindings.findChildViewById(_view, _id);
            if (btnSectionInfo != null) {
                _id = R.id.chipOldest;
                TextView chipOldest = (TextView) ViewBindings.findChildViewById(_view, _id);
                if (chipOldest != null) {
                    _id = R.id.chipRecent;
                    TextView chipRecent = (TextView) ViewBindings.findChildViewById(_view, _id);
                    if (chipRecent != null) {
                        _id = R.id.contentGroup;
                        RecyclerView contentGroup = (RecyclerView) ViewBindings.findChildViewById(_view, _id);
                        if (contentGroup != null) {
                            _id = R.id.emptyState;
                            TextView emptyState = (TextView) ViewBindings.findChildViewById(_view, _id);
                            if (emptyState != null) {
                                _id = R.id.header;
                                LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(_view, _id);
                                if (header != null) {
                                    _id = R.id.headerSummary;
                                    TextView headerSummary = (TextView) ViewBindings.findChildViewById(_view, _id);
                                    if (headerSummary != null) {
                                        _id = R.id.skeletonGroup;
                                        LinearLayout skeletonGroup = (LinearLayout) ViewBindings.findChildViewById(_view, _id);
                                        if (skeletonGroup != null) {
                                            // Reached only when all nine children were found; the
                                            // inflated root is cast to FrameLayout.
                                            this.binding = new FragmentInsightsBinding(
                                                (FrameLayout) _view, btnBack, btnSectionInfo, chipOldest, chipRecent,
                                                contentGroup, emptyState, header, headerSummary, skeletonGroup);
                                            FrameLayout _root = this.binding.getRoot();
                                            Intrinsics.checkNotNullExpressionValue(_root, "getRoot(...)");
                                            return _root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first missing child by resource name and checks no later children. If
        // chipRecent is absent, for example, the message ends with chipRecent's full resource
        // name.
        String _resName = _view.getResources().getResourceName(_id);
        throw new NullPointerException("Missing required view with ID: ".concat(_resName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Utils.hide(this.binding.skeletonGroup);

        this.binding.btnBack.setOnClickListener(new InsightClickListener(this, 0));
        this.binding.btnSectionInfo.setOnClickListener(new InsightClickListener(this, 1));

        // The adapter must exist before updateUi runs, because updateUi refills adapter.items in
        // place and throws if the field is still unset.
        this.adapter = new InsightsAdapter(new InsightActionHandler(this, 0));

        ((RecyclerView) this.binding.contentGroup).setLayoutManager(new LinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false));
        ((RecyclerView) this.binding.contentGroup).setAdapter(this.adapter);

        this.binding.chipOldest.setOnClickListener(new InsightClickListener(this, 3));
        this.binding.chipRecent.setOnClickListener(new InsightClickListener(this, 2));

        Utils.equalizeWidth(this.binding.chipOldest, this.binding.chipRecent);

        ((InsightsViewModel) this.viewModel.getValue()).loading.observe(this.getViewLifecycleOwner(),
            new ObserverWrapper(new InsightActionHandler(this, 1), 3));
        ((InsightsViewModel) this.viewModel.getValue()).insights.observe(this.getViewLifecycleOwner(),
            new ObserverWrapper(new InsightActionHandler(this, 2), 3));

        // Mark the view model as loading and launch the analysis in its scope
        InsightsViewModel viewModel = (InsightsViewModel) this.viewModel.getValue();
        // Loading is set to TRUE on the calling thread before the coroutine is launched, so
        // updateUi returns early from here until loading changes. The work runs on Dispatchers.IO
        // in the view model's scope, not the fragment's.
        viewModel.mutableLoading.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadAnalysisLambda(viewModel, null, 3));
    }

    public final void updateUi() {
        // While the view model reports loading as TRUE, the current view is left as it is; a null
        // or FALSE value lets the rebuild go ahead.
        if (Intrinsics.areEqual(((InsightsViewModel) this.viewModel.getValue()).loading.getValue(), Boolean.TRUE)) {
            return;
        }

        InsightsData state = this.insightsData;
        List cards;
        // No result yields no cards, and the empty-state branch below tells this case apart from a
        // result that has nothing in it.
        if (state == null) {
            cards = EmptyList.INSTANCE;
        } else {
            Collection unfollowed = state.recentlyUnfollowed;
            Collection longFollowing = state.longTimeFollowing;
            List likedNotFollowing = state.likedNotFollowingBack;

            // Both dated lists are sorted with this one comparator.
            KeyComparator comparator = this.recentFirst
                ? new KeyComparator(4)
                : new KeyComparator(3);

            int accentRed = this.requireContext().getColor(R.color.accent_red);
            int red14 = this.requireContext().getColor(R.color.red_14);
            int accentAmber = this.requireContext().getColor(R.color.accent_amber);
            int amber14 = this.requireContext().getColor(R.color.amber_14);
            int accentLavender = this.requireContext().getColor(R.color.accent_lavender);
            int lavender14 = this.requireContext().getColor(R.color.lavender_14);

            // Cards are added in a fixed order: unfollowed, long following, then liked not
            // following. A card is added only when its list is non-empty, so the list holds zero
            // to three cards.
            List cardList = new ArrayList();

            if (!unfollowed.isEmpty()) {
                String title = this.getString(R.string.insights_unfollowed_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String description = this.getString(R.string.insights_subtitle_recent);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                // sortedWith returns a new list, so state.recentlyUnfollowed keeps its own order;
                // the last argument stays null for both dated cards.
                cardList.add(new InsightCard(
                    "unfollowed", R.drawable.ic_user_minus, accentRed, red14, title, description,
                    CollectionsKt.sortedWith(unfollowed, comparator), null));
            }

            if (!longFollowing.isEmpty()) {
                String title = this.getString(R.string.insights_long_following_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String description = this.getString(R.string.insights_subtitle_long);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                cardList.add(new InsightCard(
                    "long", R.drawable.ic_clock, accentAmber, amber14, title, description,
                    CollectionsKt.sortedWith(longFollowing, comparator), null));
            }

            if (!likedNotFollowing.isEmpty()) {
                Iterable iterable = likedNotFollowing;
                // The capacity comes from the list size through mapCapacity, with a floor of 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map dateMap = new LinkedHashMap(capacity);
                for (TagCount tag : (Iterable<TagCount>) iterable) {
                    // Keyed by name, so if a name appears twice its later count replaces the
                    // earlier one, while the user list below still gets one entry per item.
                    dateMap.put(tag.getName(), tag.getCount());
                }

                String title = this.getString(R.string.insights_liked_not_following_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String description = this.getString(R.string.insights_subtitle_liked);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");

                // This card keeps the input order of likedNotFollowingBack, because the comparator
                // is not applied here; each name becomes an InstagramUser with 0L as its second
                // argument.
                ArrayList users = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (TagCount tag : (Iterable<TagCount>) iterable) {
                    String userName = tag.getName();
                    users.add(new InstagramUser(userName, 0L));
                }

                // Unlike the other two cards, which pass null, this one hands the name-to-count
                // map and the fragment to DispatchLambda.
                cardList.add(new InsightCard(
                    "liked_not_following", R.drawable.ic_heart, accentLavender, lavender14, title, description, users,
                    new DispatchLambda(dateMap, 3, this)));
            }

            cards = cardList;
        }

        // An empty card list hides the list and picks the message by cause: insights_no_data when
        // there is no result, and insights_empty_all when a result exists but all three lists are
        // empty.
        if (cards.isEmpty()) {
            this.binding.contentGroup.setVisibility(View.GONE);
            String emptyText;
            if (state == null) {
                emptyText = this.getString(R.string.insights_no_data);
            } else {
                emptyText = this.getString(R.string.insights_empty_all);
            }
            ((TextView) this.binding.emptyState).setText(emptyText);
            MotionUtils.fadeIn(this.binding.emptyState);
        } else {
            this.binding.emptyState.setVisibility(View.GONE);
            this.binding.contentGroup.setVisibility(View.VISIBLE);
            InsightsAdapter adapter = this.adapter;
            // Follows a Kotlin lateinit check: if onViewCreated has not yet set the adapter, this
            // throws UninitializedPropertyAccessException.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            // The adapter's own list is cleared and refilled, so the adapter keeps the same list
            // instance across updates.
            List drawableCards = adapter.items;
            drawableCards.clear();
            drawableCards.addAll(cards);

            // Keep the expanded card if it is still listed, otherwise take a key from the new list
            boolean keyFound = false;
            for (Object card : drawableCards) {
                if (Intrinsics.areEqual(((InsightCard) card).key, adapter.expandedKey)) {
                    keyFound = true;
                    break;
                }
            }

            // When the previously expanded key is no longer listed, the first card's key is taken
            // instead. For example, if "long" was expanded and the new result has no
            // long-following entries but has unfollowed ones, "unfollowed" becomes expanded.
            if (!keyFound) {
                InsightCard fallback = (InsightCard) CollectionsKt.firstOrNull(drawableCards);
                adapter.expandedKey = fallback != null ? fallback.key : null;
            }

            // A full data-set refresh, followed by a jump to the top of the list.
            adapter.notifyDataSetChanged();
            ((RecyclerView) this.binding.contentGroup).scrollToPosition(0);
        }

        // The summary describes only the first non-empty list, in the order unfollowed, long
        // following, liked not following, even when several lists have entries.
        String summary;
        if (state == null) {
            summary = this.getString(R.string.insights_summary_none);
            Intrinsics.checkNotNullExpressionValue(summary, "getString(...)");
        } else {
            List likedNotFollowing2 = state.likedNotFollowingBack;
            List longTimeFollowing2 = state.longTimeFollowing;
            List recentlyUnfollowed2 = state.recentlyUnfollowed;

            String desc;
            if (!recentlyUnfollowed2.isEmpty()) {
                // The count serves as both the plural selector and the format argument; for
                // example, 3 unfollowed users select the plural form for 3 and insert 3.
                desc = this.getResources().getQuantityString(R.plurals.insights_unfollowed_desc,
                    recentlyUnfollowed2.size(), recentlyUnfollowed2.size());
                Intrinsics.checkNotNullExpressionValue(desc, "getQuantityString(...)");
            } else if (!longTimeFollowing2.isEmpty()) {
                desc = this.getResources().getQuantityString(R.plurals.insights_long_following_desc,
                    longTimeFollowing2.size(), longTimeFollowing2.size());
                Intrinsics.checkNotNullExpressionValue(desc, "getQuantityString(...)");
            } else if (!likedNotFollowing2.isEmpty()) {
                desc = this.getResources().getQuantityString(R.plurals.insights_liked_not_following_desc,
                    likedNotFollowing2.size(), likedNotFollowing2.size());
                Intrinsics.checkNotNullExpressionValue(desc, "getQuantityString(...)");
            } else {
                // A result whose three lists are all empty gets the same summary text as having no
                // result at all.
                desc = this.getString(R.string.insights_summary_none);
                Intrinsics.checkNotNullExpressionValue(desc, "getString(...)");
            }
            summary = desc;
        }
        ((TextView) this.binding.headerSummary).setText(summary);
    }

    @Override
    public final void onDestroyView() {
        // Cancelled before super.onDestroyView so no further animation frames run once the view is
        // torn down.
        ValueAnimator resetAnimator = this.animator;
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
        this.animator = null;
        super.onDestroyView();
        // Cleared after super, so the binding stays set through the base teardown; after this,
        // view-touching methods such as updateUi need a new onCreateView first.
        this.binding = null;
    }
}
