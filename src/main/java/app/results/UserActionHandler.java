package app.results;

import android.content.Context;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.InstagramUser;

import java.util.List;

import app.analytics.loaders.DeferredAction;
import app.ui.MotionUtils;
import app.ui.QueueManager;

/**
 * Dispatches on caseIndex: 0 opens a profile, 1 queues a user, 2 asks for nomination, 3 stores a
 * new user list, and any other value treats the argument as a search string.
 */
public final class UserActionHandler implements b7.l_2 {
    public final UserListFragment fragment;
    public final int caseIndex;

    public UserActionHandler(UserListFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object f(Object p0) {
        switch (caseIndex) {
            case 0 -> {
                InstagramUser user = (InstagramUser) p0;
                c7.j_2.e(user, "user");
                MotionUtils.openProfile(fragment.O(), user.getUsername());
                return p6.j_2.a;
            }
            case 1 -> {
                InstagramUser user = (InstagramUser) p0;
                c7.j_2.e(user, "user");
                QueueManager queueManager = fragment.queueManager;
                // The queue manager is only set in J, so calling this before the view is created
                // throws.
                if (queueManager == null) {
                    c7.j_2.g("queueManager");
                    throw null;
                }
                queueManager.add(user.getUsername());
                return p6.j_2.a;
            }
            case 2 -> {
                InstagramUser user = (InstagramUser) p0;
                c7.j_2.e(user, "user");
                UserListFragment userListFragment = fragment;
                Context context = userListFragment.O();
                String username = user.getUsername();
                DeferredAction confirmAction = new DeferredAction(userListFragment, 5, user);
                c7.j_2.e(username, "username");
                l5.b_2 materialAlertDialogBuilder = new l5.b_2(context);
                materialAlertDialogBuilder.g(R.string.nominate_dialog_title);
                String message = context.getString(R.string.nominate_dialog_explanation, username);
                ((g.d_2) materialAlertDialogBuilder.f).f = message;
                materialAlertDialogBuilder.f(R.string.nominate_dialog_confirm, null);
                materialAlertDialogBuilder.e(R.string.nominate_dialog_cancel);
                g.h dialog = materialAlertDialogBuilder.b();
                // The confirm button is wired after the dialog is shown, because buttons only
                // exist then; confirmAction runs from there, not from the builder.
                dialog.setOnShowListener(new DialogShowListener(dialog, confirmAction, context, 1));
                dialog.show();
                return p6.j_2.a;
            }
            case 3 -> {
                List list = (List) p0;
                c7.j_2.b(list);
                UserListFragment userListFragment = fragment;
                userListFragment.users = list;
                String str = (String) userListFragment.getResultsViewModel().searchQuery.d();
                // A query that has not been set yet counts as empty, so the whole new list is
                // shown.
                userListFragment.filterUsers(str == null ? "" : str);
                return p6.j_2.a;
            }
            default -> {
                String it = (String) p0;
                c7.j_2.b(it);
                fragment.filterUsers(it);
                return p6.j_2.a;
            }
        }
    }
}
