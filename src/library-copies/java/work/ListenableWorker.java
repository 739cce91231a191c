/*
 * Base worker that checks its context and parameters at construction and leaves startWork to
 * subclasses. setStopReason records a stop reason before calling the onStopped hook. Expedited
 * requests get an already failed future unless a subclass overrides the foreground-info method.
 */
package work;

import android.content.Context;

import androidx.work.WorkerParameters;

import concurrent.ListenableFuture;
import futures.SettableFuture;

public abstract class ListenableWorker {

    public final Context appContext;
    public final WorkerParameters workerParams;

    // -256 until setStopReason is called
    public volatile int stopReason;
    public boolean stopped;

    public ListenableWorker(
            Context appContext,
            WorkerParameters workerParams) {
        stopReason = -256;
        if (appContext == null) {
            throw new IllegalArgumentException("Application Context is null");
        }
        if (workerParams == null) {
            throw new IllegalArgumentException("WorkerParameters is null");
        }
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public abstract SettableFuture startWork();

    public void onStopped() {
    }

    /**
     * Writes the volatile field first, so an onStopped override already sees the new reason.
     */
    public final void setStopReason(int stopReason) {
        this.stopReason = stopReason;
        this.onStopped();
    }

    /**
     * Returns a future already completed with an IllegalStateException, so anyone waiting on it
     * fails at once.
     */
    public ListenableFuture getForegroundInfoAsync2() {
        SettableFuture future = new SettableFuture();
        future.setException(
                new IllegalStateException(
                        "Expedited WorkRequests require a ListenableWorker to provide an"
                                + " implementation for `getForegroundInfoAsync()`"));
        return future;
    }
}
