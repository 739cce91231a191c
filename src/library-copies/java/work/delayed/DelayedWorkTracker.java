package work.delayed;

import android.os.Handler;

import workimpl.WorkToken;

import scheduling.RunnableScheduler;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import support.Clock;

import tasks.IndexedRunnable;

/**
 * Posts a timeout runnable for each tracked {@link WorkToken}, 90 minutes
 * after tracking starts.
 */

public final class DelayedWorkTracker {

    public final RunnableScheduler runnableScheduler;
    public final Clock clock;
    public final long timeoutMillis;

    public final Object lock;
    public final LinkedHashMap tokenRunnables;

    public DelayedWorkTracker(
            RunnableScheduler runnableScheduler,
            Clock clock
    ) {
        // Fixed timeout of 90 minutes, 5,400,000 ms; it is not read from the scheduler or the
        // clock.
        long timeoutMillis = TimeUnit.MINUTES.toMillis(90L);
        this.runnableScheduler = runnableScheduler;
        this.clock = clock;
        this.timeoutMillis = timeoutMillis;
        this.lock = new Object();
        this.tokenRunnables = new LinkedHashMap();
    }

    /**
     * Starts tracking a {@link WorkToken}. Schedules a work timeout on a {@link RunnableScheduler}.
     */
    public final void schedule(WorkToken token) {
        // Built before taking the lock so only the map update is synchronized; posting happens
        // outside it.
        IndexedRunnable runnable = new IndexedRunnable(this, 7, token);
        synchronized (lock) {
            // Scheduling the same token twice replaces the map entry, so cancel can no longer
            // reach the first runnable, which still fires.
            tokenRunnables.put(token, runnable);
        }
        RunnableScheduler scheduler = runnableScheduler;
        long delay = this.timeoutMillis;
        ((Handler) scheduler.handler).postDelayed(runnable, delay);
    }

    /**
     * Stops tracking a {@link WorkToken} and removes its scheduled timeout.
     */
    public final void cancel(WorkToken token) {
        Runnable removed;
        synchronized (lock) {
            // Removing under the lock means only one caller receives the runnable, and a second
            // cancel sees null.
            removed = (Runnable) tokenRunnables.remove(token);
        }
        // An unknown or already cancelled token leaves nothing to remove, so the handler is not
        // touched.
        if (removed != null) {
            RunnableScheduler scheduler = runnableScheduler;
            ((Handler) scheduler.handler).removeCallbacks(removed);
        }
    }
}
