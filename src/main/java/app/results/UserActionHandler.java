/*
 * Callbacks for the user list, chosen by caseIndex. Case 0 opens a user's profile, case 1 adds the
 * username to the queue, case 2 shows a confirm dialog, case 3 stores a new source list and
 * refilters it, and any other case refilters on a new search query. Case 3 and the default serve
 * as LiveData observers, so both list and query updates go through filterUsers.
 */
package app.results;

import android.content.Context;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.InstagramUser;

import java.util.List;

import app.analytics.loaders.DeferredAction;
import app.ui.MotionUtils;
import app.ui.UnfollowQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class UserActionHandler implements Function1 {
    public final UserListFragment fragment;
    public final int caseIndex;

    public UserActionHandler(UserListFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (caseIndex) {
            case 0 -> {
                InstagramUser user = (InstagramUser) p0;
                Intrinsics.checkNotNullParameter(user, "user");
                MotionUtils.openProfile(fragment.requireContext(), user.getUsername());
                return Unit.INSTANCE;
            }
            case 1 -> {
                InstagramUser user = (InstagramUser) p0;
                Intrinsics.checkNotNullParameter(user, "user");
                UnfollowQueue queueManager = fragment.queueManager;
                // The queue manager is only set in onViewCreated, so calling this before the view is created
                // throws.
                if (queueManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                    throw null;
                }
                queueManager.add(user.getUsername());
                return Unit.INSTANCE;
            }
            case 2 -> {
                InstagramUser user = (InstagramUser) p0;
                Intrinsics.checkNotNullParameter(user, "user");
                UserListFragment userListFragment = fragment;
                Context context = userListFragment.requireContext();
                String username = user.getUsername();
                // The DeferredAction is built up front and handed to DialogShowListener, which
                // attaches it to the positive button through ClickHandler once the dialog is
                // shown.
                DeferredAction confirmAction = new DeferredAction(userListFragment, 5, user);
                Intrinsics.checkNotNullParameter(username, "username");
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
                materialAlertDialogBuilder.setTitle(R.string.nominate_dialog_title);
                String message = context.getString(R.string.nominate_dialog_explanation, username);
                materialAlertDialogBuilder.setMessage(message);
                // The positive button gets no listener here; its handler, disabled state and
                // countdown are set in the show listener.
                materialAlertDialogBuilder.setPositiveButton(R.string.nominate_dialog_confirm, null);
                materialAlertDialogBuilder.setNegativeButton(R.string.nominate_dialog_cancel, null);
                AlertDialog dialog = materialAlertDialogBuilder.create();
                // Case 1 of DialogShowListener expects the action as payload and a Context as
                // extra, matching this order.
                dialog.setOnShowListener(new DialogShowListener(dialog, confirmAction, context, 1));
                dialog.show();
                return Unit.INSTANCE;
            }
            case 3 -> {
                List list = (List) p0;
                Intrinsics.checkNotNull(list);
                UserListFragment userListFragment = fragment;
                // The whole list replaces users before filtering, so a later query change filters
                // the latest data.
                userListFragment.users = list;
                String query = (String) userListFragment.getResultsViewModel().searchQuery.getValue();
                // A null query, as before any search, is treated as empty, which shows the full
                // list.
                userListFragment.filterUsers(query == null ? "" : query);
                return Unit.INSTANCE;
            }
            default -> {
                String it = (String) p0;
                Intrinsics.checkNotNull(it);
                // A new query filters the stored users without reading the source again.
                fragment.filterUsers(it);
                return Unit.INSTANCE;
            }
        }
    }
}
