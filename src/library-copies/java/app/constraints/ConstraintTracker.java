/*
 * Base for trackers that hold one current state value and notify registered listeners when it
 * changes. Subclasses supply readState, startTracking and stopTracking. setState runs under lock,
 * ignores a value equal to the current one, and otherwise queues a notification runnable on the
 * task runner's serial executor.
 */
package app.constraints;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.executors.SerialExecutor;
import app.runnables.NotifyListenersRunnable;
import support.TaskRunner;

public abstract class ConstraintTracker {
  public final TaskRunner taskRunner;
  public final Object lock;
  /**
   * Null until the first setState, so the first value set always counts as a change.
   */
  public Object currentState;
  public final Context appContext;
  /**
   * Insertion-ordered set of listeners; setState copies it while holding lock before notifying.
   */
  public final LinkedHashSet listeners;

  public ConstraintTracker(Context context, TaskRunner taskRunner) {
    this.taskRunner = taskRunner;
    // Keeps the application context rather than the context passed in.
    Context applicationContext = context.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
    this.appContext = applicationContext;
    this.lock = new Object();
    this.listeners = new LinkedHashSet();
  }

  public abstract Object readState();

  public abstract void startTracking();

  public abstract void stopTracking();

  /** Stores a changed state and hands a snapshot of the listeners to the task runner's executor. */
  public final void setState(Object newState) {
    synchronized (lock) {
      Object current = this.currentState;
      // Compares with equals, so a new object equal to the current state causes no notification.
      if (current == null || !current.equals(newState)) {
        this.currentState = newState;
        // The copy is taken under the lock, so the queued runnable works on a fixed list that
        // later changes to listeners cannot touch.
        List snapshot = CollectionsKt.toList(listeners);
        ((SerialExecutor) taskRunner.serialExecutor).execute(new NotifyListenersRunnable(snapshot, 8, this));
      }
    }
  }
}
