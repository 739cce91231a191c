package checks;

/** The same checks under the name the security and privacy classes import. */
public final class Checks extends runtime.Checks {
    private Checks() {
    }
}
