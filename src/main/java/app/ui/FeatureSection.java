package app.ui;

/**
 * The screens that the remote config can switch off. {@link #key} is the name in its
 * {@code features} map (see {@link util.Feature}).
 */
public enum FeatureSection {
    ACTIVITY("activity"),
    INSIGHTS("insights"),
    NUMBERS("numbers"),
    EVOLUTION("evolution"),
    COMPARISON("comparison"),
    SECURITY("security"),
    PRIVACY("privacy");

    /**
     * Must equal the key in the config's features map exactly, including case.
     */
    public final String key;

    FeatureSection(String key) {
        this.key = key;
    }
}
