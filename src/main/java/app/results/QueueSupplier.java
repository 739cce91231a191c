package app.results;

import app.ui.UnfollowQueue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Lazy reads of queue state for the adapter: 0 the queued usernames as a set, 1 the protected
 * users, and anything else the nominated users.
 */
public final class QueueSupplier implements Function0 {
    public final UserListFragment fragment;
    public final int caseIndex;

    public QueueSupplier(UserListFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke reads queueManager afresh, so the adapter sees the queue's current state
        // rather than a snapshot from when it was built. The field is assigned in
        // UserListFragment.onViewCreated; an invoke before that throws an uninitialized-property
        // exception in every case.
        switch (caseIndex) {
            case 0 -> {
                UserListFragment userListFragment = fragment;
                UnfollowQueue queueManager = userListFragment.queueManager;
                if (queueManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                    throw null;
                }
                // The queued usernames are turned into a set so the adapter can test membership by
                // username.
                return CollectionsKt.toSet(queueManager.getQueuedUsernames());
            }
            case 1 -> {
                UserListFragment userListFragment = fragment;
                UnfollowQueue queueManager = userListFragment.queueManager;
                if (queueManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                    throw null;
                }
                // Case 1 and the default return the queue manager's values as they are; only case
                // 0 converts its result.
                return queueManager.getProtectedUsers();
            }
            default -> {
                UserListFragment userListFragment = fragment;
                UnfollowQueue queueManager = userListFragment.queueManager;
                if (queueManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                    throw null;
                }
                return queueManager.getNominatedUsers();
            }
        }
    }
}
