/*
 * Abstract step with a fixed priority and index; each subclass defines apply, which acts on a
 * TaskContext.
 */
package app.base;

import app.tasks.TaskContext;

public abstract class SteppedTask {
    public final int priority;
    public final int index;

    public SteppedTask(int priority, int index) {
        this.priority = priority;
        this.index = index;
    }

    public abstract void apply(TaskContext context);
}
