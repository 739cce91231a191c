/*
 * Failure state holding the error; toString embeds its message, printing FAILURE (null) when the
 * message is absent.
 */
package work;

public final class FailureState extends AvatarHelper {
    public final Throwable throwable;

    public FailureState(Throwable error) {
        this.throwable = error;
    }

    @Override
    public String toString() {
        return "FAILURE (" + throwable.getMessage() + ")";
    }
}
