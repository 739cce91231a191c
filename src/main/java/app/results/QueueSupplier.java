package app.results;

import app.ui.QueueManager;

/**
 * Lazy reads of queue state for the adapter: 0 the queued usernames as a set, 1 the pending count,
 * and anything else the daily limit.
 */
public final class QueueSupplier implements b7.a_2 {
    public final UserListFragment fragment;
    public final int caseIndex;

    public QueueSupplier(UserListFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (caseIndex) {
            case 0 -> {
                UserListFragment userListFragment = fragment;
                QueueManager queueManager = userListFragment.queueManager;
                if (queueManager == null) {
                    c7.j_2.g("queueManager");
                    throw null;
                }
                // Read each time it is called, so the adapter sees the current queue, not a copy
                // made at bind time.
                return q6.k_2.D0(queueManager.getQueuedUsernames());
            }
            case 1 -> {
                UserListFragment userListFragment = fragment;
                QueueManager queueManager = userListFragment.queueManager;
                if (queueManager == null) {
                    c7.j_2.g("queueManager");
                    throw null;
                }
                return queueManager.getPendingCount();
            }
            default -> {
                UserListFragment userListFragment = fragment;
                QueueManager queueManager = userListFragment.queueManager;
                if (queueManager == null) {
                    c7.j_2.g("queueManager");
                    throw null;
                }
                return queueManager.getDailyLimit();
            }
        }
    }
}
