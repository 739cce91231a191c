package util;

/** The same helpers as {@link ui.UiUtils}, under the name this package's callers use. */
public final class UiUtils extends ui.UiUtils {

    private UiUtils() {
    }
}
