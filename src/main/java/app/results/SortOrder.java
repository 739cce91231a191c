package app.results;

/**
 * Sort orders of the results lists, in the order ResultsViewModel.sortUsers switches on them.
 */
public enum SortOrder {
    /**
     * Ordinal 0. Reordering these constants changes the sort each case of sortUsers applies.
     */
    ALPHA,
    DATE_NEWEST,
    DATE_OLDEST
}
