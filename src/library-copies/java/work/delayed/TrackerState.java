package work.delayed;

import workcore.Logger;
import workcore.TaskLauncher;

import scheduling.RunnableScheduler;

import java.util.HashMap;

/**
 * Holds the config, the runnable scheduler and the task launcher used for
 * delayed work, together with a map of pending timers.
 */
public final class TrackerState {

    /**
     * Log tag shared by the delayed-work classes that use this state.
     */
    public static final String TAG = Logger.makeTag("DelayedWorkTracker");

    public final Config config;
    public final RunnableScheduler runnableScheduler;
    public final TaskLauncher taskLauncher;
    public final HashMap timers;

    public TrackerState(
        Config config,
        RunnableScheduler runnableScheduler,
        TaskLauncher taskLauncher
    ) {
        this.config = config;
        this.runnableScheduler = runnableScheduler;
        this.taskLauncher = taskLauncher;
        // Starts empty; every tracked timer is added to this map after construction.
        this.timers = new HashMap();
    }
}
