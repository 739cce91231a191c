package work;

/**
 * Outcome of a unit of work.
 *
 * @see SuccessResult
 */
public abstract class Result {

    /**
     * Returns a {@link SuccessResult} carrying {@link Data#EMPTY}.
     *
     * @return A {@link SuccessResult}
     */
    public static SuccessResult success() {
        // Each call makes a new instance; equals compares only the carried data.
        return new SuccessResult(Data.EMPTY);
    }
}
