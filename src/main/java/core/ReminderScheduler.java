package core;

/** The helpers of {@link reminder.ReminderScheduler}, under the name this package's callers use. */
public final class ReminderScheduler extends reminder.ReminderScheduler {

    private ReminderScheduler() {
    }
}
