package comparators;

/** The security screen's name for the app's list orders (kind 15: timeline newest first). */
public final class KeyComparator extends sorting.KeyComparator {
    public KeyComparator(int kind) {
        super(kind);
    }
}
