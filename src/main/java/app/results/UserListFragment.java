package app.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.InstagramUser;

import java.util.ArrayList;
import java.util.List;

import app.common.LambdaObserver;
import app.extras.pages.ExtrasViewModel;
import app.ui.QueueManager;

import n1.j0;

/**
 * Shows one user list picked by the "list_type" argument and filters it by the shared search
 * query.
 */
public final class UserListFragment extends a1.d0_2 {

    public final a3.g_2 resultsViewModel = r2.f_2.k(this, c7.q_2.a(ResultsViewModel.class), new ActivityStoreProvider(this, 0), new ActivityStoreProvider(this, 1), new ActivityStoreProvider(this, 2));

    public final a3.g_2 listViewModel = r2.f_2.k(this, c7.q_2.a(ExtrasViewModel.class), new ActivityStoreProvider(this, 3), new ActivityStoreProvider(this, 4), new ActivityStoreProvider(this, 5));
    public String listType = "not_following_back";
    public List users = q6.s_2.e;
    public UserAdapter adapter;
    public r2.m_2 binding;

    public QueueManager queueManager;

    @Override
    public final void A() {
        H = true;
        // Drops the binding with the view; code that runs after this and calls filterUsers fails
        // its non-null check.
        binding = null;
    }

    @Override
    public final View z(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        c7.j_2.e(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_user_list, viewGroup, false);
        int i = R.id.layoutEmpty;
        LinearLayout linearLayout = (LinearLayout) a.a_2.w(inflate, R.id.layoutEmpty);
        if (linearLayout != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) a.a_2.w(inflate, R.id.recyclerView);
            if (recyclerView != null) {
                FrameLayout frameLayout = (FrameLayout) inflate;
                binding = new r2.m_2(frameLayout, linearLayout, recyclerView, 1);
                c7.j_2.d(frameLayout, "getRoot(...)");
                return frameLayout;
            }
        }
        // Reports the first required child view that is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void J(View view) {
        c7.j_2.e(view, "view");
        // Must be set before the adapter is built, because its callbacks read queueManager.
        queueManager = QueueManager.Companion.get(O());
        boolean isNotFollowing = c7.j_2.a(listType, "not_following_back");
        // Swipe handling and the queue actions are turned on only for the not-following-back list.
        UserAdapter userAdapter = new UserAdapter(new UserActionHandler(this, 0), isNotFollowing ? new j7.t_2(2, this) : null, isNotFollowing, new QueueSupplier(this, 0), new UserActionHandler(this, 1), new QueueSupplier(this, 1), new UserActionHandler(this, 2), new QueueSupplier(this, 2));
        adapter = userAdapter;
        r2.m_2 currentBinding = binding;
        c7.j_2.b(currentBinding);
        RecyclerView recyclerView = (RecyclerView) currentBinding.h;
        O();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        currentBinding = binding;
        c7.j_2.b(currentBinding);
        recyclerView = (RecyclerView) currentBinding.h;
        UserAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            c7.j_2.g("adapter");
            throw null;
        }
        recyclerView.setAdapter(currentAdapter);
        currentBinding = binding;
        c7.j_2.b(currentBinding);
        ((RecyclerView) currentBinding.h).setItemAnimator(null);
        // Pick the source list that matches this screen's list type
        androidx.lifecycle.e0_2 source = switch (listType) {
            case "favorited" -> getListViewModel().favorited;
            case "close_friends" -> getListViewModel().closeFriends;
            case "restricted" -> getListViewModel().restricted;
            case "hide_story_from" -> getListViewModel().hideStoryFrom;
            case "blocked" -> getListViewModel().blocked;
            case "recent_requests" -> getListViewModel().recentRequests;
            case "mutuals" -> getResultsViewModel().mutuals;
            case "not_following_back" -> getResultsViewModel().notFollowingBack;
            case "not_followed_back" -> getResultsViewModel().notFollowedBack;
            case "removed_suggestions" -> getListViewModel().removedSuggestions;
            default -> getResultsViewModel().notFollowingBack;
        };
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        source.e(p(), new LambdaObserver(new UserActionHandler(this, 3), 6));
        getResultsViewModel().searchQuery.e(p(), new LambdaObserver(new UserActionHandler(this, 4), 6));
    }

    public final ResultsViewModel getResultsViewModel() {
        return (ResultsViewModel) resultsViewModel.getValue();
    }

    @Override
    public final void y(Bundle bundle) {
        super.y(bundle);
        String string;
        // Missing arguments or a missing key fall back to "not_following_back"; unknown values
        // also end up on that list.
        if (j == null || (string = j.getString("list_type")) == null) {
            string = "not_following_back";
        }
        listType = string;
    }

    public final ExtrasViewModel getListViewModel() {
        return (ExtrasViewModel) listViewModel.getValue();
    }

    /**
     * A blank filter shows the stored list itself; otherwise the match is a case-insensitive
     * substring of the username, so "AN" matches "joanna".
     */
    public final void filterUsers(String filter) {
        List filteredList = j7.k_2.m0(filter) ? users : new ArrayList();
        if (!j7.k_2.m0(filter)) {
            for (Object user : users) {
                if (j7.k_2.i0(((InstagramUser) user).getUsername(), filter, true)) {
                    filteredList.add(user);
                }
            }
        }
        j0 listAdapter = adapter;
        if (listAdapter == null) {
            c7.j_2.g("adapter");
            throw null;
        }
        listAdapter.d.b(filteredList, null);
        r2.m_2 currentBinding = binding;
        c7.j_2.b(currentBinding);
        ((LinearLayout) currentBinding.g).setVisibility(filteredList.isEmpty() ? LinearLayout.VISIBLE : LinearLayout.GONE);
    }
}
