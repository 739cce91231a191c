package numbersmodel;

/**
 * The figures of the numbers screen, read from the stored analysis. Times are in milliseconds;
 * 0 (or null for the names) means unknown.
 */
public final class NumbersStats {
    /** When the analysis ran. */
    public final long a;
    /** When the account was created (its signup event), 0 if the export has none. */
    public final long b;
    /** Likes given. */
    public final int c;
    /** Comments made. */
    public final int d;
    /** Stories posted. */
    public final int e;
    /** The month with the biggest follower growth, already formatted for display. */
    public final String f;
    /** How many followers that month added. */
    public final int g;
    /** The account followed the longest. */
    public final String h;
    /** When that account was followed. */
    public final long i;
    /** How many analyses have been run on this device. */
    public final int j;

    public NumbersStats(long a, long b, int c, int d, int e, String f, int g, String h, long i, int j) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
