package work;

/**
 * A {@link Result} that carries the output {@link Data} of a successful run.
 */
public final class SuccessResult extends Result {

    public final Data mOutputData;

    /**
     * Creates a {@link SuccessResult}.
     *
     * @param outputData the output {@link Data}
     */
    public SuccessResult(Data outputData) {
        mOutputData = outputData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SuccessResult that = (SuccessResult) o;
        // Both results must hold non-null data, or this throws NullPointerException.
        return mOutputData.equals(that.mOutputData);
    }

    @Override
    public int hashCode() {
        // Seeding with the class name hash keeps this apart from a bare hash of the data.
        int result = SuccessResult.class.getName().hashCode();
        result = 31 * result + mOutputData.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Success {mOutputData=" + mOutputData + '}';
    }
}
