/*
 * Supplies one of the fragment queue manager's username sets: mode 0 gives protected names, mode 1
 * queued names, and any other mode a copy of the nominated names. Each call reads the manager
 * again, so the result follows later changes. When the manager was never assigned, every mode
 * throws UninitializedPropertyAccessException instead of returning.
 */
package app.results;

import com.zentevo.analytics.ui.results.ResultsFragment;

import app.ui.UnfollowQueue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/** Supplies username sets from the fragment's queue manager. */
public final class QueueSourceSupplier implements Function0 {

    /**
     * Fixed at construction; picks which set invoke returns.
     */
    public final int mode;
    public final ResultsFragment fragment;

    public QueueSourceSupplier(ResultsFragment f, int mode) {
        this.mode = mode;
        this.fragment = f;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                final Object obj;
                UnfollowQueue queueManager = fragment.queueManager;
                if (queueManager != null) {
                    obj = queueManager.getProtectedUsernames();
                    return obj;
                }

                // This call always throws, so the throw after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                throw null;
            }

            case 1: {
                final Object obj;
                UnfollowQueue queueManager = fragment.queueManager;
                if (queueManager != null) {
                    obj = queueManager.getQueuedUsernames();
                    return obj;
                }

                Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                throw null;
            }

        }

        // Every mode other than 0 and 1 ends up here, including negative values.
        UnfollowQueue queueManager = fragment.queueManager;
        if (queueManager != null) {
            // Nominated names are copied into a new set, while the other modes return the manager's set
            // as given.
            return CollectionsKt.toSet(queueManager.getNominatedUsernames());
        }

        Intrinsics.throwUninitializedPropertyAccessException("queueManager");
        throw null;
    }
}
