package app.results;

import com.zentevo.analytics.ui.results.ResultsFragment;

import app.ui.QueueManager;

/** Supplies username sets from the fragment's queue manager. */
public final class QueueSourceSupplier implements b7.a_2 {

    public final int mode;
    public final ResultsFragment fragment;

    public QueueSourceSupplier(ResultsFragment f, int mode) {
        this.mode = mode;
        this.fragment = f;
    }

    @Override
    public final Object a() {
        // Mode 0 returns protected names, 1 returns queued names, and any other value returns
        // nominated names.
        switch (mode) {
            case 0: {
                final Object obj;
                QueueManager queueManager = fragment.queueManager;
                if (queueManager != null) {
                    obj = queueManager.getProtectedUsernames();
                    return obj;
                }

                // A missing queue manager throws in every mode.
                c7.j_2.g("queueManager");
                throw null;
            }

            case 1: {
                final Object obj;
                QueueManager queueManager = fragment.queueManager;
                if (queueManager != null) {
                    obj = queueManager.getQueuedUsernames();
                    return obj;
                }

                c7.j_2.g("queueManager");
                throw null;
            }

        }

        QueueManager queueManager = fragment.queueManager;
        if (queueManager != null) {
            // Nominated names go through q6.k_2.D0, while the other modes return the manager's set
            // as given.
            return q6.k_2.D0(queueManager.getNominatedUsernames());
        }

        c7.j_2.g("queueManager");
        throw null;
    }
}
