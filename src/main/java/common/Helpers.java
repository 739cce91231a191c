package common;

/** The same helpers as {@link helpers.Helpers}, under the name this package's callers use. */
public final class Helpers extends helpers.Helpers {

    private Helpers() {
    }
}
