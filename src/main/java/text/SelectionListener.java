package text;

import app.results.UserListFragment;

import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.ui.results.ResultsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Queue toggle of a user row: called with the user and the state to switch to (true adds the
 * user to the unfollow queue, false takes them out). kind 1 serves the results screen, kind 2 a
 * user list page.
 */
public final class SelectionListener implements Function2 {
    public final int kind;
    public final Object owner;

    public SelectionListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Expects an InstagramUser and a Boolean. Other types fail on the casts, and a null add fails
     * on unboxing.
     */
    @Override
    public Object invoke(Object user, Object add) {
        String username = ((InstagramUser) user).getUsername();
        boolean adding = (Boolean) add;
        // Only kind 1 is the results screen; every other value takes the user list branch.
        switch (kind) {
            case 1: {
                ResultsFragment fragment = (ResultsFragment) owner;
                // An unset queueManager throws UninitializedPropertyAccessException, as Kotlin's
                // lateinit does. The throw null after it is never reached.
                if (fragment.queueManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                    throw null;
                }
                if (adding) {
                    fragment.queueManager.enqueue(username);
                } else {
                    fragment.queueManager.removeFromQueue(username);
                }
                return Unit.INSTANCE;
            }
            default: {
                UserListFragment fragment = (UserListFragment) owner;
                if (fragment.queueManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                    throw null;
                }
                if (adding) {
                    fragment.queueManager.enqueue(username);
                } else {
                    fragment.queueManager.removeFromQueue(username);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
