package formatting;

/** The string building steps ExtractedData.toString calls, as plain StringBuilder appends. */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** Appends value, the next label, the next value and the label after it. */
    public static void appendPair(StringBuilder sb, Object value, String label, Object nextValue, String nextLabel) {
        sb.append(value).append(label).append(nextValue).append(nextLabel);
    }

    /** Appends the last value and the closing text, and returns the whole string. */
    public static String finish(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
