/*
 * Fragment that shows one list of users chosen by a list_type argument, reading it from
 * activity-scoped view models. onCreate picks the type, onCreateView inflates and binds the
 * layout, and onViewCreated sets up the queue manager, the adapter and two observers. Both the
 * source list and the search query feed filterUsers, which narrows users by username and toggles
 * the empty layout.
 */
package app.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.InstagramUser;

import java.util.ArrayList;
import java.util.List;

import app.analytics.loaders.ObserverWrapper;
import app.binding.UserListBinding;
import app.extras.pages.ExtrasViewModel;
import app.ui.UnfollowQueue;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import text.SelectionListener;

public final class UserListFragment extends Fragment {

    /**
     * Both lazies take store, extras and factory from the host activity through
     * ActivityStoreProvider, so their first read requires the fragment to be attached.
     */
    public final Lazy resultsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ResultsViewModel.class), new ActivityStoreProvider(this, 0), new ActivityStoreProvider(this, 1), new ActivityStoreProvider(this, 2));

    public final Lazy listViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExtrasViewModel.class), new ActivityStoreProvider(this, 3), new ActivityStoreProvider(this, 4), new ActivityStoreProvider(this, 5));
    /**
     * Default list type until onCreate reads the argument; it also decides whether the adapter
     * gets selection support.
     */
    public String listType = "not_following_back";
    /**
     * Latest unfiltered list from the observed source; it starts empty, so filtering before any
     * data arrives yields an empty list.
     */
    public List users = EmptyList.INSTANCE;
    public UserAdapter adapter;
    public UserListBinding binding;

    public UnfollowQueue queueManager;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held; code that touches binding after
        // this fails its not-null check.
        binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_user_list, viewGroup, false);
        int i = R.id.layoutEmpty;
        // Required children are looked up in turn, and i tracks the id being checked, so the error
        // names the first one missing.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layoutEmpty);
        if (linearLayout != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
            if (recyclerView != null) {
                FrameLayout frameLayout = (FrameLayout) inflate;
                binding = new UserListBinding(frameLayout, linearLayout, recyclerView);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                return frameLayout;
            }
        }
        // Reached only when a required view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // queueManager is set before the adapter is built, because the adapter's callbacks read
        // this field when invoked.
        queueManager = UnfollowQueue.Companion.get(requireContext());
        boolean isNotFollowing = Intrinsics.areEqual(listType, "not_following_back");
        // Only the not-following-back list gets a SelectionListener and a true flag; other lists
        // pass null and false. The QueueSupplier and UserActionHandler instances let the adapter
        // read queue state and act on users lazily.
        UserAdapter userAdapter = new UserAdapter(new UserActionHandler(this, 0), isNotFollowing ? new SelectionListener(2, this) : null, isNotFollowing, new QueueSupplier(this, 0), new UserActionHandler(this, 1), new QueueSupplier(this, 1), new UserActionHandler(this, 2), new QueueSupplier(this, 2));
        adapter = userAdapter;
        UserListBinding currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        RecyclerView recyclerView = currentBinding.recyclerView;
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        recyclerView = currentBinding.recyclerView;
        UserAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(currentAdapter);
        currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        // With the item animator removed, list updates apply without change animations.
        currentBinding.recyclerView.setItemAnimator(null);
        // Pick the source list that matches this screen's list type
        MutableLiveData source = switch (listType) {
            case "favorited" -> getListViewModel().favorited;
            case "close_friends" -> getListViewModel().closeFriends;
            case "restricted" -> getListViewModel().restricted;
            case "hide_story_from" -> getListViewModel().hideStory;
            case "blocked" -> getListViewModel().blocked;
            case "recent_requests" -> getListViewModel().recentRequests;
            case "mutuals" -> getResultsViewModel().mutuals;
            case "not_following_back" -> getResultsViewModel().notFollowingBack;
            case "not_followed_back" -> getResultsViewModel().notFollowedBack;
            case "removed_suggestions" -> getListViewModel().removed;
            // Unknown types fall back to the not-following-back list, the same as the default
            // type.
            default -> getResultsViewModel().notFollowingBack;
        };
        // Observers are bound to the view lifecycle, so they stop with the view and are added
        // again on each onViewCreated.
        source.observe(getViewLifecycleOwner(), new ObserverWrapper(new UserActionHandler(this, 3), 6));
        getResultsViewModel().searchQuery.observe(getViewLifecycleOwner(), new ObserverWrapper(new UserActionHandler(this, 4), 6));
    }

    public final ResultsViewModel getResultsViewModel() {
        return (ResultsViewModel) resultsViewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String string;
        // A missing bundle and a missing key both fall back to not_following_back.
        if (getArguments() == null || (string = getArguments().getString("list_type")) == null) {
            string = "not_following_back";
        }
        listType = string;
    }

    public final ExtrasViewModel getListViewModel() {
        return (ExtrasViewModel) listViewModel.getValue();
    }

    public final void filterUsers(String filter) {
        // A blank filter reuses users as it is; otherwise the matches go into a new list.
        List filteredList = StringsKt.isBlank(filter) ? users : new ArrayList();
        if (!StringsKt.isBlank(filter)) {
            for (Object user : users) {
                // Matching is a case-insensitive substring test on the username: the filter "an"
                // keeps "Anna" and "joan".
                if (StringsKt.contains(((InstagramUser) user).getUsername(), filter, true)) {
                    filteredList.add(user);
                }
            }
        }
        ListAdapter listAdapter = adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        listAdapter.submitList(filteredList);
        UserListBinding currentBinding = binding;
        Intrinsics.checkNotNull(currentBinding);
        // The empty layout shows whenever the filtered list is empty, including when a query
        // matches nothing.
        currentBinding.layoutEmpty.setVisibility(filteredList.isEmpty() ? LinearLayout.VISIBLE : LinearLayout.GONE);
    }
}
