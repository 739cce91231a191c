package common;

/** The list orders of {@link sorting.KeyComparator}, under the name this package's callers use. */
public final class KeyComparator extends sorting.KeyComparator {

    public KeyComparator(int kind) {
        super(kind);
    }
}
