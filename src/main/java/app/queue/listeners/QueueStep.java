package app.queue.listeners;

/**
 * The three steps of the unfollow queue screen, in the order they are gone through: the daily
 * quantity, its check with the reminder, and the main step with one queued user at a time.
 */
public enum QueueStep {
    /**
     * Keep this order: ordinal and compareTo follow the flow.
     */
    SETUP_QUANTITY,
    SETUP_VERIFY,
    MAIN
}
