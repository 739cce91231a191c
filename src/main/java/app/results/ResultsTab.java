package app.results;

/**
 * The three lists of the results screen, in tab order. The fragment's switches rely on this
 * declaration order (ordinal 0, 1, 2).
 */
public enum ResultsTab {
    /**
     * Ordinal 0. Reordering these constants changes which list each tab shows.
     */
    NOT_FOLLOWING_BACK,
    NOT_FOLLOWED_BACK,
    MUTUALS
}
