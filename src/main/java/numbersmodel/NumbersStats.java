package numbersmodel;

/**
 * The figures of the numbers screen, read from the stored analysis. Times are in milliseconds;
 * 0 (or null for the names) means unknown.
 */
public final class NumbersStats {
    /** When the analysis ran. */
    public final long analysisDate;
    /** When the account was created (its signup event), 0 if the export has none. */
    public final long signupDate;
    /** Likes given. */
    public final int likesGiven;
    /** Comments made. */
    public final int commentsMade;
    /** Stories posted. */
    public final int storiesPosted;
    /** The month with the biggest follower growth, already formatted for display. */
    public final String bestMonth;
    /** How many followers that month added. */
    public final int bestMonthGain;
    /** The account followed the longest. */
    public final String longestFollowed;
    /** When that account was followed. */
    public final long longestFollowedSince;
    /** How many analyses have been run on this device. */
    public final int analysesCount;

    /**
     * Values are stored as given. Nothing is checked or converted, so callers must already pass
     * milliseconds and use 0 or null for unknown values, which the screen reads as missing.
     */
    public NumbersStats(long analysisDate, long signupDate, int likesGiven, int commentsMade, int storiesPosted, String bestMonth,
                        int bestMonthGain, String longestFollowed, long longestFollowedSince, int analysesCount) {
        this.analysisDate = analysisDate;
        this.signupDate = signupDate;
        this.likesGiven = likesGiven;
        this.commentsMade = commentsMade;
        this.storiesPosted = storiesPosted;
        this.bestMonth = bestMonth;
        this.bestMonthGain = bestMonthGain;
        this.longestFollowed = longestFollowed;
        this.longestFollowedSince = longestFollowedSince;
        this.analysesCount = analysesCount;
    }
}
