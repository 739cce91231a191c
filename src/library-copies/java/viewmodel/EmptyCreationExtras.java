/*
 * Shared extras instance whose get answers null for every key.
 */
package viewmodel;

public final class EmptyCreationExtras extends CreationExtras {
    public static final EmptyCreationExtras INSTANCE = new EmptyCreationExtras();

    @Override
    public final Object get(Key key) {
        return null;
    }
}
